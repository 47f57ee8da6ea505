/* Stand-in for the OPPO mobile-ad SDK (an ad service that is not served): only what the game calls. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.Collections;
import java.util.List;

/** A filled native ad: its texts name its position id; it stays valid until released. */
class NativeAdData implements INativeAdvanceData {
    /** A picture ad: neither the icon-only (3) nor the video (13) kind that the game tells apart. */
    private static final int CREATIVE_PICTURE = 6;

    private final String posId;
    private boolean released;
    private INativeAdvanceInteractListener interactListener;

    NativeAdData(String posId) {
        this.posId = posId;
    }

    private List<INativeAdFile> file(String name) {
        // Names under the reserved .example domain never resolve, so these images cannot be
        // fetched, unlike the real SDK's ad image addresses.
        final String url = "https://ad.example/" + posId + "/" + name + ".png";
        return Collections.<INativeAdFile>singletonList(new INativeAdFile() {
            @Override
            public String getUrl() {
                return url;
            }
        });
    }

    @Override
    public String getTitle() {
        return "Title " + posId;
    }

    @Override
    public String getDesc() {
        return "Description " + posId;
    }

    @Override
    public String getClickBnText() {
        return "Open " + posId;
    }

    @Override
    public List<INativeAdFile> getImgFiles() {
        return file("image");
    }

    @Override
    public List<INativeAdFile> getIconFiles() {
        return file("icon");
    }

    @Override
    public INativeAdFile getLogoFile() {
        return file("logo").get(0);
    }

    @Override
    public int getCreativeType() {
        return CREATIVE_PICTURE;
    }

    @Override
    public boolean isAdValid() {
        return !released;
    }

    @Override
    public void release() {
        released = true;
    }

    @Override
    public void setInteractListener(INativeAdvanceInteractListener listener) {
        interactListener = listener;
    }

    @Override
    public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (interactListener != null) {
                        interactListener.onClick();
                    }
                }
            });
        }
        if (interactListener != null) {
            interactListener.onShow();
        }
    }

    @Override
    public void bindMediaView(Context context, MediaView mediaView, INativeAdvanceMediaListener listener) {
        // Reports only the start, at once; no completion or error ever follows, unlike real video
        // playback.
        listener.onVideoPlayStart();
    }
}
