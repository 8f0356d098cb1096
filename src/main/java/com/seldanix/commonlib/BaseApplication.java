package com.seldanix.commonlib;

import android.app.Application;
import android.content.Context;

/**
 * 公共库的 Application 基类。应用的 Application 继承它，库内的工具类（Toast、网络、SharedPreferences）
 * 通过 getApplication() 取得全局 Context。
 */
public class BaseApplication extends Application {

    private static BaseApplication sApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sApplication = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
    }

    /**
     * The running application, set as soon as its base context is attached; null before that.
     */
    public static BaseApplication getApplication() {
        return sApplication;
    }
}
