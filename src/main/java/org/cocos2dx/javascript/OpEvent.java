/*
 * Writes each ad event to the log under the tag OpEvent, prefixed with splash or app. Game.events
 * reads the codes back from that log, for example app 41000; the single instance is created on
 * first use.
 */
package org.cocos2dx.javascript;

import android.util.Log;

/**
 * Records the ad events: splash events (splashEve) and in-game events (appEve), each by its code.
 */
public class OpEvent {
    private static final String TAG = "OpEvent";
    private static OpEvent mInstance;

    public static OpEvent getInstance() {
        if (mInstance == null) {
            mInstance = new OpEvent();
        }
        return mInstance;
    }

    public void splashEve(int code) {
        Log.d(TAG, "splash " + code);
    }

    public void appEve(int code) {
        Log.d(TAG, "app " + code);
    }
}
