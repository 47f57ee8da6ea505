/*
 * Wraps one private SharedPreferences file that holds the consent flag; any Context can build an
 * instance.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the app keeps between launches: whether the user agreed to the protocol.
 */
public class SharedInfoService {
    private static final String PREFS_NAME = "shared_info";
    private static final String KEY_AGREE_PROTOCOL = "isAgreeProtocol";

    private final SharedPreferences mPreferences;

    private SharedInfoService(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // The platform keeps one SharedPreferences per name, so each instance reads the same values.
    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    public boolean getIsAgreeProtocol() {
        // Defaults to false, so consent counts as missing until setIsAgreeProtocol(true) has run.
        return mPreferences.getBoolean(KEY_AGREE_PROTOCOL, false);
    }

    public void setIsAgreeProtocol(boolean isAgree) {
        // apply writes to disk in the background, but later reads through any instance see the new
        // value at once.
        mPreferences.edit().putBoolean(KEY_AGREE_PROTOCOL, isAgree).apply();
    }
}
