package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/** Stand-in for Google Mobile Ads (not served as a jar): a native ad: the texts of the fill that answered its load, no media or
 * icon. Its impression (when its view is attached to a window) reaches the load's listener and the paid event (of that fill). */
public class NativeAd {
    private final AdListener adListener;
    private OnPaidEventListener paidListener;
    private boolean destroyed;
    private final String[] texts = MobileAds.fillTexts();
    private final AdValue paidValue = MobileAds.paidValue();

    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public String getHeadline() {
        return texts[0];
    }

    public String getBody() {
        return texts[1];
    }

    public String getAdvertiser() {
        return texts[2];
    }

    public String getCallToAction() {
        return texts[3];
    }

    public MediaContent getMediaContent() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public ResponseInfo getResponseInfo() {
        return ResponseInfo.admob();
    }

    public void setOnPaidEventListener(OnPaidEventListener paidListener) {
        this.paidListener = paidListener;
    }

    void recordImpression() {
        if (adListener != null) {
            adListener.onAdImpression();
        }
        if (paidListener != null) {
            paidListener.onPaidEvent(paidValue);
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
