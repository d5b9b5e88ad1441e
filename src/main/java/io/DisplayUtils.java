/*
 * Gives the screen width in pixels and converts pixels to dp. pxToDp truncates, so 300 px at
 * density 2.75 gives 109.
 */
package io;

import android.content.Context;

public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }
}
