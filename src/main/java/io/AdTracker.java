/*
 * Logs the event ad_show_ plus the slot with no parameters, so banner gives ad_show_banner.
 */
package io;

public class AdTracker {

    public static void track(String slot) {
        Analytics.logEvent("ad_show_" + slot, null);
    }
}
