package com.seldanix.commonlib.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * Description：Activity 栈管理。保存弱引用，已回收的项在下次操作时清掉。
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final Stack<WeakReference<Activity>> mActivityStack = new Stack<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(WeakReference<Activity> activity) {
        if (activity != null && !mActivityStack.contains(activity)) {
            mActivityStack.add(activity);
        }
        removeCleared();
    }

    /**
     * 移除同一个引用（不结束 Activity）
     */
    public synchronized void removeActivity(WeakReference<Activity> activity) {
        if (activity != null) {
            mActivityStack.remove(activity);
        }
        removeCleared();
    }

    /**
     * 结束栈中所有还未结束的 Activity 并清空栈
     */
    public synchronized void killAllActivity() {
        for (WeakReference<Activity> reference : mActivityStack) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityStack.clear();
    }

    private void removeCleared() {
        for (int i = mActivityStack.size() - 1; i >= 0; i--) {
            if (mActivityStack.get(i).get() == null) {
                mActivityStack.remove(i);
            }
        }
    }
}
