/*
 * Starts from what the manifest names and checks the wiring: MyApplication set the three ad unit
 * ids, started the ad service once and registered the WeChat id, and the launcher intent opens
 * AppActivity, after which a reward ad loads and a TapTap login starts.
 */
package com.rennomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.taptap.sdk.TapLoginHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsFromTheManifestAndLaunchesTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertEquals("YOUR_BANNER_AD_ID", AdPangleHelper.mBannerId);
        assertEquals("YOUR_INTERSTITIAL_AD_ID", AdPangleHelper.mInterstitialId);
        assertEquals("YOUR_REWARD_VIDEO_AD_ID", AdPangleHelper.mVideoId);
        // A second initSdk, here with an id the ad service refuses, does not init again.
        AdPangleHelper.initSdk(app, "");
        // The log holds one init, from the start of the app; the empty-id call above added none,
        // and init success is unchanged.
        assertEquals(List.of("init YOUR_PANGLE_APP_ID"), Logs.adService());
        assertTrue(TTAdSdk.isInitSuccess());
        assertEquals("YOUR_WECHAT_APP_ID", WxHelper.getAppId());
        Intent registered = shadowOf(app).getBroadcastIntents().get(0);
        // The WeChat SDK registers by broadcast; the app id in its content shows regToWx received
        // it.
        assertEquals("weixin://registerapp?appid=YOUR_WECHAT_APP_ID", registered.getStringExtra("_mmessage_content"));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(AppActivity.class, launch).setup();
        AdHelper.reloadRewardAd();
        assertTrue(AdHelper.isRewardAdLoaded());
        TaptapHelper.loginTaptap();
        assertEquals(1, Logs.of(TapLoginHelper.TAG).size());
    }
}
