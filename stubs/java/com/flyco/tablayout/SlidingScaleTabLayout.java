// Stand-in for FlycoTabLayout's SlidingScaleTabLayout (com.flyco.tablayout), written from its callers.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/** A SlidingTabLayout whose selected title is drawn larger than the others. */
public class SlidingScaleTabLayout extends SlidingTabLayout {

    public SlidingScaleTabLayout(Context context) {
        super(context);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextView getTitle(int tab) {
        return getTitleView(tab);
    }

    @Override
    protected void styleTab(TextView title, boolean selected) {
        super.styleTab(title, selected);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 18 : 14);
    }
}
