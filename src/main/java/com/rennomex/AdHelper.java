/*
 * Thin static entry point for the Cocos JS side: each ad call is forwarded to AdPangleHelper, and
 * results go back to JS through callJS. init must run first, because it records the activity and
 * the instance that reloadRewardAd uses.
 */
package com.rennomex;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdHelper {

    private static AdHelper mHelper;
    public static Activity mActivity;

    public final static String TAG = "AdHelper";
    /**
     * Stores this instance and the activity for the static methods, then hands the activity to
     * AdPangleHelper. It always returns true.
     */
    public boolean init(Activity activity, Boolean buoy) {
        mHelper = this;
        mActivity = activity;
        AdPangleHelper.init(activity);
        return true;
    }

    private void loadInterstitialAd() {
        AdPangleHelper.loadInterstitialAd(true);
    }
    private void loadRewardedAd() {
        AdPangleHelper.loadRewardAd();
    }
    private void loadBannerAd() {
        AdPangleHelper.loadBannerAd();
    }
    public static boolean isRewardAdLoaded()
    {
        return AdPangleHelper.isRewardAdLoaded();
    }
    public static void callJS(final String callback) {
        // For callback "reward" the script is onAdHelpCallback("reward"). It is evaluated on the
        // GL thread, where the Cocos JS engine runs scripts.
        final String js = "onAdHelpCallback(\"" + callback + "\")";
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }
    // 重新加载激励广告
    public static void reloadRewardAd() {
        // Posts the reward load to the UI thread. mActivity and mHelper are only set by init, so
        // calling this before init throws a NullPointerException.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                mHelper.loadRewardedAd();
            }
        });
    }
    public static void showInterstitialAd() {
        AdPangleHelper.showInterstitialAd();
    }
    public static void showRewardAd() {
        AdPangleHelper.showRewardAd();
    }

    public static void showBannerAd() {
        AdPangleHelper.showBannerAd();
    }
    public static void hideBannerAd() {
        AdPangleHelper.hideBannerAd();
    }
    public static void userAgree(boolean agree) {
        AdPangleHelper.userAgree(agree);
    }
    public static void onDestroy() {
        AdPangleHelper.onDestroy();
    }
}
