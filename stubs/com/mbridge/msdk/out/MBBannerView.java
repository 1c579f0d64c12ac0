/*
 * Stand-in for the Mintegral SDK (not served): a banner, a plain view. A load is filled at once when
 * MBridgeSDKFactory.setFill says so; once attached to a window it reports its impression and
 * showFullScreen (which the adapter reads as the show), once.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {
    private MBridgeIds ids;
    private BannerAdListener listener;
    private boolean loaded;
    private boolean shown;
    private boolean released;

    public MBBannerView(Context context) {
        super(context);
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setRefreshTime(int seconds) {
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        String noFill = MBridgeSDKFactory.getNoFillMessage();
        if (noFill != null) {
            listener.onLoadFailed(ids, noFill);
            return;
        }
        loaded = true;
        listener.onLoadSuccessed(ids);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && !shown && !released) {
            shown = true;
            listener.onLogImpression(ids);
            listener.showFullScreen(ids);
        }
    }

    public void release() {
        released = true;
    }
}
