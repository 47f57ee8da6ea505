/* Stand-in for the Cocos2d-x engine (not served): no JavaScript runs here; each script is logged. */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    /**
     * Only logs the script and always returns 0, unlike Cocos2d-x, whose native evalString runs it
     * as JavaScript.
     */
    public static int evalString(String value) {
        Log.d(TAG, value);
        return 0;
    }
}
