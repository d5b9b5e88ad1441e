/*
 * A clone entry. The constructor sets only packageName, leaving label null, priority and cloneId
 * 0, and pinned false.
 */
package io;

import android.content.Context;

public class CloneItem {
    public final String packageName;
    public String label;
    public int priority;
    public boolean pinned;
    public int cloneId;

    public CloneItem(String packageName, Context context) {
        this.packageName = packageName;
    }
}
