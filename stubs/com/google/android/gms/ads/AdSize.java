// Stand-in for the ads SDK's AdSize, not served here.
package com.google.android.gms.ads;

public class AdSize {

    public AdSize(int width, int height) {
    }
}
