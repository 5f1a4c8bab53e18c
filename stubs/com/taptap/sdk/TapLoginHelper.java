// Stand-in for the TapTap sign-in service, which is not rebuilt here. It keeps the client id, the one registered
// callback and the current login; startTapLogin only writes the request to the log, and the
// TapTap login page that would answer it is played with finishTapLogin and failTapLogin.
package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.taptap.sdk.net.Api;

import java.util.Arrays;

public class TapLoginHelper {
    public static final String TAG = "TapLogin";

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }

    private static String clientId;
    private static TapLoginResultCallback loginCallback;
    private static AccessToken currentToken;
    private static Profile currentProfile;

    public static void init(Context context, String clientId) {
        TapLoginHelper.clientId = clientId;
    }

    public static void registerLoginCallback(TapLoginResultCallback callback) {
        loginCallback = callback;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentToken;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    /**
     * Answers at once from the profile kept by finishTapLogin, with no network request such as the
     * TapTap SDK makes.
     */
    public static void fetchProfileForCurrentAccessToken(Api.ApiCallback<Profile> callback) {
        if (currentToken == null) {
            callback.onError(new IllegalStateException("no TapTap login"));
        } else {
            callback.onSuccess(currentProfile);
        }
    }

    public static void startTapLogin(Activity activity, String... permissions) {
        Log.i(TAG, "startTapLogin " + clientId + " " + Arrays.toString(permissions));
    }

    /** The login page's answer: with a token the player logged in, without one cancelled. */
    public static void finishTapLogin(AccessToken token, Profile profile) {
        if (token == null) {
            loginCallback.onLoginCancel();
            return;
        }
        currentToken = token;
        currentProfile = profile;
        loginCallback.onLoginSuccess(token);
    }

    public static void failTapLogin(String message) {
        loginCallback.onLoginError(new AccountGlobalError(message));
    }
}
