// Stand-in for the Pangle ad SDK, which is not rebuilt here: asks no permission, and makes loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {
    public void requestPermissionIfNecessary(Context context) {
        Log.i(TTAdSdk.TAG, "requestPermissionIfNecessary");
    }

    public TTAdNative createAdNative(Context context) {
        Log.i(TTAdSdk.TAG, "createAdNative");
        return new TTAdNative(context);
    }
}
