/*
 * Shows the installed apps that can be cloned in two grids, lets the user tick apps, and queues a
 * clone task for each ticked app. A background loader thread fills the two app lists, and the
 * handler then builds the grids, marks loading as done and attaches a native banner if one is
 * already available. When the user has enough existing clones, creating more may first show a
 * reward dialog. Watching the video or buying ad-free is settled in onResume, which then clones
 * the selection or hides the ads. Changing the sort order in the menu dialog reloads the lists.
 */
package com.telmeno.domultiple.components.ui;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdSize;
import com.telmeno.domultiple.R;
import com.telmeno.clone.client.core.VirtualCore;
import com.telmeno.domultiple.TelmenoApp;

import io.AdManager;
import io.AdView;
import io.AppInfo;
import io.AppGridAdapter;
import io.AdLayoutConfig;
import io.AdRequestConfig;
import io.PurchaseManager;
import io.ExcludedApps;
import io.DisplayUtils;
import io.Analytics;
import io.CloneManager;
import io.AppPrefs;
import io.CloneTask;
import io.RemoteConfig;
import io.RewardLoadCallback;
import io.RewardConfirmClick;
import io.AdTracker;
import io.RewardCancelClick;
import io.CloneItem;
import io.RewardDialog;
import io.BannerLoadListener;
import io.AppLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AddCloneActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Ad manager for the banner slot, created on first use in onCreate and reused afterwards.
     */
    public AdManager cloneAdManager;

    public AdView bannerAd;

    public LinearLayout adContainer;
    public LinearLayout primaryContainer;
    public GridView primaryGrid;
    public LinearLayout secondaryContainer;
    public GridView secondaryGrid;


    public TextView countText;

    public ProgressBar loadingBar;

    public AdView rewardAd;

    /**
     * False while the app lists are being loaded; the banner is attached only when this is true.
     */
    public boolean appsLoaded;

    /**
     * Set when the user picks buy in the reward dialog, so the next onResume checks the purchase
     * state instead of cloning.
     */
    public boolean buyPending;
    /**
     * Reward videos started on this screen; once it reaches the remote pass limit, the reward
     * dialog is skipped.
     */
    public int rewardWatchCount;
    /**
     * Static, so it outlives this instance; onCreate resets it so an earlier screen's reward
     * cannot unlock this one.
     */
    public static boolean rewardUnlocked = false;

    /**
     * Number of ticked apps across both grids, kept in step by onItemClick and reset to zero
     * whenever the grids are rebuilt.
     */
    public int selectedCount;
    //Data
    public List<AppInfo> primaryApps = new ArrayList<>();
    public List<AppInfo> secondaryApps = new ArrayList<>();

    /**
     * Puts the native ad into the ad container, but only when an ad exists and the grids are
     * filled; if the ad arrives first, the load handler calls this again after loading. Any
     * exception while swapping views is ignored and leaves the container as it was.
     */
    public static void attachBanner(AddCloneActivity activity) {
        if (activity.bannerAd == null || !activity.appsLoaded) {
            return;
        }

        activity.adContainer = activity.findViewById(R.id.ad_container);
        // Maps each part of the native ad layout to its view id so the ad view can be filled in.
        AdLayoutConfig layoutConfig = new AdLayoutConfig.Builder(R.layout.ad_mp_b_h)
                .callToAction(R.id.native_cta)
                .title(R.id.native_title)
                .icon(R.id.native_icon_image)
                .description(R.id.native_text)
                .mediaView(R.id.native_main_image)
                .choiceView(R.id.native_ad_choices_relative_layout)
                .adTag(R.id.ad_tag_b_h)
                .privacyInformationIconImage(R.id.native_adchoices)
                .build();
        View result = activity.bannerAd.getAdView(activity, layoutConfig);

        if (result != null) {
            try {
                // Old views are removed first so repeated calls show one ad, not a stack of them.
                activity.adContainer.removeAllViews();
                activity.adContainer.addView(result);
                activity.adContainer.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        }
    }


    /**
     * The screen width is read in pixels and converted to dp because AdSize takes dp, giving a
     * banner as wide as the screen and 140 dp tall.
     */
    public static AdSize createBannerSize() {
        int bannerWidth = DisplayUtils.getScreenWidth(TelmenoApp.app);
        bannerWidth = DisplayUtils.pxToDp(TelmenoApp.app, bannerWidth);
        int height = 140;
        return new AdSize(bannerWidth, height);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_new);
        setToolbarTitle(getString(R.string.title_add_apps));
        // Menu back button
        ImageView backButton = findViewById(R.id.img_back);
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setImageResource(R.drawable.v_btn_back);
        }

        primaryContainer = findViewById(R.id.apps_primary_container);
        primaryGrid = findViewById(R.id.apps_primary);

        secondaryContainer = findViewById(R.id.apps_secondary_container);
        secondaryGrid = findViewById(R.id.apps_secondary);

        countText = findViewById(R.id.count);
        countText.setText(String.format(getString(R.string.btn_create), ""));
        loadingBar = findViewById(R.id.progressBar);

        // Selection, reward and buy state start fresh each time the screen is created.
        rewardUnlocked = false;
        buyPending = false;
        rewardWatchCount = 0;


        appsLoaded = false;
        // Lists load off the main thread; the grids stay hidden behind the progress bar until the
        // handler gets message 0.
        new Thread(new AppLoader(this), "load-app").start();

        // The banner is requested only if the user has not bought ad-free and the ad setting
        // allows it.
        if (!AppPrefs.isAdFree() && AppPrefs.shouldShowAds()) {
            AdTracker.track("slot_clone_new");
            if (cloneAdManager == null) {
                cloneAdManager = AdManager.get("slot_clone_new", this);
            }
            cloneAdManager.adSize = createBannerSize();
            if (cloneAdManager.isReady()) {
                // Cleared before loading so no banner from an earlier request can be attached
                // before the new one arrives.
                bannerAd = null;
                AdRequestConfig requestConfig = new AdRequestConfig();
                // Asks for up to two ads of either native banner type, with a 500 ms delay and a
                // 1000 ms timeout.
                requestConfig.count = 2;
                requestConfig.delayMs = 500;
                requestConfig.adTypes = new HashSet<>();
                requestConfig.adTypes.add("mp_nb");
                requestConfig.adTypes.add("fbnative_banner");
                requestConfig.timeoutMs = 1000;

                cloneAdManager.load(this, requestConfig, new BannerLoadListener(this));
            }
        }

        int cloneCount = CloneManager.getInstance(this).clonedApps.size();
        // The reward ad is preloaded only when the reward gate could apply on tapping create, so a
        // video can be ready by then.
        if (!AppPrefs.isAdFree() && cloneCount >= RemoteConfig.getInt("conf_clone_reward_gate")) {
            AdManager.get("slot_clone_reward", this).preload(this, 1, 0L, null);
        }
    }

    /**
     * Bound to the looper of the thread that creates the activity, so grid and view updates run on
     * the UI thread.
     */
    public Handler loadHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Rebuilt adapters show unticked items, so the counter starts again at zero.
                selectedCount = 0;
                // hide loading
                loadingBar.setVisibility(View.GONE);
                countText.setVisibility(View.VISIBLE);
                // A section with no apps is hidden entirely instead of showing an empty grid.
                if (primaryApps == null || primaryApps.size() == 0) {
                    primaryContainer.setVisibility(View.GONE);
                } else {
                    primaryContainer.setVisibility(View.VISIBLE);
                    AppGridAdapter adapter = new AppGridAdapter(AddCloneActivity.this, primaryApps);
                    primaryGrid.setAdapter(adapter);
                    primaryGrid.setOnItemClickListener(AddCloneActivity.this);
                    adapter.notifyDataSetChanged();
                }

                if (secondaryApps == null || secondaryApps.size() == 0) {
                    secondaryContainer.setVisibility(View.GONE);
                } else {
                    secondaryContainer.setVisibility(View.VISIBLE);
                    AppGridAdapter adapter = new AppGridAdapter(AddCloneActivity.this, secondaryApps);
                    secondaryGrid.setAdapter(adapter);
                    secondaryGrid.setOnItemClickListener(AddCloneActivity.this);
                    adapter.notifyDataSetChanged();
                }

                // The banner is attached only once apps are loaded; if it arrived earlier, attach it now.
                appsLoaded = true;
                if (bannerAd != null) {
                    attachBanner(AddCloneActivity.this);
                }
            }

        }
    };

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each grid cell carries its AppInfo as the view tag; cells without one are ignored.
        AppInfo appInfo = (AppInfo) view.getTag();

        if (appInfo != null) {
            ImageView check = view.findViewById(R.id.check);
            View checkBkg = view.findViewById(R.id.check_bkg);
            if (check != null) {
                // Tapping flips the app's selected flag, so a second tap unticks it and lowers the
                // count.
                appInfo.selected = !appInfo.selected;
                if (appInfo.selected) {
                    selectedCount++;
                    check.setImageResource(R.drawable.btn_app_checked);
                    checkBkg.setVisibility(View.INVISIBLE);
                } else {
                    selectedCount--;
                    check.setImageResource(R.drawable.ico_del);
                    checkBkg.setVisibility(View.VISIBLE);
                }

                // The create button shows the count in brackets, for example "(3)" for three
                // ticked apps, and is disabled with an empty suffix when none are ticked.
                if (selectedCount > 0) {
                    countText.setText(String.format(getString(R.string.btn_create), "(" + selectedCount + ")"));
                    countText.setEnabled(true);
                } else {
                    countText.setText(String.format(getString(R.string.btn_create), ""));
                    countText.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void onMenuClick(View v) {
        super.onMenuClick(v);
        // The sort mode at opening is kept so the dismiss listener can tell whether the user
        // changed it.
        final int oldSortMode = AppPrefs.getSortMode();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.sort_by));

        String items[] = {getString(R.string.sort_date), "A-Z", "Z-A"};
        DialogInterface.OnClickListener selectListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // The chosen index is saved at once: 0 for date, 1 for A-Z and 2 for Z-A.
                AppPrefs.putInt(TelmenoApp.app, "add_clone_sort", item);
            }

        };
        builder.setSingleChoiceItems(items, oldSortMode, selectListener);

        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A reload happens only if the sort mode changed; the button is hidden and
                // disabled and the spinner shown until the new lists arrive.
                if (AppPrefs.getSortMode() != oldSortMode) {
                    countText.setVisibility(View.INVISIBLE);
                    countText.setText(String.format(getString(R.string.btn_create), ""));
                    countText.setEnabled(false);
                    loadingBar.setVisibility(View.VISIBLE);
                    appsLoaded = false;
                    new Thread(new AppLoader(AddCloneActivity.this), "load-app").start();

                }
            }
        };
        builder.setOnDismissListener(dismissListener);
        builder.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (AppPrefs.isAdFree()) {
            if (adContainer != null) {
                adContainer.setVisibility(View.GONE);
            }
        } else {
            // Returning after the buy choice: the flag is cleared first so the check runs once,
            // and the listener hides the ads only if the purchase is confirmed.
            if (buyPending) {
                buyPending = false;
                PurchaseManager.getInstance().addListener(new PurchaseManager.PurchaseListener() {
                    @Override
                    public void onReady() {
                        if (PurchaseManager.getInstance().isPurchased()) {
                            Analytics.logEvent("ad_free_add_reward_buy_done", null);
                            AppPrefs.setAdFree(true);
                            if (adContainer != null) {
                                adContainer.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else if (rewardUnlocked) {
                cloneSelectedApps();
            }
        }
    }

    public final void cloneSelectedApps() {
        //clear old and put new selection
        boolean hasNewClones = false;

        CloneManager cManager = CloneManager.getInstance(this);
        // Earlier pending items are dropped so the list holds only this selection.
        cManager.pendingClones.clear();

        for (AppInfo appInfo : primaryApps) {
            if (appInfo.selected) {
                hasNewClones = true;
                CloneItem cItem = new CloneItem(appInfo.packageName, this);
                // Apps in the excluded set get priority 1, and from the first grid they are also
                // pinned.
                if (ExcludedApps.packageNames.contains(appInfo.packageName)) {
                    cItem.priority = 1;
                    cItem.pinned = true;
                }
                // The per-package clone index is taken before the label, so the label is built
                // from the app label and this index.
                int cloneIndex = cManager.nextCloneId(appInfo.packageName);
                PackageManager pm = getPackageManager();
                try {
                    cItem.label = VirtualCore.cloneLabel(pm.getApplicationLabel(pm.getApplicationInfo(appInfo.packageName, 0)) + "", cloneIndex);
                } catch (PackageManager.NameNotFoundException e) {
                }
                cManager.pendingClones.add(cItem);
                // Each clone runs as a task on the clone manager's handler, not on this screen.
                cManager.handler.post(new CloneTask(cManager, cItem, cloneIndex, this));
            }
        }
        for (AppInfo appInfo : secondaryApps) {
            if (appInfo.selected) {
                hasNewClones = true;
                CloneItem cItem = new CloneItem(appInfo.packageName, this);
                if (ExcludedApps.packageNames.contains(appInfo.packageName)) {
                    cItem.priority = 1;
                }
                int cloneIndex = cManager.nextCloneId(appInfo.packageName);
                PackageManager pm = getPackageManager();
                try {
                    cItem.label = VirtualCore.cloneLabel(pm.getApplicationLabel(pm.getApplicationInfo(appInfo.packageName, 0)) + "", cloneIndex);
                } catch (PackageManager.NameNotFoundException e) {
                }
                cManager.pendingClones.add(cItem);
                cManager.handler.post(new CloneTask(cManager, cItem, cloneIndex, this));
            }
        }
        // With nothing ticked the user is asked to pick apps and the screen stays open; otherwise
        // a flag is saved and the screen goes back through the superclass.
        if (!hasNewClones) {
            Toast.makeText(this, R.string.please_select_apps, Toast.LENGTH_LONG).show();
        } else {
            AppPrefs.putBoolean(TelmenoApp.app, "spc_ever_cloned", true);
            super.onBackPressed();
        }
    }

    public void onCloneClick(View v) {

        int cloneCount = CloneManager.getInstance(this).clonedApps.size();
        // The gate applies only without ad-free, when the existing clones reach the remote gate
        // and the pass limit is not yet used up. For example, with a gate of 2, a limit of 1 and
        // two clones, the first tap shows the dialog, and after one video later taps clone at
        // once.
        if (!AppPrefs.isAdFree() && cloneCount >= RemoteConfig.getInt("conf_clone_reward_gate") && rewardWatchCount < RemoteConfig.getInt("conf_no_reward_pass_times")) {
            rewardAd = AdManager.get("slot_clone_reward", this).getAd();
            // With no reward ad ready, cloning goes ahead without a dialog.
            if (rewardAd == null) {
                cloneSelectedApps();
            } else {
                RewardDialog rewardDialog = new RewardDialog(this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choice 1 starts the video and counts it, 2 marks a pending purchase for
                        // onResume, and 3 unlocks the reward after the video ends.
                        switch (which) {
                            case 1:
                                AdManager.get("slot_clone_reward", AddCloneActivity.this).show(AddCloneActivity.this);
                                Analytics.logEvent("add_reward_go_video", null);
                                rewardWatchCount++;
                                break;
                            case 2:
                                Analytics.logEvent("add_reward_go_buy", null);
                                buyPending = true;
                                break;
                            case 3:
                                Analytics.logEvent("add_reward_video_done", null);
                                rewardUnlocked = true;
                                Toast.makeText(AddCloneActivity.this, R.string.reward_tip_done, Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }, rewardAd);
                // Errors while attaching the ad listener or showing the dialog are only logged;
                // the button listeners below are still set.
                try {
                    rewardDialog.ad.setAdListener(new RewardLoadCallback(rewardDialog));
                    rewardDialog.dialog.show();
                } catch (Exception e) {
                    Log.e("DoMultiple", Log.getStackTraceString(e));
                }
                DisplayUtils.getScreenWidth(rewardDialog.activity);
                rewardDialog.confirmButton.setOnClickListener(new RewardConfirmClick(rewardDialog));
                rewardDialog.cancelButton.setOnClickListener(new RewardCancelClick(rewardDialog));
                Analytics.logEvent("add_reward_dialog_show", null);
            }
        } else {
            cloneSelectedApps();
        }

    }

}
