package com.seldanix.commonlib.widget.page;

/**
 * The page switching rule of a PageContainer: a drag past the edge of a page switches pages when
 * it is longer than a sixth of the page height, and the switch is reported to OnPageChanged.
 */
public class PageBehavior {

    public interface OnPageChanged {
        /**
         * The first (upper) page is shown again.
         */
        void toTop();

        /**
         * The second (lower) page is shown.
         */
        void toBottom();
    }

    private OnPageChanged mOnPageChanged;
    private int mPage;

    void setOnPageChanged(OnPageChanged onPageChanged) {
        mOnPageChanged = onPageChanged;
    }

    int getPage() {
        return mPage;
    }

    /**
     * Decides the page after a drag of dragDistance pixels (positive towards the second page) on
     * pages of pageHeight, and reports a change.
     */
    int release(float dragDistance, int pageHeight) {
        boolean far = Math.abs(dragDistance) > pageHeight / 6f;
        int target = mPage;
        if (far && mPage == 0 && dragDistance > 0) {
            target = 1;
        } else if (far && mPage == 1 && dragDistance < 0) {
            target = 0;
        }
        if (target != mPage) {
            mPage = target;
            if (mOnPageChanged != null) {
                if (target == 1) {
                    mOnPageChanged.toBottom();
                } else {
                    mOnPageChanged.toTop();
                }
            }
        }
        return mPage;
    }
}
