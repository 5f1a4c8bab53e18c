/*
 * Sets the three ad unit ids on AdPangleHelper before initializing the ad SDK once at process
 * start, then passes the WeChat app id to WxHelper.regToWx.
 */
package com.rennomex;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        AdPangleHelper.mBannerId = "YOUR_BANNER_AD_ID";
        AdPangleHelper.mInterstitialId = "YOUR_INTERSTITIAL_AD_ID";
        AdPangleHelper.mVideoId = "YOUR_REWARD_VIDEO_AD_ID";
        // 请显式在 MyApplication 中初始化pangle sdk
        AdPangleHelper.initSdk(this, "YOUR_PANGLE_APP_ID");

        WxHelper.regToWx(this, "YOUR_WECHAT_APP_ID");
    }
}
