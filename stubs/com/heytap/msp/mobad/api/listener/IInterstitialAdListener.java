/* Stand-in for the OPPO mobile-ad SDK (an ad service that is not served): only what the game calls. */
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick();

    void onAdShow();

    void onAdReady();

    void onAdClose();
}
