// Stand-in for FlycoDialog's widget.NormalListDialog (com.flyco.dialog), written from its callers.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * A title over a list of text rows. A row click goes to the OnOperItemClickL (which dismisses if
 * it wants to); without one the dialog just closes.
 */
public class NormalListDialog extends BaseDialog<NormalListDialog> {

    private final CharSequence[] mItems;
    private String mTitle = "";
    private int mTitleBgColor = Color.parseColor("#F2F2F2");
    private int mTitleTextColor = Color.parseColor("#333333");
    private float mDividerHeight = 0.8f;
    private LayoutAnimationController mLayoutAnimation;
    private OnOperItemClickL mOnOperItemClickL;

    private LinearLayout mRoot;
    private TextView mTitleView;
    private ListView mListView;

    public NormalListDialog(Context context, String[] items) {
        this(context, (CharSequence[]) items);
    }

    public NormalListDialog(Context context, CharSequence... items) {
        super(context);
        widthScale(0.8f);
        mItems = items;
    }

    @Override
    public View onCreateView() {
        mRoot = new LinearLayout(mContext);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mTitleView = new TextView(mContext);
        mTitleView.setGravity(Gravity.CENTER_VERTICAL);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = dp2px(15);
        mTitleView.setPadding(pad, dp2px(10), pad, dp2px(10));
        mRoot.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mListView = new ListView(mContext);
        // Rows here are plain simple_list_item_1 text, unlike the real NormalListDialog, which
        // fills its list through its own adapter.
        mListView.setAdapter(new ArrayAdapter<CharSequence>(mContext, android.R.layout.simple_list_item_1, mItems));
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnOperItemClickL != null) {
                mOnOperItemClickL.onOperItemClick(parent, view, position, id);
            } else {
                dismiss();
            }
        });
        mRoot.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return mRoot;
    }

    @Override
    public void setUiBeforShow() {
        mRoot.setBackground(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));
        mTitleView.setText(mTitle);
        mTitleView.setVisibility(mTitle == null || mTitle.isEmpty() ? View.GONE : View.VISIBLE);
        mTitleView.setBackgroundColor(mTitleBgColor);
        mTitleView.setTextColor(mTitleTextColor);
        mListView.setDivider(new ColorDrawable(Color.parseColor("#DDDDDD")));
        mListView.setDividerHeight(dp2px(mDividerHeight));
        mListView.setLayoutAnimation(mLayoutAnimation);
    }

    public NormalListDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalListDialog titleBgColor(int color) {
        mTitleBgColor = color;
        return this;
    }

    public NormalListDialog titleTextColor(int color) {
        mTitleTextColor = color;
        return this;
    }

    /** Height of the lines between rows, in dp. */
    public NormalListDialog dividerHeight(float dp) {
        mDividerHeight = dp;
        return this;
    }

    /** The animation the rows come in with; null for none. */
    public NormalListDialog layoutAnimation(LayoutAnimationController animation) {
        mLayoutAnimation = animation;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }
}
