// Stand-in for FlycoDialog's widget.base.BaseDialog (com.flyco.dialog), written from its callers.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A dialog whose content comes from {@link #onCreateView()} (called once, on first show), sized
 * to widthScale of the screen width (and heightScale of its height when set, at most mMaxHeight
 * pixels when set). {@link #setUiBeforShow()} runs on every show, after the content exists.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;
    protected DisplayMetrics mDisplayMetrics;
    /** Cap on the content height in pixels; 0 means none. */
    protected float mMaxHeight;

    private float mWidthScale = 1;
    private float mHeightScale;
    private boolean mDimEnabled = true;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    /** Where the window sits on the screen. */
    protected int gravity() {
        return Gravity.CENTER;
    }

    /**
     * Unlike FlycoDialog's BaseDialog, which can play animations set with showAnim and
     * dismissAnim, this stub shows and dismisses the dialog with no animation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        View content = onCreateView();
        FrameLayout holder = new FrameLayout(mContext) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                if (mMaxHeight > 0) {
                    int max = (int) mMaxHeight;
                    int size = MeasureSpec.getSize(heightMeasureSpec);
                    heightMeasureSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                            ? MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
                            : MeasureSpec.makeMeasureSpec(Math.min(size, max), MeasureSpec.getMode(heightMeasureSpec));
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        holder.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                lp != null && lp.height != ViewGroup.LayoutParams.MATCH_PARENT ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(holder);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity());
            int width = (int) (mDisplayMetrics.widthPixels * mWidthScale);
            int height = mHeightScale > 0 ? (int) (mDisplayMetrics.heightPixels * mHeightScale)
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, height);
            if (mDimEnabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        setUiBeforShow();
    }

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T heightScale(float heightScale) {
        mHeightScale = heightScale;
        return (T) this;
    }

    /** Whether the screen behind darkens while the dialog shows. */
    @SuppressWarnings("unchecked")
    public T dimEnabled(boolean dimEnabled) {
        mDimEnabled = dimEnabled;
        return (T) this;
    }

    protected int dp2px(float dp) {
        return (int) (dp * mDisplayMetrics.density + 0.5f);
    }
}
