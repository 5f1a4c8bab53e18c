/*
 * Each step runs its call first and prints its heading after, so the log lines listed under a
 * heading are the ones that call produced.
 */
package com.rennomex;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Starts the app as Android does, Robolectric being its host: MyApplication from the manifest, then
 * the launcher activity. The game script is not here, so this then makes its bridge calls, printing
 * each step and the log lines it gives, GameScript's being what reached the script. Run it with
 * mvn test -Dtest=AppStart; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * How many ShadowLog lines are already printed; the log is never cleared here, so this only
     * grows.
     */
    private int printed;

    @Test
    public void start() {
        // MyApplication.onCreate ran before the test method, so this empty step just prints the
        // lines it logged.
        step("MyApplication.onCreate (from the manifest)", () -> { });
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        step("launch " + launch.getComponent().getClassName(),
                () -> Robolectric.buildActivity(AppActivity.class, launch).setup());
        step("AdHelper.reloadRewardAd()", AdHelper::reloadRewardAd);
        // The heading is built, and isRewardAdLoaded read, before step runs, so it shows the state
        // left by reloadRewardAd.
        step("AdHelper.isRewardAdLoaded() = " + AdHelper.isRewardAdLoaded(), () -> { });
        step("AdHelper.showRewardAd()", AdHelper::showRewardAd);
        step("AdHelper.showInterstitialAd()", AdHelper::showInterstitialAd);
        step("AdHelper.showBannerAd()", AdHelper::showBannerAd);
        step("AdHelper.hideBannerAd()", AdHelper::hideBannerAd);
        step("TaptapHelper.loginTaptap()", TaptapHelper::loginTaptap);
    }

    private void step(String call, Runnable bridgeCall) {
        bridgeCall.run();
        System.out.println("== " + call);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printed < logs.size(); printed++) {
            System.out.println("   " + logs.get(printed).tag + ": " + logs.get(printed).msg);
        }
    }
}
