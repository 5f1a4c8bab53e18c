/*
 * Handles TapTap login and returns the account to the Cocos JS side. initSdk sets up the SDK and
 * registers the login callback, and init stores the activity that loginTaptap needs. loginTaptap
 * reuses a stored token when there is one and otherwise opens the TapTap login screen. Either way,
 * a success goes through onLoginCb, which sends the token, name and avatar as JSON to
 * onTaptapLoginCallback on the GL thread.
 */
package com.rennomex;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.taptap.sdk.net.Api;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class TaptapHelper {
    public final static String TAG = "WxHelper";

    public static String clientId = "YOUR_TAPTAP_CLIENT_ID";
    public static String clientToken = "YOUR_TAPTAP_CLIENT_TOKEN";

    public static Activity mActivity;

    /**
     * Must run before loginTaptap has to open the login screen, because that path posts to
     * mActivity.
     */
    public static void init(Activity activity, String clientId, String clientToken) {
        TaptapHelper.clientId = clientId;
        TaptapHelper.clientToken = clientToken;
        mActivity = activity;
    }

    public static void initSdk(Context context,String clientId, String clientToken) {
        TaptapHelper.clientId = clientId;
        TaptapHelper.clientToken = clientToken;
        TapLoginHelper.init(context, clientId);

        // Registered on each initSdk call. Only a success reaches the game; cancel and error are
        // logged.
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
            @Override
            public void onLoginSuccess(AccessToken token) {
                Log.d(TAG, "TapTap authorization succeed");
                onLoginCb(token);
            }

            @Override
            public void onLoginCancel() {
                Log.d(TAG, "TapTap authorization cancelled");
            }

            @Override
            public void onLoginError(AccountGlobalError error) {
                Log.d(TAG, "TapTap authorization failed. cause: " + error.getMessage());
            }
        });

        // Both callbacks of this profile fetch are empty, so its result is not used here.
        TapLoginHelper.fetchProfileForCurrentAccessToken(new Api.ApiCallback<Profile>() {
            @Override
            public void onSuccess(Profile profile) {
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    public static boolean checkLogin() {
        AccessToken token = TapLoginHelper.getCurrentAccessToken();
        // A token with a non-empty access_token counts as logged in, and the game is told again
        // through onLoginCb.
        if (token != null && !"".equals(token.access_token)) {
            onLoginCb(token);
            return true;
        }
        return false;
    }

    public static void loginTaptap() {
        if (checkLogin()) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TapLoginHelper.startTapLogin(mActivity, "public_profile");
            }
        });
    }

    private static void onLoginCb(AccessToken token) {
        Profile profile = TapLoginHelper.getCurrentProfile();

        // Example: token "t1" and name "player" give {"token":"t1","name":"player","icon":...}. A
        // JSONException skips the JS call.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token.access_token);
            jsonObject.put("name", profile.getName());
            jsonObject.put("icon", profile.getAvatar());
            callJs(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private static void callJs(final String js) {
        // 以转义后的字符串字面量传给JS，避免内容中的引号破坏脚本
        final String message = "onTaptapLoginCallback(" + JSONObject.quote(js) + ")";
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(message);
            }
        });
    }
}
