// Stand-in for FlycoDialog's widget.NormalDialog (com.flyco.dialog), written from its callers.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Alert with an optional title (and a line under it), a message and one to three buttons.
 * With one button it is the middle one; with two, left and right; with three, btnText /
 * btnTextColor / btnTextSize / setOnBtnClickL take them as left, right, middle. A button without a
 * listener dismisses the dialog; a listener decides itself.
 */
public class NormalDialog extends BaseDialog<NormalDialog> {

    private static final int LEFT = 0, RIGHT = 1, MIDDLE = 2;

    private boolean mTitleShow = true;
    private String mTitle = "";
    private int mTitleTextColor = Color.parseColor("#333333");
    private float mTitleTextSize = 18;
    private int mTitleLineColor = Color.parseColor("#DCDCDC");
    private String mContent = "";
    private int mContentTextColor = Color.parseColor("#666666");
    private float mContentTextSize = 15;
    private int mContentGravity = Gravity.CENTER_VERTICAL;
    private float mCornerRadius = 3;
    private int mBtnNum = 2;
    private final String[] mBtnTexts = new String[3];
    private final int[] mBtnTextColors = {Color.parseColor("#333333"), Color.parseColor("#333333"), Color.parseColor("#333333")};
    private final float[] mBtnTextSizes = {15, 15, 15};
    private final OnBtnClickL[] mBtnListeners = new OnBtnClickL[3];

    private LinearLayout mRoot;
    private TextView mTitleView;
    private View mTitleLine;
    private TextView mContentView;
    private final TextView[] mBtnViews = new TextView[3];
    private View mLeftDivider;
    private View mRightDivider;

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.88f);
        // The stub uses the platform's localized Cancel and OK strings as the default button
        // texts. The library's NormalDialog sets fixed default texts of its own.
        mBtnTexts[LEFT] = context.getString(android.R.string.cancel);
        mBtnTexts[RIGHT] = context.getString(android.R.string.ok);
        mBtnTexts[MIDDLE] = context.getString(android.R.string.ok);
    }

    @Override
    public View onCreateView() {
        mRoot = new LinearLayout(mContext);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        int pad = dp2px(15);

        mTitleView = new TextView(mContext);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setPadding(pad, pad, pad, dp2px(10));
        mRoot.addView(mTitleView);
        mTitleLine = new View(mContext);
        mRoot.addView(mTitleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(1)));

        mContentView = new TextView(mContext);
        mContentView.setPadding(pad, pad, pad, pad);
        mContentView.setMinHeight(dp2px(68));
        mRoot.addView(mContentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(mContext);
        line.setBackgroundColor(Color.parseColor("#DCDCDC"));
        mRoot.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mBtnViews[LEFT] = newButton(LEFT);
        mLeftDivider = newDivider();
        mBtnViews[MIDDLE] = newButton(MIDDLE);
        mRightDivider = newDivider();
        mBtnViews[RIGHT] = newButton(RIGHT);
        buttons.addView(mBtnViews[LEFT], new LinearLayout.LayoutParams(0, dp2px(45), 1));
        buttons.addView(mLeftDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(mBtnViews[MIDDLE], new LinearLayout.LayoutParams(0, dp2px(45), 1));
        buttons.addView(mRightDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(mBtnViews[RIGHT], new LinearLayout.LayoutParams(0, dp2px(45), 1));
        mRoot.addView(buttons);
        return mRoot;
    }

    private TextView newButton(final int which) {
        TextView button = new TextView(mContext);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(v -> {
            if (mBtnListeners[which] != null) {
                mBtnListeners[which].onBtnClick();
            } else {
                dismiss();
            }
        });
        return button;
    }

    private View newDivider() {
        View divider = new View(mContext);
        divider.setBackgroundColor(Color.parseColor("#DCDCDC"));
        return divider;
    }

    @Override
    public void setUiBeforShow() {
        mRoot.setBackground(CornerUtils.cornerDrawable(Color.WHITE, dp2px(mCornerRadius)));
        mTitleView.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        mTitleLine.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        mTitleView.setText(mTitle);
        mTitleView.setTextColor(mTitleTextColor);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTitleLine.setBackgroundColor(mTitleLineColor);
        mContentView.setText(mContent);
        mContentView.setTextColor(mContentTextColor);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
        mContentView.setGravity(mContentGravity);
        for (int i = 0; i < 3; i++) {
            mBtnViews[i].setText(mBtnTexts[i]);
            mBtnViews[i].setTextColor(mBtnTextColors[i]);
            mBtnViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, mBtnTextSizes[i]);
        }
        boolean sides = mBtnNum != 1;
        boolean middle = mBtnNum != 2;
        mBtnViews[LEFT].setVisibility(sides ? View.VISIBLE : View.GONE);
        mBtnViews[RIGHT].setVisibility(sides ? View.VISIBLE : View.GONE);
        mBtnViews[MIDDLE].setVisibility(middle ? View.VISIBLE : View.GONE);
        mLeftDivider.setVisibility(sides ? View.VISIBLE : View.GONE);
        mRightDivider.setVisibility(sides && middle ? View.VISIBLE : View.GONE);
    }

    public NormalDialog isTitleShow(boolean isTitleShow) {
        mTitleShow = isTitleShow;
        return this;
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        mTitleTextColor = color;
        return this;
    }

    public NormalDialog titleTextSize(float sp) {
        mTitleTextSize = sp;
        return this;
    }

    public NormalDialog titleLineColor(int color) {
        mTitleLineColor = color;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        mContentTextColor = color;
        return this;
    }

    public NormalDialog contentTextSize(float sp) {
        mContentTextSize = sp;
        return this;
    }

    public NormalDialog contentGravity(int gravity) {
        mContentGravity = gravity;
        return this;
    }

    /** Corner radius in dp. */
    public NormalDialog cornerRadius(float dp) {
        mCornerRadius = dp;
        return this;
    }

    /** 1 to 3 buttons. */
    public NormalDialog btnNum(int btnNum) {
        if (btnNum < 1 || btnNum > 3) {
            throw new IllegalArgumentException("btnNum is [1,3]");
        }
        mBtnNum = btnNum;
        return this;
    }

    /** The button index the i-th of n values goes to. */
    private static int slot(int n, int i) {
        return n == 1 ? MIDDLE : i;
    }

    public NormalDialog btnText(String... btnTexts) {
        for (int i = 0; i < Math.min(3, btnTexts.length); i++) {
            mBtnTexts[slot(btnTexts.length, i)] = btnTexts[i];
        }
        return this;
    }

    public NormalDialog btnTextColor(int... btnTextColors) {
        for (int i = 0; i < Math.min(3, btnTextColors.length); i++) {
            mBtnTextColors[slot(btnTextColors.length, i)] = btnTextColors[i];
        }
        return this;
    }

    public NormalDialog btnTextSize(float... btnTextSizes) {
        for (int i = 0; i < Math.min(3, btnTextSizes.length); i++) {
            mBtnTextSizes[slot(btnTextSizes.length, i)] = btnTextSizes[i];
        }
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        for (int i = 0; i < Math.min(3, onBtnClickLs.length); i++) {
            mBtnListeners[slot(onBtnClickLs.length, i)] = onBtnClickLs[i];
        }
    }
}
