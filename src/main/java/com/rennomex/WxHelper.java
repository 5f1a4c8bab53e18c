/*
 * Holds the WeChat app id in a static so later screens can read it, and forwards a login result to
 * the script's onWxLoginCallback. getAppId gives null until regToWx has run.
 */
package com.rennomex;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * WeChat login for the game script. regToWx registers the app id with WeChat from the
 * Application; WXEntryActivity reads the id back and hands the login result to loginCb.
 */
public class WxHelper {
    private static String appId;

    public static void regToWx(Context context, String appId) {
        WxHelper.appId = appId;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, false);
        api.registerApp(appId);
    }

    public static String getAppId() {
        return appId;
    }

    /**
     * JS receives the JSON text as a quoted string literal, evaluated on the GL thread.
     */
    public static void loginCb(String json) {
        // quote turns the JSON into one string literal, so {"token":"a"} becomes
        // onWxLoginCallback("{\"token\":\"a\"}") and its own quotes cannot end the call early.
        final String message = "onWxLoginCallback(" + JSONObject.quote(json) + ")";
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(message);
            }
        });
    }
}
