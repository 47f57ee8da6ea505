/* Stand-in for the OPPO mobile-ad SDK (an ad service that is not served): only what the game calls. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/** A plain banner view; a filled load is ready and shown, a click on the view is an ad click. */
public class BannerAd extends AdRequest {
    private IBannerAdListener listener;
    private final TextView adView;

    public BannerAd(Activity activity, String posId) {
        super(activity, posId);
        adView = new TextView(activity);
        adView.setText("Banner " + posId);
        adView.setGravity(Gravity.CENTER);
        adView.setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
        adView.setBackgroundColor(Color.rgb(255, 236, 179));
        adView.setTextColor(Color.rgb(33, 33, 33));
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        request();
    }

    @Override
    void onFilled() {
        listener.onAdReady();
        listener.onAdShow();
    }

    @Override
    void onFailed(int code, String msg) {
        listener.onAdFailed(code, msg);
        listener.onAdFailed(msg);
    }
}
