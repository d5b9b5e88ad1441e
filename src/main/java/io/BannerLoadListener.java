/*
 * Receives a loaded banner ad, stores it in the activity's bannerAd and only then calls
 * AddCloneActivity.attachBanner, so the field is already set while attaching.
 */
package io;

import com.telmeno.domultiple.components.ui.AddCloneActivity;

import java.util.function.Consumer;

public class BannerLoadListener implements Consumer<AdView> {
    private final AddCloneActivity activity;

    public BannerLoadListener(AddCloneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(AdView ad) {
        activity.bannerAd = ad;
        AddCloneActivity.attachBanner(activity);
    }
}
