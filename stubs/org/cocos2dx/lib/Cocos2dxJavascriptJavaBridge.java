// Stand-in for the Cocos2d-x engine's script bridge: there is no game script here, so each line
// that would reach it is written to the log under TAG.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "GameScript";

    public static void evalString(String js) {
        Log.i(TAG, js);
    }
}
