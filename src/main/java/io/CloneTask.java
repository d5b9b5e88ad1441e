/*
 * The constructor stamps the clone id on the item at once. run then moves that same object from
 * pendingClones to clonedApps, and still adds it if it was not pending.
 */
package io;

import android.content.Context;

public class CloneTask implements Runnable {
    private final CloneManager manager;
    private final CloneItem item;

    public CloneTask(CloneManager manager, CloneItem item, int cloneId, Context context) {
        this.manager = manager;
        this.item = item;
        item.cloneId = cloneId;
    }

    @Override
    public void run() {
        manager.pendingClones.remove(item);
        manager.clonedApps.add(item);
    }
}
