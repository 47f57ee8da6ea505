/* Stand-in for the OPPO mobile-ad SDK (an ad service that is not served): only what the game calls. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * What every ad kind shares: a load is answered on the main thread a moment later, as a network
 * answer would come. It fills when the device has an active network connection at that moment and
 * fails otherwise. A destroyed ad answers nothing more.
 */
abstract class AdRequest {
    static final int ERROR_NO_NETWORK = 10001;
    static final String NO_NETWORK = "no network connection";
    private static final long ANSWER_DELAY_MS = 100;

    final Context context;
    final String posId;
    private boolean destroyed;

    AdRequest(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    void request() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (isOnline()) {
                    onFilled();
                } else {
                    onFailed(ERROR_NO_NETWORK, NO_NETWORK);
                }
            }
        }, ANSWER_DELAY_MS);
    }

    private boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    abstract void onFilled();

    abstract void onFailed(int code, String msg);

    public void destroyAd() {
        destroyed = true;
    }
}
