/*
 * Robolectric tests that drive the SuperPlatformerAndroid activity through screen and event ids
 * and check the results: ad shows counted from log tags, a progress dialog, toasts, and the
 * unlocked-level preference. The ad and video stubs post their answers to the main looper, so most
 * tests idle it before they assert.
 */
package com.mitator.super_.crash.run;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SuperPlatformerAndroidTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with its own freshly
     * set-up activity.
     */
    private final SuperPlatformerAndroid activity = Robolectric.setupActivity(SuperPlatformerAndroid.class);

    /**
     * Runs every task queued on the main looper, which includes the ad and video callbacks that
     * the stubs post, so their effects are visible to the assertions that follow.
     */
    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Each ad stub logs once per shown ad under its simple class name, so the number of entries
     * under that tag is the number of ads shown.
     */
    private static int shown(String ads) { return ShadowLog.getLogsForTag(ads).size(); }

    /**
     * Reads the same preference that SuperPlatformer.onVideoCompleted increments, with the same
     * default of 1.
     */
    private static int unlocked() { return Gdx.app.getPreferences("SuperPlatformer").getInteger("unlocked", 1); }

    @Test
    public void startsFullscreenWithTheGameInTheLayout() throws Exception {
        Window window = activity.getWindow();
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        assertNotEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout layout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, layout.getChildCount());
        // Polls up to 100 times at 20 ms each, about 2 s in all, until the first line under the
        // activity's tag appears, because create runs on the headless backend's own thread.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("SuperPlatformerAndroid").isEmpty(); i++) Thread.sleep(20);
        assertEquals("trackScreen, id=1", ShadowLog.getLogsForTag("SuperPlatformerAndroid").get(0).msg);
    }

    @Test
    public void showsTheEntryInterstitialOnceLoaded() {
        // Expects exactly one StartappAds show by the time setup returns, with no explicit idle.
        assertEquals(1, shown("StartappAds"));
    }

    @Test
    public void showsTheLevelInterstitialOnEachEvent106() {
        activity.trackEvent(106);
        idle();
        activity.trackEvent(106);
        // show does nothing unless an ad is cached, and it queues the reload on the looper, so the
        // idle between the two events is what lets the second event show an ad.
        idle();
        assertEquals(2, shown("AdmobAds"));
    }

    private void watchVideo(int levelsUnlocked, String toast) {
        int before = unlocked();
        activity.trackEvent(107);
        // Runs only the first queued task, so the progress dialog can be checked while the video's
        // answer is still waiting; a full idle here would close the dialog before it is seen.
        shadowOf(Looper.getMainLooper()).runOneTask();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Delivers the cache and completion callbacks, or the failure callback, which close the
        // dialog and post the toast.
        idle();
        assertFalse(progress.isShowing());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // For example, 1 before gives 2 after a watched video; when offline the count stays at 1.
        assertEquals(before + levelsUnlocked, unlocked());
    }

    @Test
    public void aWatchedVideoUnlocksALevel() {
        watchVideo(1, "Level unlocked");
    }

    @Test
    public void offlineTheVideoFailsAndNothingIsUnlocked() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the Chartboost stub reports INTERNET_UNAVAILABLE instead of
        // caching the video.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        watchVideo(0, "Video not available");
    }

    @Test
    public void event105AndExitAppFinishTheActivity() {
        activity.trackEvent(105);
        idle();
        assertTrue(activity.isFinishing());
        // Uses a second activity because the first one is already finishing.
        SuperPlatformerAndroid other = Robolectric.setupActivity(SuperPlatformerAndroid.class);
        other.exitApp();
        idle();
        assertTrue(other.isFinishing());
    }

    @Test
    public void backFinishesTheActivityWhenChartboostHasNoAd() {
        // The Chartboost stub's onBackPressed returns false, so back is never consumed by an ad.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void idsWithNoActionChangeNothing() {
        activity.trackScreen(2);
        activity.trackEvent(103);
        idle();
        assertFalse(activity.isFinishing());
        // No dialog may have been shown at any point during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, shown("AdmobAds"));
    }
}
