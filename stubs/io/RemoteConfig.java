// Stand-in for remote config: the app's defaults, integer resources named by the key.
package io;

import android.content.res.Resources;

import com.telmeno.domultiple.TelmenoApp;

public class RemoteConfig {

    public static int getInt(String key) {
        Resources res = TelmenoApp.app.getResources();
        return res.getInteger(res.getIdentifier(key, "integer", TelmenoApp.app.getPackageName()));
    }
}
