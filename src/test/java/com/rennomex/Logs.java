/*
 * Reads ShadowLog lines back by tag, in the order logged, so tests see what reached the script and
 * what reached the ad service.
 */
package com.rennomex;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONTokener;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** What the stand-ins wrote to the log: the lines that reached the script, the ad service's calls. */
final class Logs {
    static List<String> of(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static List<String> script() {
        return of(Cocos2dxJavascriptJavaBridge.TAG);
    }

    static List<String> adService() {
        return of(TTAdSdk.TAG);
    }

    /** The string literal that a script line hands to its callback, e.g. the JSON of a login. */
    static String argument(String line) throws JSONException {
        // Parses the text between the first '(' and the final character as a JSON string:
        // x("a\"b") gives a"b; an argument that is not a string literal makes the cast throw.
        return (String) new JSONTokener(line.substring(line.indexOf('(') + 1, line.length() - 1)).nextValue();
    }
}
