/*
 * Handles WeChat SDK callbacks after a round trip to WeChat. A successful login response is sent
 * as JSON to WxHelper.loginCb, and the listed error codes show a short toast. The activity
 * finishes after each request or response. onCreate creates the shared IWXAPI, and onNewIntent
 * needs it to exist already.
 */
package xyz.sellanix.mine.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.rennomex.WxHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String LOG_TAG = "CSWxHelper";
   
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        // The app id comes from WxHelper, and the false argument turns off the SDK's signature
        // check.
        wxApi = WXAPIFactory.createWXAPI(this, WxHelper.getAppId(), false);
        // handleIntent reads the launching intent and calls back onReq or onResp on this activity.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return it rather than the intent that
        // first created this reused activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are not processed; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(LOG_TAG, "onResp code = " + resp.errCode + " msg = " + resp.errStr + " transaction = " + resp.transaction);

        // Error codes not listed below show nothing, but the activity still finishes after the
        // switch.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:{
                    loginSucc( resp );
                }
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:{
                Toast toast = Toast.makeText( this,"微信不支持登录",Toast.LENGTH_SHORT);
                toast.show();
            } break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:{
                Toast toast = Toast.makeText( this,"微信登录发送失败",Toast.LENGTH_SHORT);
                toast.show();
            } break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:{
                Toast toast = Toast.makeText( this,"微信取消登录",Toast.LENGTH_SHORT);
                toast.show();
            } break;
        // Denied, communication and ban errors share one generic failure message.
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
        case BaseResp.ErrCode.ERR_COMM:
        case BaseResp.ErrCode.ERR_BAN:
        {
                Toast toast = Toast.makeText( this,"微信验证失败",Toast.LENGTH_SHORT);
                toast.show();
            }
            break;
        }

        finish();
    }

    private void loginSucc( BaseResp resp ){
        // Only SendAuth responses carry a login code; other successful responses pass through
        // without a callback.
        if (resp instanceof SendAuth.Resp) {
            String token = ((SendAuth.Resp) resp).code;
            // the auth code is a credential and is not written to the log
            Log.d(LOG_TAG, "onResp login code received");
            try {
                // The payload looks like {"token":"<code>","appId":"<id>"} and goes to loginCb as
                // a string.
                JSONObject json = new JSONObject();
                json.put("token", token);
                json.put("appId", WxHelper.getAppId() );
                WxHelper.loginCb( json.toString());
            }catch ( JSONException e ){
                e.printStackTrace();
            }


        }
    }
}
