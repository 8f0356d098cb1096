/*
 * Non-cancellable dialog showing download progress, which the caller pushes in through setPercent
 * after the views are bound.
 */
package com.seldanix.finger.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.seldanix.finger.R;

public class VersionDownloadDialog extends BaseDialog<VersionDownloadDialog> {

    private ProgressBar mProgressBar;
    private TextView mPercenttextView;
    private TextView mProgressTextView;

    public VersionDownloadDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Width is set to 70% of the screen.
        widthScale(0.7f);
        View contentView = View.inflate(mContext, R.layout.dialog_download_progress, null);
        mProgressBar = (ProgressBar) contentView.findViewById(R.id.progress_bar);
        mPercenttextView = (TextView) contentView.findViewById(R.id.tv_percent);
        mProgressTextView = (TextView) contentView.findViewById(R.id.tv_progress);

        return contentView;
    }

    @Override
    public void setUiBeforShow() {
        // Back and outside touches are both disabled, so only calling code can close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The same value drives the bar and both labels: 45 gives bar progress 45, "45%" and "45/100";
     * nothing here clamps the value.
     */
    public void setPercent(int percent) {
        mProgressBar.setProgress(percent);
        mPercenttextView.setText(percent + "%");
        mProgressTextView.setText(percent + "/100");
    }
}
