/*
 * Offers an app update described by a VersionInfoBean and, on confirmation, downloads and installs
 * it through a bound DownloadService. Pressing update hides the buttons, shows the progress bar
 * and binds the service. Once connected, the download starts and feeds progress into the bar; on
 * completion the dialog closes and installs the file, on failure it restores the buttons and drops
 * the connection. A forced update, getIs_force() equal to 1, hides the close area from the start,
 * and callers use unbind to release the binding.
 */
package com.seldanix.finger.dialog;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.seldanix.commonlib.utils.SystemUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.widget.NumberProgressBar;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.VersionInfoBean;
import com.seldanix.finger.service.DownloadService;

import java.io.File;

public class VersionInfoDialog extends BaseDialog<VersionInfoDialog> {

    private TextView mVersionTextView, mUpdateTextView, mInfoTextView;
    private ImageView mCloseImageView;
    private NumberProgressBar mProgressBar;
    private LinearLayout mCloseLayout;

    /**
     * Created lazily in downApk and reused for later binds; set back to null after a failed
     * download so the next attempt builds a new one.
     */
    private ServiceConnection conn;

    private VersionInfoBean mUpdateBean;

    public VersionInfoDialog(Context context, VersionInfoBean bean) {
        super(context);
        this.mUpdateBean = bean;
    }

    @Override
    public View onCreateView() {
        // Width is set to 75% of the screen.
        widthScale(0.75f);
        View contentView = View.inflate(mContext, R.layout.lib_update_app_dialog, null);
        mVersionTextView = (TextView) contentView.findViewById(R.id.tv_title);
        mInfoTextView = (TextView) contentView.findViewById(R.id.tv_update_info);
        mUpdateTextView = (TextView) contentView.findViewById(R.id.tv_update);
        mCloseImageView = (ImageView) contentView.findViewById(R.id.iv_close);
        mProgressBar = (NumberProgressBar) contentView.findViewById(R.id.progress_bar);
        mCloseLayout = (LinearLayout) contentView.findViewById(R.id.ll_close);
        // Only the value 1 counts as forced; any other value keeps the close area.
        if (1 == mUpdateBean.getIs_force()) {
            mCloseLayout.setVisibility(View.GONE);
        }

        return contentView;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setUiBeforShow() {
        mVersionTextView.setText("是否升级到" + mUpdateBean.getVersion() + "版本？");
        mInfoTextView.setText(mUpdateBean.getRemark());
        mCloseImageView.setOnClickListener(v -> dismiss());
        // Outside touches cannot close it; the close icon still can while its area is visible.
        setCanceledOnTouchOutside(false);
        mUpdateTextView.setOnClickListener(v -> {
            // Hiding the close area and button keeps the user from closing or restarting
            // mid-download; onFail makes both visible again.
            mCloseLayout.setVisibility(View.GONE);
            mUpdateTextView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            downApk();
        });
    }

    // 绑定下载服务并开始下载，下载完成后安装
    private void downApk() {
        // An existing connection is reused, so a repeated bind passes the same object.
        if (conn == null) {
            conn = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // Assumes the bound service hands back a DownloadBinder; any other binder type
                    // makes this cast throw.
                    final DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
                    DownloadService downloadService = binder.getService();
                    downloadService.downApk(mUpdateBean.getUrl(), new DownloadService.DownloadCallback() {
                        @Override
                        public void onPrepare() {

                        }

                        @Override
                        public void onProgress(int progress) {
                            mProgressBar.setProgress(progress);
                        }

                        @Override
                        public void onComplete(File file) {
                            // Dismisses first, then passes the downloaded file to the installer.
                            dismiss();
                            SystemUtils.installApk(file);
                        }

                        @Override
                        public void onFail(String errorInfo) {
                            mCloseLayout.setVisibility(View.VISIBLE);
                            mUpdateTextView.setVisibility(View.VISIBLE);
                            // Clearing conn makes the next update tap build and bind a fresh
                            // connection.
                            conn = null;
                            ToastUtils.toastMessage(0, "更新失败,请重试");
                        }
                    });
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };
        }
        Intent intent = new Intent(mContext, DownloadService.class);
        // BIND_AUTO_CREATE creates the service if needed; the download itself starts only in
        // onServiceConnected.
        mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    public void unbind() {
        // Does nothing if downApk never ran or the last download failed and cleared conn.
        if (conn != null) {
            mContext.unbindService(conn);
        }

    }

}
