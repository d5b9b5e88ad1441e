/*
 * One shared store of finished and pending clones, which getInstance returns whatever context is
 * passed, plus a Handler on the main thread.
 */
package io;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class CloneManager {
    private static final CloneManager instance = new CloneManager();
    public final List<CloneItem> clonedApps = new ArrayList<>();
    public final List<CloneItem> pendingClones = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static CloneManager getInstance(Context context) {
        return instance;
    }

    /**
     * Returns one more than the highest cloneId among clones of the package, or 1 if there are
     * none. With ids 1 and 3 it returns 4.
     */
    public int nextCloneId(String packageName) {
        int last = 0;
        for (CloneItem item : clonedApps) {
            if (item.packageName.equals(packageName)) {
                last = Math.max(last, item.cloneId);
            }
        }
        return last + 1;
    }
}
