/*
 * Watches an activity's decor view on every global layout pass and turns changes in the visible
 * window frame into opened and closed callbacks for the registered listeners. onGlobalLayout
 * notifies only when the state flips, so repeated layouts in the same state stay silent. The
 * layout listener is attached when the first listener is added and detached when the last one is
 * removed, and isObserving records which of the two holds.
 */
package com.seldanix.finger.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听软键盘弹出/收起：比较窗口可见区域与根视图的高度差，超过根视图高度的 1/4 视为键盘弹出。
 * 去掉最后一个监听时同时注销布局监听。
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /**
     * Copy-on-write, so a listener can add or remove itself inside a callback without disturbing
     * the loop that is calling it.
     */
    private final List<SoftKeyboardStateListener> listeners = new CopyOnWriteArrayList<>();
    private final View activityRootView;
    private final Rect visibleRect = new Rect();
    private boolean isSoftKeyboardOpened;
    private boolean isObserving;

    public SoftKeyboardStateHelper(Activity activity) {
        this.activityRootView = activity.getWindow().getDecorView();
    }

    @Override
    public void onGlobalLayout() {
        activityRootView.getWindowVisibleDisplayFrame(visibleRect);
        int rootHeight = activityRootView.getRootView().getHeight();
        // Example: with a 2000 px root and a visible bottom at 1200, the difference is 800. That
        // is above the 500 threshold, so the keyboard counts as open with height 800.
        int heightDiff = rootHeight - visibleRect.bottom;
        if (!isSoftKeyboardOpened && heightDiff > rootHeight / 4) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff <= rootHeight / 4) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (!listeners.isEmpty() && !isObserving) {
            activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            isObserving = true;
        }
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && isObserving) {
            activityRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            isObserving = false;
        }
    }
}
