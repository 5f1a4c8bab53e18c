/*
 * Wraps the Pangle ad SDK for a Cocos game and keeps one cached reward video, one cached
 * full-screen video and one banner in static fields that every method shares. The app sets the
 * unit ids and calls initSdk, the activity arrives through init, and loads build the TTAdNative
 * lazily through initAdNative. A load either caches the ad for a later show call or, when a show
 * call finds nothing cached, loads again and shows the ad as soon as it arrives. A verified reward
 * from either reward listener is passed to the game through AdHelper.callJS("reward"), and banner
 * calls post their view work to the UI thread.
 */
package com.rennomex;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

public class AdPangleHelper {
    private final static String TAG = "AdPangleHelper";
    /**
     * Must be set through init before any load or show, since initAdNative, the UI-thread posts
     * and the banner container all use it.
     */
    public static Activity activity;
    /**
     * An empty reward id makes showRewardAd return at once. loadRewardAd does not check it.
     */
    public static String mVideoId = "";
    public static String mInterstitialId = "";
    public static String mBannerId = "";

    /**
     * Set right after TTAdSdk.init is called, whatever the callback later reports, so only the
     * first initSdk call reaches the SDK.
     */
    private static boolean sInit;

    private static TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Holds a loaded reward ad until one show call consumes it. Show and onDestroy clear it, so
     * each ad object is shown at most once, and isRewardAdLoaded reads it.
     */
    private static TTRewardVideoAd mttRewardVideoAd;
    private static TTAdNative mTTAdNative;

    //定义创建TTAdConfig，用于SDK初始化使用
    private static TTAdConfig buildConfig(String appId) {
        // A new config is built on each call, but only the first initSdk call uses it because of
        // the sInit guard.
        return new TTAdConfig.Builder()
                .appId(appId) //APPID
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(true) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .needClearTaskReset()
                .build();
    }

    public static void init(Activity act) {
        activity = act;
    }
    public static void initSdk(Context context, String appId) {
        if (!sInit) {
            //强烈建议在应用对应的Application#onCreate()方法中调用，避免出现context为null的异常
            TTAdSdk.init(context, buildConfig(appId), new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.i(TAG, "success: " + TTAdSdk.isInitSuccess());
                    }
                    @Override
                    public void fail(int code, String msg) {
                        Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
                    }
                });
            sInit = true;
        }
    }

    public static void initAdNative() {
        // Created once from the activity given to init, and later calls return at once.
        // loadBannerAd replaces it with its own instance.
        if (mTTAdNative == null) {
            TTAdSdk.getAdManager().requestPermissionIfNecessary(activity);
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        }
    }

    private static boolean mIsLoaded = false;
    private static boolean mHasShowDownloadActive = false;
    private static boolean mIsExpress = false;

    // 视频广告
    private static boolean isCacheAd;
    /**
     * Requests one reward video for the given unit id. With isCache true the ad is kept in
     * mttRewardVideoAd for showRewardAd. With false it is shown as soon as it loads, which is how
     * showRewardAd serves a request when nothing is cached. The load type tells the SDK whether
     * this is a preload or a load for immediate use.
     */
    private static void _loadRewardAd(final String codeId, final boolean isCache) {
        initAdNative();
        // The listener below reads this field, not the parameter, to decide between caching and
        // showing.
        isCacheAd = isCache;
        AdSlot.Builder adslotBuilder = null;
        if (mIsExpress) {
            adslotBuilder = new AdSlot.Builder().setCodeId(codeId)
                    .setAdLoadType(isCache ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                    //模板广告需要设置期望个性化模板广告的大小,单位dp,激励视频场景，只要设置的值大于0即可
                    .setExpressViewAcceptedSize(500, 500);
        } else {
            adslotBuilder = new AdSlot.Builder().setAdLoadType(isCache ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                    .setCodeId(codeId);
        }

        // userId starts as default_user, and setUserId changes it for the requests that follow.
        AdSlot adSlot = adslotBuilder.setUserID(userId).build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> " + "onError: " + code + ", " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> " + "onRewardVideoAdLoad" + getAdType(ad.getRewardVideoAdType()));
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                // Both interaction listeners send the reward to the game once verification passes.
                // The download listener only tracks download state.
                mttRewardVideoAd.setRewardAdInteractionListener(playLst);
                mttRewardVideoAd.setRewardPlayAgainInteractionListener(playAgainLst);
                mttRewardVideoAd.setDownloadListener(downloadLst); // 注册下载监听器
                // For a direct load, the ad is shown on the UI thread through the local ad
                // reference. Clearing the field right after posting therefore does not affect the
                // pending show, and it leaves isRewardAdLoaded false.
                if (!isCacheAd) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ad.showRewardVideoAd(activity);
                        }
                    });
                    mttRewardVideoAd = null;
                }
            }

            //视频广告缓存成功
            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "Callback --> " + "onRewardVideoCached");
                mIsLoaded = true;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> " + "onRewardVideoCached");
                mIsLoaded = true;
            }
        });
    }

    public static void loadRewardAd() {
        _loadRewardAd(mVideoId, true);
    }

    /**
     * True only while a cached reward ad is waiting to be shown. A caching load sets it, and
     * showRewardAd or onDestroy clears it.
     */
    public static boolean isRewardAdLoaded() {
        return mttRewardVideoAd != null;
    }

    /**
     * Always returns 0. If a cached ad exists it is shown and dropped on the UI thread. Otherwise
     * a non-caching load starts and the ad appears once it loads, so the caller sees the same
     * result either way.
     */
    public static int showRewardAd() {
        if ("".equals(mVideoId)) {
            return 0;
        }
        initAdNative();
        if (mttRewardVideoAd != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mttRewardVideoAd.showRewardVideoAd(activity);
                    // Cleared after showing, so the next call loads a new ad instead of showing
                    // the same object again.
                    mttRewardVideoAd = null;
                }
            });

        }else {
            Log.d(TAG, "请先加载广告");
            _loadRewardAd(mVideoId, false);
        }

        return 0;
    }


    //视频广告监听
    private static TTRewardVideoAd.RewardAdInteractionListener playLst = new TTRewardVideoAd.RewardAdInteractionListener() {

        @Override
        public void onAdShow() {
            Log.d(TAG, "Callback --> " + "rewardVideoAd show");
        }

        @Override
        public void onAdVideoBarClick() {
            Log.d(TAG, "Callback --> " + "rewardVideoAd bar click");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "Callback --> " + "rewardVideoAd close");
        }

        //视频播放完成回调，
        @Override
        public void onVideoComplete() {
            Log.d(TAG, "Callback --> " + "rewardVideoAd complete");
        }

        @Override
        public void onVideoError() {
            Log.e(TAG, "Callback --> " + "rewardVideoAd error");
        }

        //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                    " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
            Log.e(TAG, "Callback --> " + logString);

            // Only a verified reward reaches the game. Skipped, closed or failed plays are logged
            // and nothing is sent.
            if (rewardVerify) {
                AdHelper.callJS("reward");
            }

        }

        @Override
        public void onSkippedVideo() {
            Log.e(TAG, "Callback --> " + "rewardVideoAd has onSkippedVideo");
        }
    };

    //视频广告监听
    private static TTRewardVideoAd.RewardAdInteractionListener playAgainLst = new TTRewardVideoAd.RewardAdInteractionListener() {

        @Override
        public void onAdShow() {
            Log.d(TAG, "Callback --> " + "rewardPlayAgain show");
        }

        @Override
        public void onAdVideoBarClick() {
            Log.d(TAG, "Callback --> " + "rewardPlayAgain bar click");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "Callback --> " + "rewardPlayAgain close");
        }

        //视频播放完成回调，
        @Override
        public void onVideoComplete() {
            Log.d(TAG, "Callback --> " + "rewardPlayAgain complete");
        }

        @Override
        public void onVideoError() {
            Log.e(TAG, "Callback --> " + "rewardPlayAgain error");
        }

        //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            String logString = "rewardPlayAgain verify:" + rewardVerify + " amount:" + rewardAmount +
                    " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
            Log.e(TAG, "Callback --> " + logString);

            // The play-again listener sends the same "reward" callback, so the message alone does
            // not tell the game which play earned it.
            if (rewardVerify) {
                AdHelper.callJS("reward");
            }
        }

        @Override
        public void onSkippedVideo() {
            Log.e(TAG, "Callback --> " + "rewardPlayAgain has onSkippedVideo");
        }
    };

    //点击下载或激活
    private static TTAppDownloadListener downloadLst = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            // The flag resets when the download goes idle and turns true on the first active
            // progress report.
            mHasShowDownloadActive = false;
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

            if (!mHasShowDownloadActive) {
                mHasShowDownloadActive = true;
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);

        }

        @Override
        public void onInstalled(String fileName, String appName) {
            Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);

        }
    };

    /**
     * 根据不同rewardType，获取激励视频类型
     */
    private static String getAdType(int rewardType) {
        String adType = "";
        // Maps the SDK reward type to a label used only in the load log. Type 1, for example,
        // gives "Playable激励视频，type=1", and any value outside 0 to 3 falls to the unknown label.
        switch (rewardType) {
            case 0:
                adType = "普通激励视频，type=" + rewardType;
                break;
            case 1:
                adType = "Playable激励视频，type=" + rewardType;
                break;
            case 2:
                adType = "纯Playable，type=" + rewardType;
                break;
            case 3:
                adType = "直播流，type=" + rewardType;
                break;
            default:
                adType = "未知类型+type=" + rewardType;
                break;
        }
        return adType;
    }

    // 激励视频 end
    // 插屏广告 start ================================
    public static void loadInterstitialAd(final boolean  isCache)  {
        // With no interstitial unit id no request is made, so showInterstitialAd then shows
        // nothing.
        if (mInterstitialId.isEmpty()) {
            return;
        }
        initAdNative();

        // Always requested as a preload; isCache only decides what the load callback does with the
        // ad.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mInterstitialId)
                //模板广告需要设置期望个性化模板广告的大小,单位dp,全屏视频场景，只要设置的值大于0即可
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1) // 竖屏
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "loadFullScreenVideoAd onError " + code + " " + message);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，会有效减少因为网络问题带来的视频卡顿
            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG, "loadFullScreenVideoAd onFullScreenVideoCached ");
            }

            //视频广告素材加载到，如title,视频url等，不包括视频文件
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(TAG, "loadFullScreenVideoAd onFullScreenVideoAdLoad ");
                // When caching, the ad is kept for showInterstitialAd, and a newer cached ad
                // replaces an older unshown one. Otherwise it is shown at once with the
                // GAME_GIFT_BONUS scene, which is the path showInterstitialAd takes when nothing
                // is cached.
                if (isCache) {
                    mttFullVideoAd = ad;
                } else {
                    ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                }

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d(TAG, "loadFullScreenVideoAd onFullScreenVideoCached ");
            }
        });
    }

    public static void showInterstitialAd() {
        Log.d(TAG, "showInterstitialAd");
        // A cached ad is shown once and dropped. No new preload starts here, so the next call
        // loads and shows directly unless loadInterstitialAd(true) runs first.
        if (mttFullVideoAd != null) {
            mttFullVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            mttFullVideoAd = null;
        }else {
            loadInterstitialAd(false);
        }
    }
    // 插屏广告 end ================================

    // 横幅广告 start ================================
    private static ViewGroup mContainer;
    private static TTNativeExpressAd mBannerAd;

    public static void loadBannerAd() {
        Log.d(TAG, "loadBannerAd ");
        if (mBannerId.isEmpty()) {
            return;
        }
        // The container is built only once: a full-size RelativeLayout is laid over the activity
        // content, holding a wrap-content FrameLayout pinned bottom-centre where the banner view
        // goes. Adding views here needs the UI thread, which is why showBannerAd posts this call.
        if (mContainer == null) {
            FrameLayout fl = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            RelativeLayout.LayoutParams rl_lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);

            RelativeLayout rl = new RelativeLayout(activity);
            rl.setLayoutParams(rl_lp);
            fl.addView(rl);

            RelativeLayout.LayoutParams lp= new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            mContainer = new FrameLayout(activity);
            rl.addView(mContainer, lp);
        }

        // If this runs while the banner flag is false, the container starts hidden but the ad
        // still loads, so a later showBannerAd only has to make it visible.
        if (!bShowBanner) {
            mContainer.setVisibility(View.GONE);
        }
        initAdNative();
        // A new TTAdNative is created on every call, replacing the shared one set by initAdNative.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Requests one express banner at 300 by 75 dp as a preload.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mBannerId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 75)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "loadBannerExpressAd onError" + code + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.d(TAG, "loadBannerExpressAd onNativeExpressAdLoad" + ads.size());
                // An empty result leaves any earlier banner view in the container.
                if (ads.size() == 0) {
                    return;
                }
                mBannerAd = ads.get(0);
                // 30 * 1000 gives 30000, the slide interval in milliseconds.
                mBannerAd.setSlideIntervalTime(30 * 1000);
                mBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "Banner onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "Banner onAdShow");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e(TAG, "onRenderFail fail:" + msg);
                        Log.d(TAG, "Banner onRenderFail " + code + " "+ msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.e(TAG, "render onRenderSuccess:" );

                        // Only a successful render replaces the container contents, so a failed
                        // render keeps the previous banner view.
                        mContainer.removeAllViews();
                        mContainer.addView(view);
                    }
                });
                // The banner view is added to the container only in onRenderSuccess.
                mBannerAd.render();
            }
        });
    }

    public static void showBannerAd() {
        Log.d(TAG, "showBannerAd");
        // Set before loading so that loadBannerAd does not hide the new container.
        bShowBanner = true;

        // The first call builds the container and loads a banner. Later calls only make the
        // existing container visible and request no new ad.
        if (mContainer == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadBannerAd();
                }
            });
            
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mContainer.setVisibility(View.VISIBLE);
                }
            });
        }
    }
    public static void hideBannerAd() {
        Log.d(TAG, "hideBannerAd");
        // Cleared even before any banner exists. If loadBannerAd later runs while this is false,
        // the container starts hidden.
        bShowBanner = false;
        if (mContainer == null) {
            return ;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContainer.setVisibility(View.GONE);
            }
        });
    }
    public static void onDestroy() {
        // Only the banner ad is destroyed through the SDK. The cached full-screen and reward ads
        // are just dropped, and the banner container stays in the layout.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        if (mttFullVideoAd != null) {
            mttFullVideoAd = null;
        }
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd = null;
        }
    }
    // 横幅广告 end ================================
    private static boolean bShowBanner;
    /**
     * Changes the unit used by later loadRewardAd and showRewardAd calls. An already cached ad
     * stays.
     */
    public static void setVideoAdUnitId(String adUnitId) {
        mVideoId = adUnitId;
    }

    private static String userId = "default_user";
    /**
     * Sent as the slot's user id with reward requests made after this call.
     */
    public static void setUserId(String usrId) {
        userId = usrId;
    }

    /**
     * Consent only creates the ad native early; false changes nothing, and each load still calls
     * initAdNative itself.
     */
    public static void userAgree(boolean agree) {
        if (agree) {
            initAdNative();
        }
    }
}
