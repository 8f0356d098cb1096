// Stand-in for FlycoTabLayout's listener.OnTabSelectListener (com.flyco.tablayout), written from its callers.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** Another tab was clicked. */
    void onTabSelect(int position);

    /** The selected tab was clicked again. */
    void onTabReselect(int position);
}
