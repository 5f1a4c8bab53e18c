/*
 * Calls AdHelper as the game script would, on a freshly set-up AppActivity for each test, and
 * checks the ad service's calls and the script's lines through Logs. Name order runs
 * a_consentCreatesTheLoaderOnlyWhenAgreed first, so the loader it checks for has not been made
 * yet.
 */
package com.rennomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

/** The helpers keep their ads in statics for the JVM: consent runs first, before any load. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdsTest {
    /**
     * The line one reward sends to the script; tests count these, one per show.
     */
    private static final String REWARD = "onAdHelpCallback(\"reward\")";

    private ActivityController<AppActivity> game;

    @Before
    public void launch() {
        // setup runs onCreate through onResume, so the helpers are initialised; clearing the log
        // then leaves only what the test itself causes.
        game = Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLog.clear();
    }

    @Test
    public void a_consentCreatesTheLoaderOnlyWhenAgreed() {
        AdHelper.userAgree(false);
        // Refusing consent must not touch the ad service; agreeing asks for permissions and then
        // makes the loader, in that order.
        assertEquals(List.of(), Logs.adService());
        AdHelper.userAgree(true);
        assertEquals(List.of("requestPermissionIfNecessary", "createAdNative"), Logs.adService());
    }

    @Test
    public void bannerIsBuiltHiddenWhenHiddenBeforeItsLoadThenShownAndHidden() throws InterruptedException {
        ViewGroup content = game.get().findViewById(android.R.id.content);
        AdPangleHelper.mBannerId = "";
        AdHelper.showBannerAd();
        assertEquals(0, content.getChildCount());

        AdPangleHelper.mBannerId = "YOUR_BANNER_AD_ID";
        // Show then hide from a non-main thread, as from the script: both are expected to be
        // posted to the main looper and to run in order when it idles, so the banner is built but
        // stays hidden.
        Thread script = new Thread(() -> {
            AdHelper.showBannerAd();
            AdHelper.hideBannerAd();
        });
        script.start();
        script.join();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ViewGroup container = (ViewGroup) overlay.getChildAt(0);
        // getRules holds TRUE for each rule added without an anchor view, so these pin the banner
        // to the bottom centre.
        int[] rules = ((RelativeLayout.LayoutParams) container.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(1, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());

        // On the main thread the change is expected at once, with no idle, and both shows share
        // the single load counted below.
        AdHelper.showBannerAd();
        assertEquals(View.VISIBLE, container.getVisibility());
        AdHelper.hideBannerAd();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(1, Collections.frequency(Logs.adService(), "loadBannerExpressAd YOUR_BANNER_AD_ID"));
    }

    @Test
    public void interstitialIsShownOnceElseLoadedAndShown() {
        // The preloaded ad serves the first show; the second, finding none held, loads and then
        // shows, giving two load/show pairs.
        AdPangleHelper.loadInterstitialAd(true);
        AdHelper.showInterstitialAd();
        AdHelper.showInterstitialAd();
        assertEquals(List.of("loadFullScreenVideoAd YOUR_INTERSTITIAL_AD_ID",
                "showFullScreenVideoAd YOUR_INTERSTITIAL_AD_ID GAME_GIFT_BONUS",
                "loadFullScreenVideoAd YOUR_INTERSTITIAL_AD_ID",
                "showFullScreenVideoAd YOUR_INTERSTITIAL_AD_ID GAME_GIFT_BONUS"), Logs.adService());

        ShadowLog.clear();
        AdPangleHelper.mInterstitialId = "";
        // The ad service logs a load before it checks the id, so an empty list shows that the
        // helper stops an empty id before asking it.
        AdHelper.showInterstitialAd();
        assertEquals(List.of(), Logs.adService());
    }

    @Test
    public void rewardIsSentOncePerShowOfAPreloadedOrDirectlyLoadedAd() throws InterruptedException {
        AdPangleHelper.setUserId("player-7");
        // Loading alone sends no reward; the show sends one and uses up the held ad, and the load
        // line carries the user id set just before.
        AdHelper.reloadRewardAd();
        assertTrue(AdHelper.isRewardAdLoaded());
        assertEquals(List.of(), Logs.script());
        AdHelper.showRewardAd();
        assertEquals(List.of(REWARD), Logs.script());
        assertFalse(AdHelper.isRewardAdLoaded());

        AdHelper.showRewardAd();
        assertEquals(List.of(REWARD, REWARD), Logs.script());
        assertEquals(List.of("loadRewardVideoAd YOUR_REWARD_VIDEO_AD_ID user player-7",
                "showRewardVideoAd YOUR_REWARD_VIDEO_AD_ID",
                "loadRewardVideoAd YOUR_REWARD_VIDEO_AD_ID user player-7",
                "showRewardVideoAd YOUR_REWARD_VIDEO_AD_ID"), Logs.adService());

        // Off the main thread the reward only arrives once the main looper idles.
        Thread scriptThread = new Thread(AdHelper::showRewardAd);
        scriptThread.start();
        scriptThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(REWARD, REWARD, REWARD), Logs.script());

        ShadowLog.clear();
        AdPangleHelper.setVideoAdUnitId("");
        AdHelper.showRewardAd();
        assertEquals(List.of(), Logs.adService());
        assertEquals(List.of(), Logs.script());
    }

    @Test
    public void teardownDestroysTheBannerAndDropsTheHeldAds() {
        AdHelper.showBannerAd();
        AdHelper.reloadRewardAd();
        AdPangleHelper.loadInterstitialAd(true);
        // destroy ends the activity, whose onDestroy calls AdHelper.onDestroy: the banner must be
        // destroyed and the reward ad dropped.
        game.destroy();
        assertTrue(Logs.adService().contains("destroy banner YOUR_BANNER_AD_ID"));
        assertFalse(AdHelper.isRewardAdLoaded());

        ShadowLog.clear();
        AdHelper.showInterstitialAd();
        // The interstitial loaded before teardown was dropped too, so the next show starts with a
        // load.
        assertEquals("loadFullScreenVideoAd YOUR_INTERSTITIAL_AD_ID", Logs.adService().get(0));
    }
}
