/*
 * One launchable app in the picker: its package, label, icon and first install time, plus a
 * selected flag that starts false.
 */
package io;

import android.graphics.drawable.Drawable;

public class AppInfo {
    public String packageName;
    public String label;
    public Drawable icon;
    public long installTime;
    public boolean selected;

    public AppInfo(String packageName, String label, Drawable icon, long installTime) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
        this.installTime = installTime;
    }
}
