/*
 * Keeps the running Application in the static field app, which is set in onCreate, and uses its
 * package manager to check whether the arm32 companion package is installed.
 */
package com.telmeno.domultiple;

import android.app.Application;
import android.content.pm.PackageManager;

public class TelmenoApp extends Application {
    public static TelmenoApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    /**
     * Returns false when getPackageInfo throws NameNotFoundException. It needs app, so calling it
     * before onCreate throws a NullPointerException.
     */
    public static boolean isArm32Installed() {
        try {
            app.getPackageManager().getPackageInfo("do.multiple.cloner.arm32", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
