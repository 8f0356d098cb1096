// Stand-in for the aries UIWidget radius views: the delegate that paints a view's rounded background.
package com.aries.ui.view.radius;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.seldanix.finger.R;

public class RadiusViewDelegate {
    private final View mView;
    private final GradientDrawable mBackground = new GradientDrawable();
    private int mBackgroundColor;

    RadiusViewDelegate(View view, Context context, AttributeSet attrs) {
        mView = view;
        // Reads only the background colour, the radius, the half-height switch and the stroke; the
        // UIWidget delegate also takes state colours such as a pressed background, which this stub
        // ignores.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusView);
        mBackgroundColor = a.getColor(R.styleable.RadiusView_rv_backgroundColor, 0);
        float radius = a.getDimension(R.styleable.RadiusView_rv_radius, 0);
        // GradientDrawable clamps the radius to half the shorter side, which gives a pill shape.
        if (a.getBoolean(R.styleable.RadiusView_rv_radiusHalfHeightEnable, false)) {
            radius = Float.MAX_VALUE / 2;
        }
        int strokeWidth = a.getDimensionPixelSize(R.styleable.RadiusView_rv_strokeWidth, 0);
        int strokeColor = a.getColor(R.styleable.RadiusView_rv_strokeColor, 0);
        a.recycle();
        mBackground.setShape(GradientDrawable.RECTANGLE);
        mBackground.setCornerRadius(radius);
        mBackground.setColor(mBackgroundColor);
        if (strokeWidth > 0) {
            mBackground.setStroke(strokeWidth, strokeColor);
        }
        mView.setBackground(mBackground);
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        mBackground.setColor(color);
        mView.invalidate();
    }
}
