// Stand-in for the analytics service: events go to the log.
package io;

import android.os.Bundle;
import android.util.Log;

public class Analytics {

    public static void logEvent(String event, Bundle params) {
        Log.i("Analytics", event + " " + params);
    }
}
