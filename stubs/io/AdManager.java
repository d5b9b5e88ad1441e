// Stand-in for the ad network: one manager per slot, with placeholder ads.
package io;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdSize;

import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

public class AdManager {
    private static final HashMap<List<Object>, AdManager> managers = new HashMap<>();
    public AdSize adSize;
    private AdView ad;

    public static AdManager get(String slot, Context context) {
        return managers.computeIfAbsent(List.of(slot, context.getApplicationContext()), key -> new AdManager());
    }

    public boolean isReady() {
        return true;
    }

    public void load(Context context, AdRequestConfig config, Consumer<AdView> listener) {
        preload(context, config.count, config.delayMs, listener);
    }

    public void preload(Context context, int count, long delay, Consumer<AdView> listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ad = new AdView();
            if (listener != null) {
                listener.accept(ad);
            }
        }, delay);
    }

    public AdView getAd() {
        return ad;
    }

    public void show(Activity activity) {
        ad.listener.accept(ad);
        ad = null;
    }
}
