// Stand-in for the Pangle ad SDK, which is not rebuilt here: init succeeds for any non-empty app id. Every call of the ad service
// is written to the log under TAG.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    public static final String TAG = "TTAdSdk";

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static boolean initSuccess;
    private static final TTAdManager adManager = new TTAdManager();

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        Log.i(TAG, "init " + config.getAppId());
        initSuccess = !config.getAppId().isEmpty();
        if (initSuccess) {
            callback.success();
        } else {
            callback.fail(4000, "empty app id");
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
