/*
 * Keeps ints and flags in the private app_prefs file. The file is always reached through
 * TelmenoApp.app, so the Application's onCreate must have run first; the Context arguments are not
 * read.
 */
package io;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.domultiple.TelmenoApp;

public class AppPrefs {

    private static SharedPreferences prefs() {
        return TelmenoApp.app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        prefs().edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getSortMode() {
        // Unset gives 0, which AppLoader treats as newest install first.
        return prefs().getInt("add_clone_sort", 0);
    }

    public static boolean isAdFree() {
        return prefs().getBoolean("ad_free", false);
    }

    public static void setAdFree(boolean adFree) {
        putBoolean(TelmenoApp.app, "ad_free", adFree);
    }

    public static boolean shouldShowAds() {
        // Returns the spc_ever_cloned flag, which is false until something stores true.
        return prefs().getBoolean("spc_ever_cloned", false);
    }
}
