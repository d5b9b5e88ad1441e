/*
 * Builds the two app lists for AddCloneActivity. Each launcher activity outside this app becomes
 * an AppInfo and goes to secondary if CloneManager already holds a clone of its package, else to
 * primary. Both lists are sorted by the stored sort mode and then handed back through the
 * activity's loadHandler.
 */
package io;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.telmeno.domultiple.components.ui.AddCloneActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AppLoader implements Runnable {
    private final AddCloneActivity activity;

    public AppLoader(AddCloneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PackageManager pm = activity.getPackageManager();
        List<AppInfo> primary = new ArrayList<>();
        List<AppInfo> secondary = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            String pkg = info.activityInfo.packageName;
            try {
                if (!pkg.equals(activity.getPackageName())) {
                    // A package that vanishes between the query and getPackageInfo raises
                    // NameNotFoundException and is skipped. An app with two launcher activities
                    // yields two entries.
                    AppInfo app = new AppInfo(pkg, info.loadLabel(pm).toString(), info.loadIcon(pm), pm.getPackageInfo(pkg, 0).firstInstallTime);
                    (CloneManager.getInstance(activity).nextCloneId(pkg) > 1 ? secondary : primary).add(app);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        int mode = AppPrefs.getSortMode();
        // Mode 0 puts the newest install first, 1 sorts labels A to Z ignoring case, and any other
        // value sorts Z to A. With Maps at 3, Notes at 1 and a at 0, the three modes give Maps,
        // Notes, a; then a, Maps, Notes; then Notes, Maps, a.
        Comparator<AppInfo> order = (a, b) -> mode == 0 ? Long.compare(b.installTime, a.installTime)
                : a.label.compareToIgnoreCase(b.label) * (mode == 1 ? 1 : -1);
        primary.sort(order);
        secondary.sort(order);
        // Both lists are stored before the message is sent, so the handler already sees them when
        // it runs.
        activity.primaryApps = primary;
        activity.secondaryApps = secondary;
        activity.loadHandler.sendEmptyMessage(0);
    }
}
