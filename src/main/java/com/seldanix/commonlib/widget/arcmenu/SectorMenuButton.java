/*
 * Keeps the main and sub buttons in mButtons and one value, mProgress, going from 0 when closed to
 * 1 when open, which animateTo moves over 200 ms. onDraw places each sub button along its angle at
 * mProgress times the radius and turns the main icon by up to 45 degrees. expand and collapse flip
 * mExpanded at once and tell the listener. Touches are tested against the fully opened positions.
 */
package com.seldanix.commonlib.widget.arcmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.seldanix.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Round menu button at the bottom centre of its area. The first ButtonData is the main button;
 * tapping it fans the others out on a half circle above it. Tapping one of them closes the fan
 * and reports its index; tapping anywhere else closes it. While closed, touches outside the main
 * button pass through to the views below.
 */
public class SectorMenuButton extends View {

    private final List<ButtonData> mButtons = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mMainSize;
    private final int mSubSize;
    private final int mRadius;
    private ButtonEventListener mListener;
    /**
     * Target state; it changes at the start of an animation, while mProgress follows.
     */
    private boolean mExpanded;
    private float mProgress;
    private ValueAnimator mAnimator;

    public SectorMenuButton(Context context) {
        this(context, null);
    }

    public SectorMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SectorMenuButton);
        mMainSize = a.getDimensionPixelSize(R.styleable.SectorMenuButton_smb_mainButtonSize, (int) (56 * density));
        mSubSize = a.getDimensionPixelSize(R.styleable.SectorMenuButton_smb_buttonSize, (int) (44 * density));
        mRadius = a.getDimensionPixelSize(R.styleable.SectorMenuButton_smb_radius, (int) (120 * density));
        a.recycle();
    }

    public void setButtonDatas(List<ButtonData> buttonDatas) {
        mButtons.clear();
        mButtons.addAll(buttonDatas);
        invalidate();
    }

    public void setButtonEventListener(ButtonEventListener listener) {
        mListener = listener;
    }

    /**
     * wrap_content takes room for the opened fan above the main button.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes room for the radius plus one sub button on each side and above the main button's
        // centre.
        int width = 2 * (mRadius + mSubSize) + getPaddingLeft() + getPaddingRight();
        int height = mMainSize / 2 + mRadius + mSubSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private PointF mainCenter() {
        // Horizontally centred, with the main button resting on the bottom padding.
        return new PointF(getWidth() / 2f, getHeight() - getPaddingBottom() - mMainSize / 2f);
    }

    /**
     * Centre of sub button index (1..n-1) when the fan is opened by progress (0..1).
     */
    private PointF subCenter(int index, float progress) {
        PointF main = mainCenter();
        int count = mButtons.size() - 1;
        // Angles run evenly from pi on the left to 0 on the right, so 3 sub buttons sit left,
        // straight up and right. A single sub button goes straight up.
        double angle = count == 1 ? Math.PI / 2 : Math.PI - (index - 1) * Math.PI / (count - 1);
        // The radius shrinks to fit, limited by half the width and by the height above the main
        // centre, each less half a sub button. Example: width 400, sub 88 and radius attribute 240
        // give 156.
        int radius = Math.min(mRadius, Math.max(0, (int) Math.min(getWidth() / 2f - mSubSize / 2f,
                main.y - getPaddingTop() - mSubSize / 2f)));
        return new PointF((float) (main.x + progress * radius * Math.cos(angle)),
                (float) (main.y - progress * radius * Math.sin(angle)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mButtons.isEmpty()) {
            return;
        }
        // Sub buttons are drawn only while open or moving, and before the main icon so it stays on
        // top.
        if (mProgress > 0) {
            for (int i = 1; i < mButtons.size(); i++) {
                PointF c = subCenter(i, mProgress);
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(c.x, c.y, mSubSize / 2f, mPaint);
                drawIcon(canvas, mButtons.get(i), c, mSubSize);
            }
        }
        PointF main = mainCenter();
        canvas.save();
        canvas.rotate(45 * mProgress, main.x, main.y);
        drawIcon(canvas, mButtons.get(0), main, mMainSize);
        canvas.restore();
    }

    private void drawIcon(Canvas canvas, ButtonData data, PointF center, int size) {
        Drawable icon = data.getIcon();
        if (icon == null) {
            return;
        }
        // Example: size 44 and padding 8 give half 14, a 28 px icon square.
        int half = size / 2 - data.getIconPadding();
        icon.setBounds((int) center.x - half, (int) center.y - half, (int) center.x + half, (int) center.y + half);
        icon.draw(canvas);
    }

    private boolean hit(PointF center, int size, float x, float y) {
        float dx = x - center.x;
        float dy = y - center.y;
        // Compares squared distances, so no square root is needed.
        return dx * dx + dy * dy <= (size / 2f) * (size / 2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mButtons.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Taking the down only when open or on the main button lets other touches fall through
            // while closed. Once the down is taken, moves are consumed and the up decides.
            return mExpanded || hit(mainCenter(), mMainSize, x, y);
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        performClick();
        if (hit(mainCenter(), mMainSize, x, y)) {
            if (mExpanded) {
                collapse();
            } else {
                expand();
            }
            return true;
        }
        if (mExpanded) {
            for (int i = 1; i < mButtons.size(); i++) {
                // Tests against the fully opened positions, even while the fan is still animating.
                if (hit(subCenter(i, 1f), mSubSize, x, y)) {
                    // collapse runs first, so the listener gets onCollapse before onButtonClicked.
                    collapse();
                    if (mListener != null) {
                        mListener.onButtonClicked(i);
                    }
                    return true;
                }
            }
            collapse();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void expand() {
        // The guards keep repeated calls from restarting the animation or firing the listener
        // twice.
        if (mExpanded) {
            return;
        }
        mExpanded = true;
        animateTo(1f);
        if (mListener != null) {
            mListener.onExpand();
        }
    }

    private void collapse() {
        if (!mExpanded) {
            return;
        }
        mExpanded = false;
        animateTo(0f);
        if (mListener != null) {
            mListener.onCollapse();
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            // Cancelling and starting from the current mProgress lets a reversal continue from
            // where the fan is, without a jump.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }
}
