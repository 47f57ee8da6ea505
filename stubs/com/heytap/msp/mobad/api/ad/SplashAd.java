/* Stand-in for the OPPO mobile-ad SDK (an ad service that is not served): only what the game calls. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/** Constructing it loads the ad; a filled one is shown and then dismissed. */
public class SplashAd extends AdRequest {
    private final ISplashAdListener listener;

    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        super(activity, posId);
        this.listener = listener;
        request();
    }

    @Override
    void onFilled() {
        listener.onAdShow();
        listener.onAdDismissed();
    }

    @Override
    void onFailed(int code, String msg) {
        listener.onAdFailed(code, msg);
        listener.onAdFailed(msg);
    }
}
