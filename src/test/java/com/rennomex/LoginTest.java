/*
 * Plays the answers of TapTap, WeChat and Facebook to a login and checks what the helpers send the
 * script, read from the log through Logs. TapTap's answers come from TapLoginHelper.finishTapLogin
 * and failTapLogin, WeChat's from answerFromWeChat.
 */
package com.rennomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.taptap.sdk.AccessToken;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import xyz.sellanix.mine.wxapi.WXEntryActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void taptapLoginSendsTheTokenAndProfileOnceLoggedIn() throws JSONException {
        Robolectric.buildActivity(AppActivity.class).setup();
        TaptapHelper.loginTaptap();
        assertEquals(List.of("startTapLogin YOUR_TAPTAP_CLIENT_ID [public_profile]"), Logs.of(TapLoginHelper.TAG));
        // A cancel (no token) and an error must both leave the player logged out and send nothing
        // to the script.
        TapLoginHelper.finishTapLogin(null, null);
        TapLoginHelper.failTapLogin("network down");
        assertFalse(TaptapHelper.checkLogin());
        assertEquals(List.of(), Logs.script());

        // A quote in the name checks that the JSON survives being quoted into the script line.
        TapLoginHelper.finishTapLogin(new AccessToken("tap-token"), new Profile("Ann \"A\"", "https://a/icon.png"));
        JSONObject login = new JSONObject(Logs.argument(Logs.script().get(0)));
        assertEquals("tap-token", login.getString("token"));
        assertEquals("Ann \"A\"", login.getString("name"));
        assertEquals("https://a/icon.png", login.getString("icon"));

        ShadowLog.clear();
        // With the token held, a second login makes no TapTap request and resends the same JSON.
        TaptapHelper.loginTaptap();
        assertEquals(List.of(), Logs.of(TapLoginHelper.TAG));
        assertEquals(1, Logs.script().size());
        assertEquals(login.toString(), Logs.argument(Logs.script().get(0)));
    }

    @Test
    public void wechatAuthSendsTheCodeAndAppIdAndCloses() throws JSONException {
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "wx-code";
        // A successful auth's code reaches the script as token, next to the id regToWx stored, and
        // the entry screen finishes.
        WXEntryActivity entry = answerFromWeChat(toBundle(auth));
        JSONObject login = new JSONObject(Logs.argument(Logs.script().get(0)));
        assertTrue(Logs.script().get(0).startsWith("onWxLoginCallback("));
        assertEquals("wx-code", login.getString("token"));
        assertEquals("YOUR_WECHAT_APP_ID", login.getString("appId"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void wechatRefusalsOnlyShowAToastAndRequestsClose() {
        SendAuth.Resp auth = new SendAuth.Resp();
        // Cancel and denial each show their own toast and send nothing to the script.
        auth.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(answerFromWeChat(toBundle(auth)).isFinishing());
        assertEquals("微信取消登录", ShadowToast.getTextOfLatestToast());
        auth.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        answerFromWeChat(toBundle(auth));
        assertEquals("微信验证失败", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), Logs.script());

        // A request from WeChat, rather than a response, must close the screen as well.
        Bundle request = new Bundle();
        new GetMessageFromWX.Req().toBundle(request);
        assertTrue(answerFromWeChat(request).isFinishing());
    }

    @Test
    public void facebookHelperAnswersTheScript() throws JSONException {
        // get without setup gives an activity whose onCreate never ran, so only initSdk has
        // touched the Facebook helper.
        assertTrue(FbHelper.initSdk(Robolectric.buildActivity(AppActivity.class).get()));
        assertFalse(FbHelper.isLoggedIn());
        // An apostrophe, a backslash and a newline must come back unchanged from the script line.
        FbHelper.callJS("O'Neil\\\n");
        assertEquals("O'Neil\\\n", Logs.argument(Logs.script().get(0)));
    }

    private static Bundle toBundle(BaseResp resp) {
        // Fills the Bundle with the response's fields through the SDK's own toBundle.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return bundle;
    }

    /** Plays WeChat's side: it opens the app's WXEntryActivity with the bundle. */
    private static WXEntryActivity answerFromWeChat(Bundle bundle) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        // Robolectric records the start rather than running it, so the intent is taken back from
        // the shadow application.
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // setup runs the activity to resumed; get returns it so a test can check isFinishing.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }
}
