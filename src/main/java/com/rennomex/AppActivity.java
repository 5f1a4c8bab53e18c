/*
 * Starts the game's native helpers in onCreate once the Cocos2d-x base has run: ads, then TapTap
 * (init and then initSdk, both with the same client id and token), then Facebook. Activity results
 * go on to FbHelper, and AdHelper is torn down before the base class is destroyed.
 */
package com.rennomex;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's launcher: hands itself to the helpers that the game script calls.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AdHelper().init(this, false);
        TaptapHelper.init(this, TaptapHelper.clientId, TaptapHelper.clientToken);
        TaptapHelper.initSdk(this, TaptapHelper.clientId, TaptapHelper.clientToken);
        FbHelper.initSdk(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FbHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        AdHelper.onDestroy();
        super.onDestroy();
    }
}
