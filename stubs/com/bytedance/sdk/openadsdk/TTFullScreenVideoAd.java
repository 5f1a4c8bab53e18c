// Stand-in for the Pangle ad SDK, which is not rebuilt here: showing only writes the show to the log.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTFullScreenVideoAd {
    private final String codeId;

    TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes ritScenes, String scenes) {
        Log.i(TTAdSdk.TAG, "showFullScreenVideoAd " + codeId + " " + ritScenes);
    }
}
