/*
 * Keeps the activity and returns login data to JS, while the Facebook login calls are no-ops:
 * loginFb does nothing and isLoggedIn always returns false.
 */
package com.rennomex;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class FbHelper {
    private static Activity mActivity;

    public final static String TAG = "ThirdHelper";


    public static boolean initSdk(Activity activity) {
        mActivity = activity;
        return true;
    }
    public static void loginFb() {
       
    }
    public static boolean isLoggedIn() {
        return false;
    }
    private void getFbHashKey() {
    }
    /**
     * Passes data as an escaped string literal to JS onFbLoginCallback, logs it, then evaluates
     * it on the GL thread.
     */
    public static void callJS(final String data) {
        // For data a"b the script becomes onFbLoginCallback("a\"b").
        final String js = "onFbLoginCallback(" + JSONObject.quote(data) + ")";
        Log.d(TAG, js);
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
