/*
 * Robolectric tests for the add-clone, arm32 and feedback screens. Helpers install fake launcher
 * apps in the shadow package manager, reset and seed CloneManager's shared clonedApps list, and
 * build AddCloneActivity. They then settle the main looper so loading and delayed ad callbacks
 * finish before any assertion. Since CloneManager is one static instance, install calls must come
 * before open, which clears the list it starts from.
 */
package com.telmeno.domultiple.components.ui;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.content.*;
import android.os.Looper;
import android.widget.*;

import com.telmeno.domultiple.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.List;

import io.*;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * This is the singleton's own list, so clones the activity adds appear here and last across
     * the activities of one test.
     */
    final List<CloneItem> cloned = CloneManager.getInstance(app).clonedApps;
    /**
     * Set by open; tests drive lifecycle calls through the screen it built last.
     */
    ActivityController<AddCloneActivity> controller;

    /**
     * Registers pkg as a launcher activity whose class name is also pkg, and the labels asserted
     * below, such as Notes, are these names. The install time feeds sort mode 0.
     */
    void install(String pkg, long time) throws Exception {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg);
        // Because of IfNotPresent, repeat installs are harmless, such as Notes in every open call.
        pm.addActivityIfNotPresent(main);
        pm.getInternalMutablePackageInfo(pkg).firstInstallTime = time;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /**
     * Runs nine rounds, each a 30 ms real sleep followed by one simulated second on the main
     * looper. The sleep gives work off the main thread time to post back, and the simulated time
     * also runs delayed posts.
     */
    static void settle() throws Exception {
        for (int i = 0; i < 9; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /**
     * Each call reinstalls Notes at time 1 and refills the list with placeholder clones x0, x1 and
     * so on. Their packages match no installed app, so the count changes only how many clones
     * exist.
     */
    AddCloneActivity open(int clones) throws Exception {
        install("Notes", 1);
        cloned.clear();
        while (cloned.size() < clones) {
            cloned.add(new CloneItem("x" + cloned.size(), app));
        }
        controller = Robolectric.buildActivity(AddCloneActivity.class).setup();
        settle();
        return controller.get();
    }

    static AddCloneActivity tap(AddCloneActivity activity) {
        // Apps that already have a clone sit in the secondary grid, so once one exists the tap
        // goes there. Position 0 is the first app in the current sort order.
        GridView grid = activity.secondaryApps.isEmpty() ? activity.primaryGrid : activity.secondaryGrid;
        // The clicked view is a fresh row from the adapter.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        return activity;
    }

    /**
     * Selects the first app and presses the count text, which serves as the create button,
     * settling before and after.
     */
    static AddCloneActivity create(AddCloneActivity activity) throws Exception {
        settle();
        tap(activity).countText.performClick();
        settle();
        return activity;
    }

    /**
     * Picks item mode in the sort dialog (0 date, 1 name A to Z, 2 name Z to A) and returns the
     * label that is now first in the primary list.
     */
    static String sort(AddCloneActivity activity, int mode) throws Exception {
        activity.findViewById(R.id.sort).performClick();
        shadowOf(getLatestAlertDialog()).clickOnItem(mode);
        getLatestAlertDialog().dismiss();
        settle();
        return activity.primaryApps.get(0).label;
    }

    @Test
    public void screenOpensWithItsGridsAndCountsTaps() throws Exception {
        // With no clones, a first tap selects Notes and a second tap deselects it. The button text
        // is then Create with no count, and the button is disabled.
        AddCloneActivity activity = open(0);
        assertEquals("Add apps", ((TextView) activity.findViewById(R.id.title)).getText());
        assertEquals(GONE, activity.loadingBar.getVisibility());
        assertEquals(GONE, activity.secondaryContainer.getVisibility());
        assertEquals("Create (1)", tap(activity).countText.getText());
        assertEquals("Create ", tap(activity).countText.getText());
        assertFalse(activity.countText.isEnabled());
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sortsByDateOrName() throws Exception {
        // Installs Maps at 3, Notes at 1 and a at 0. Name order starts with a, reverse name order
        // with Notes, and date order with the newest, Maps. Re-sorting also clears the earlier
        // selection.
        install("Maps", 3);
        install("a", 0);
        AddCloneActivity activity = open(0);
        assertEquals("a", sort(tap(activity), 1));
        assertEquals("Create ", activity.countText.getText());
        assertFalse(activity.countText.isEnabled());
        assertEquals("Notes", sort(activity, 2));
        assertEquals("Maps", sort(activity, 0));
    }

    @Test
    public void createNumbersClonesAndPinsFirstPopularOnly() throws Exception {
        install("com.whatsapp", 2);
        AddCloneActivity activity = open(0);
        // Pressing create with nothing selected only shows a toast.
        activity.countText.performClick();
        assertEquals("Please select apps", getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(create(activity).isFinishing());
        // The first create clones com.whatsapp, the newest in date order. The second screen finds
        // it in the secondary grid, so its next clone is numbered 2 with priority 1, and only the
        // first clone is pinned.
        create(Robolectric.setupActivity(AddCloneActivity.class));
        assertEquals("com.whatsapp 2", cloned.get(1).label);
        assertEquals(1, cloned.get(1).priority);
        assertTrue(cloned.get(0).pinned);
        assertFalse(cloned.get(1).pinned);
    }

    @Test
    public void rewardGateOffersVideoOrUnpaidRemoveAds() throws Exception {
        // With this flag set and two existing clones, create opens the reward dialog instead of
        // finishing.
        AppPrefs.putBoolean(app, "spc_ever_cloned", true);
        AddCloneActivity activity = create(open(2));
        // Remove ads does not make the app ad-free here, so after a resume the ad container is
        // still visible.
        getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        controller.pause().resume();
        assertEquals(VISIBLE, activity.adContainer.getVisibility());
        activity.countText.performClick();
        // Watching the video shows reward_tip_done. After a resume, the pending Notes clone is
        // created as the third entry, numbered 1.
        getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(app.getString(R.string.reward_tip_done), getTextOfLatestToast());
        controller.pause().resume();
        settle();
        assertEquals("Notes 1", cloned.get(2).label);
    }

    @Test
    public void rewardGatePassesWithoutAdWhenWatchedBelowItOrAdFree() throws Exception {
        // Four setups, each of which must finish without any dialog: a clone added after loading,
        // a watch count of 1 with two clones, a single clone, and ad-free with two clones.
        AddCloneActivity noAd = open(1);
        cloned.add(new CloneItem("x1", app));
        create(noAd);
        AddCloneActivity watched = open(2);
        watched.rewardWatchCount = 1;
        create(watched);
        AddCloneActivity below = create(open(1));
        AppPrefs.setAdFree(true);
        AddCloneActivity adFree = create(open(2));
        assertNull(getLatestAlertDialog());
        assertTrue(noAd.isFinishing() && watched.isFinishing() && below.isFinishing() && adFree.isFinishing());
    }

    @Test
    public void bannerShowsUnlessAdFree() throws Exception {
        AppPrefs.putBoolean(app, "spc_ever_cloned", true);
        // The banner loads while open settles. Destroying the screen must destroy the banner, and
        // once ad-free is set no banner is loaded.
        AdView banner = open(0).bannerAd;
        assertEquals(VISIBLE, controller.get().adContainer.getVisibility());
        controller.destroy();
        assertTrue(banner.destroyed);
        AppPrefs.setAdFree(true);
        assertNull(open(0).bannerAd);
    }

    @Test
    public void arm32OffersInstallThenFeedbackByMail() throws Exception {
        // Before the companion app is installed, the button opens its store page. After install
        // and a resume, the button reads Feedback and leads, through FeedbackActivity, to a
        // chooser wrapping an ACTION_SEND intent.
        ActivityController<Arm32Activity> arm32 = Robolectric.buildActivity(Arm32Activity.class).setup();
        TextView button = arm32.get().findViewById(R.id.button);
        button.performClick();
        ShadowActivity shadow = shadowOf(arm32.get());
        assertEquals("market://details?id=do.multiple.cloner.arm32", shadow.getNextStartedActivity().getDataString());
        install("do.multiple.cloner.arm32", 1);
        arm32.pause().resume();
        assertEquals("Feedback", button.getText());
        button.performClick();
        Intent chooser = shadowOf(Robolectric.buildActivity(FeedbackActivity.class, shadow.getNextStartedActivity()).setup().get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
    }
}
