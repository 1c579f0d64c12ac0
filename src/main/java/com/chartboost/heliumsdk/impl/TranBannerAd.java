/*
 * Shows one banner ad in a caller-supplied container and can rotate it on a timer. Ads arrive
 * through handleAdList: in bidding mode the first one is only reported as a bid, otherwise the
 * renderer is asked to load it. renderNativeAd fills the container with a layout chosen by the
 * ad's material style, and attachWebView fills it with an HTML ad in a WebView. Both register the
 * view for viewability, so impressionListener fires once the ad is seen. After a show, onAdShown
 * may post a delayed message to RotationHandler, which reloads until the carousel count is
 * reached. The offline flag marks these rotation loads, so onLoaded shows them and onLoadFailed
 * retries them.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.hisavana.sdk.R;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class TranBannerAd extends AbstractAdLoader2 {

    /**
     * Must be a RelativeLayout whenever renderNativeAd or attachWebView runs, because both cast it
     * to set centered gravity; a null container makes renderNativeAd and showAd return early.
     */
    private final ViewGroup container;
    private final Context appContext;
    /**
     * Created in the constructor with type 2 and the slot id; isBiddingEnabled starts requests
     * through it, setAdUnitId retargets it and destroy releases it.
     */
    private AdxBannerView adLoader;
    BannerAdController2 renderer;
    /**
     * Ad being shown or loaded; handleAdList replaces it and first unregisters the previous one
     * from viewability tracking.
     */
    private AdsDTO adData = null;
    private View adView = null;
    /**
     * Receives every WebView touch; its pending flag decides whether a WebView navigation counts
     * as a click.
     */
    private final TouchGestureHelper gestureDetector = new TouchGestureHelper(AppContextHolder2.getInstance().getContext());
    /**
     * Last touch-down and touch-up coordinates, -1 until a touch arrives; every tracked click
     * sends them together with the view's measured size.
     */
    private float downX = -1, downY = -1, upX = -1, upY = -1;

    /**
     * Kept so destroy can release its bitmap.
     */
    ImageView mainImageView;
    /**
     * When false, postDelayRefresh schedules nothing.
     */
    private boolean autoRefresh = true;
    /**
     * Created lazily on the main looper by postDelayRefresh and set back to null in destroy.
     */
    RotationHandler rotationHandler;

    public TranBannerAd(Context context, ViewGroup viewGroup, String str) {
        // 2 is the banner ad type
        super(2, str);
        container = viewGroup;
        appContext = context.getApplicationContext();
        adLoader = new AdxBannerView(str, 2);
        // loadCallback comes from the base class and receives the loader's results.
        adLoader.setListener(loadCallback);
        renderer = new BannerAdController2(this);
    }

    /**
     * Rotation needs a positive interval and more than one ad per cycle; without a config seat it
     * is off.
     */
    private boolean isCarouselEnabled() {
        return configSeat != null
                && configSeat.getCarouselTime() > 0
                && configSeat.getCarouselCount() > 1;
    }

    /**
     * Counts rotation reloads and starts the next one on each message; the weak reference lets the
     * banner be garbage-collected while a delayed message is still queued.
     */
    private static class RotationHandler extends Handler {

        private final int maxRotations;
        private final WeakReference<TranBannerAd> adRef;
        private int rotationCount = 1;

        RotationHandler(TranBannerAd ad, Looper lo, int trans) {
            super(lo);
            adRef = new WeakReference<>(ad);
            maxRotations = trans;
        }

        /**
         * Called by scheduleLoad so that a load from outside starts a new cycle.
         */
        public void resetRotation() {
            rotationCount = 1;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // With a carousel count of 3, the first two messages raise the count to 2 and 3 and
            // each loads a new ad; the third finds 3 >= 3 and stops, so no more reloads happen
            // until resetRotation.
            if (rotationCount >= maxRotations) {
                return;
            }
            rotationCount++;
            // Does nothing once the banner has been collected.
            if (adRef != null && adRef.get() != null) {
                adRef.get().loadNextAd();
            }
        }
    }

    /**
     * Needs adData with both a native object and a material style; if either is missing it returns
     * after the container has already been emptied.
     */
    void renderNativeAd(DrawableRequestState state) {
        if (null == adData || null == container) {
            return;
        }
        container.removeAllViews();
        ((RelativeLayout) container).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        if (adData.getNativeObject() == null || adData.getMaterialStyle() == null) {
            DefaultTagHolder.getInstance().log("ssp",
                    "TranBanner --> null == mAdBean.nativeBean || null == mAdBean.materialStyle");
            return;
        }
        DefaultTagHolder.getInstance().log("ssp",
                "*----> TranBanner --> MaterialStyle =" + adData.getMaterialStyle());
        // B3201 and B20304 get their own layouts with no Oj listeners; B20301 to B20303 share one
        // layout whose Oj view records touches and reports clicks. An unknown style returns with
        // the container left empty.
        switch (adData.getMaterialStyle()) {
            case "B3201":
                adView = LayoutInflater.from(container.getContext()).inflate(R.layout.w17FM, container, false);
                break;
            case "B20304":
                adView = LayoutInflater.from(container.getContext()).inflate(R.layout.x8ziz, container, false);
                break;
            case "B20301":
            case "B20302":
            case "B20303":
                adView = LayoutInflater.from(container.getContext()).inflate(R.layout.fI, container, false);
                adView.findViewById(R.id.Oj).setOnTouchListener(new BannerTouchListener());
                adView.findViewById(R.id.Oj).setOnClickListener(new BannerClickListener());
                break;
            default:
                DefaultTagHolder.getInstance().log("ssp",
                        "TranBanner --> 没有匹配到 materialStyle --> 配置错误 materialStyle=" + adData.getMaterialStyle());
                return;
        }
        // The tracker is registered before the texts are filled, and measuring is on only when the
        // ad passes AdEligibility.
        ViewabilityTracker tracker = ViewabilityRegistry.getInstance().createTracker(adData);
        tracker.setMeasuring(AdEligibility.isEligible(adData));
        tracker.registerView(adView, impressionListener);

        // B20303 swaps the slots, putting the title into Ejx6X72I and the description into F6, and
        // B20302 hides the description view; the other styles keep the layout's own texts.
        switch (adData.getMaterialStyle()) {
            case "B20301":
                ((TextView) (adView.findViewById(R.id.F6))).setText(adData.getNativeObject().getTitleTxt());
                ((TextView) (adView.findViewById(R.id.Ejx6X72I))).setText(adData.getNativeObject().getDescriptionTxt());
                ((TextView) (adView.findViewById(R.id.S36))).setText(adData.getNativeObject().getButtonTxt(adData.getInstallApk()));
                break;
            case "B20302":
                ((TextView) (adView.findViewById(R.id.F6))).setText(adData.getNativeObject().getTitleTxt());
                ((TextView) (adView.findViewById(R.id.S36))).setText(adData.getNativeObject().getButtonTxt(adData.getInstallApk()));
                TextView textDes = adView.findViewById(R.id.Ejx6X72I);
                textDes.setVisibility(View.GONE);
                break;
            case "B20303":
                ((TextView) (adView.findViewById(R.id.Ejx6X72I))).setText(adData.getNativeObject().getTitleTxt());
                ((TextView) (adView.findViewById(R.id.F6))).setText(adData.getNativeObject().getDescriptionTxt());
                ((TextView) (adView.findViewById(R.id.S36))).setText(adData.getNativeObject().getButtonTxt(adData.getInstallApk()));
                break;
        }

        // F6 is made bold for every style whose layout contains it.
        TextView textView = adView.findViewById(R.id.F6);
        if (textView != null && textView.getPaint() != null) {
            textView.getPaint().setFakeBoldText(true);
        }

        mainImageView = adView.findViewById(R.id.Ny4W8n);
        if (null != mainImageView) {
            // The same drawable state is applied to both the main image and the logo view.
            state.applyTo(mainImageView);
            mainImageView.setOnTouchListener(new BannerTouchListener());
            mainImageView.setOnClickListener(new BannerClickListener());
        }
        ImageView logoView = adView.findViewById(R.id.x8ziz);
        if (logoView != null) {
            state.applyTo(logoView);
        }

        ImageView adChoiceView = adView.findViewById(R.id.t2);
        if (adChoiceView != null) {
            // Passes 3 as the last argument, as attachWebView does for the same icon.
            ImageLoader3.load(adData.getAdChoiceImageUrl(), adChoiceView, adData, 3);
            adChoiceView.setOnClickListener(new AdChoiceClickListener());
        }
        // -1 and -2 mean MATCH_PARENT width and WRAP_CONTENT height.
        container.addView(adView, -1, -2);
        if (container.getBackground() != null) {
            container.getBackground().setAlpha(0);
        }
        container.setVisibility(View.VISIBLE);
        DefaultTagHolder.getInstance().log("ssp", "ad banner show...");
    }

    @Override
    public void destroy() {
        // All teardown runs on the UI thread because it touches views.
        UiThreadHelper.runOnUi(new UiThreadHelper.UiTask() {
            @Override
            public void run() {
                if (mainImageView != null && mainImageView.getDrawable() != null) {
                    // Recycles the bitmap of a BitmapDrawable before clearing the view; any other
                    // drawable is only cleared.
                    if (mainImageView.getDrawable() instanceof BitmapDrawable) {
                        BitmapDrawable bd = (BitmapDrawable) mainImageView.getDrawable();
                        if (bd != null) {
                            Bitmap bitmap = bd.getBitmap();
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        }
                        mainImageView.setImageDrawable(null);
                    } else if (mainImageView.getDrawable() instanceof Drawable) {
                        mainImageView.setImageDrawable(null);
                    }
                }
                // Releases the web view, the loader and the base class, then clears the views and
                // viewability, and removes any pending rotation message last so no reload fires
                // after destroy.
                renderer.destroyWebView();
                adLoader.destroy();
                TranBannerAd.super.destroy();
                if (null != container) {
                    container.removeAllViews();
                }
                ViewabilityRegistry.getInstance().unregister(adData);
                if (rotationHandler != null) {
                    rotationHandler.removeMessages(1);
                    rotationHandler = null;
                }
            }
        });
    }

    @Override
    protected void onAdShown() {
        DefaultTagHolder.getInstance().log("TranBanner", "onAdShowStub " + isCarouselEnabled() + " time " + (configSeat != null ? String.valueOf(configSeat.getCarouselTime()) : "null"));
        // Every show may queue the next rotation.
        postDelayRefresh();
    }

    private void postDelayRefresh() {
        DefaultTagHolder.getInstance().log("TranBanner", "postDelayRefresh");
        // Offline ads never start a rotation. Setting offline marks the coming load as a rotation
        // load; a carousel time of 30, for example, posts message 1 after 30000 ms.
        if (autoRefresh && isCarouselEnabled()) {
            if (adData != null && !adData.isOfflineAd()) {
                if (rotationHandler == null) {
                    rotationHandler = new RotationHandler(TranBannerAd.this, Looper.getMainLooper(), configSeat.getCarouselCount());
                }
                offline = true;
                rotationHandler.sendEmptyMessageDelayed(1, configSeat.getCarouselTime() * 1000L);
            }
        }
    }

    @Override
    protected void handleAdList(List<AdsDTO> list) {
        // Stops viewability tracking for the ad being replaced.
        if (adData != null) {
            ViewabilityRegistry.getInstance().unregister(adData);
        }
        // Only the first ad in the list is used.
        adData = list.get(0);
        if (null == adData) {
            DefaultTagHolder.getInstance().log("ssp", "mAdBean is null,terminate flow");
            return;
        }
        DefaultTagHolder.getInstance().log("ssp", "*----> banner adPsType is " + adData.getAdPsType());
        // In bidding mode the ad is only reported; otherwise the renderer is asked to load it.
        if (biddingMode) {
            notifyBiddingSuccess(list.isEmpty() ? null : list.get(0));
        } else {
            loadAd();
        }
    }

    @Override
    protected AdsDTO getCurrentAd() {
        return adData;
    }

    @Override
    protected boolean isBiddingEnabled() {
        // Returns whether the loader accepted the request. The current banner is cleared only for
        // a regular load; during a rotation, while offline is true, it stays on screen as the next
        // ad loads.
        if (adLoader.loadAd(requestId, adsPerRequest, triggerId)) {
            if (!offline && container != null) {
                container.removeAllViews();
            }
            return true;
        }
        return false;
    }

    @Override
    public int getAdType() {
        return 2;
    }

    /**
     * A null WebView leaves the container empty. Otherwise the WebView fills the container, and
     * the w17FM layout is added over it for the logo and the AdChoices icon.
     */
    void attachWebView(WebView webView) {
        container.removeAllViews();
        ((RelativeLayout) container).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        if (webView == null) {
            return;
        }

        adView = webView;
        ViewabilityTracker tracker = ViewabilityRegistry.getInstance().createTracker(adData);
        tracker.setMeasuring(AdEligibility.isEligible(adData));
        tracker.registerView(adView, impressionListener);
        // Returns false so the WebView still handles the touch; the recorded points are used in
        // click tracking.
        adView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        upY = event.getY();
                        break;
                }
                return false;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Only navigations caused by a user gesture count as a click
                if (gestureDetector.isPending()) {
                    DefaultTagHolder.getInstance().log("ssp", "banner adm shouldOverrideUrlLoading");
                    // Clearing the flag makes one gesture count as one click.
                    gestureDetector.setPending(false);
                    if (request == null) {
                        return true;
                    }
                    try {
                        Uri url = request.getUrl();
                        if (url == null) {
                            return true;
                        }
                        // The navigated URL becomes the ad's click URL before the click is
                        // tracked; the method still returns true, so the WebView itself never
                        // opens it.
                        adData.setClickUrl(url.toString());
                        SspEventTracker.trackClick(view.getContext(), adData,
                                new DownUpPoint(downX, downY, upX, upY, view.getMeasuredHeight(), view.getMeasuredWidth()));
                        DefaultTagHolder.getInstance().log("ssp", "TranBanner shouldOverrideUrlLoading start landingPage,url is " + url);
                        if (getLoadCallback() != null) {
                            getLoadCallback().onAdClicked();
                        }
                    } catch (Exception e) {
                        DefaultTagHolder.getInstance().e("ssp", "TranBanner attachBannerToViewTree ex " + e);
                    }
                    return true;
                }
                // A navigation without a pending gesture loads inside the WebView as usual.
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // This hook and the ones below pass the default result or event through
                // CreativeInfoManager under the com.chartboost key.
                return CreativeInfoManager.onWebViewResponseWithHeaders("com.chartboost", view, request,
                        super.shouldInterceptRequest(view, request));
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return CreativeInfoManager.onWebViewResponse("com.chartboost", url,
                        super.shouldInterceptRequest(view, url));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                CreativeInfoManager.onWebViewPageFinished("com.chartboost", view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                CreativeInfoManager.onResourceLoaded("com.chartboost", view, url);
            }
        });
        // Added first so the overlay inflated next is drawn above it; from then on adView refers
        // to the overlay.
        container.addView(adView, -1, -1);
        adView = LayoutInflater.from(container.getContext()).inflate(R.layout.w17FM, container, false);
        container.addView(adView);
        ImageView logoView = adView.findViewById(R.id.x8ziz);
        ImageView adChoiceView = adView.findViewById(R.id.t2);
        // The logo is loaded only when the ad carries a logo URL.
        if (logoView != null && adData != null && adData.getNativeObject() != null && adData.getNativeObject().getLogoUrl() != null) {
            ImageLoader3.load(adData.getNativeObject().getLogoUrl(), logoView, adData, 1);
        }
        if (adChoiceView != null && adData != null) {
            ImageLoader3.load(adData.getAdChoiceImageUrl(), adChoiceView, adData, 3);
            adChoiceView.setOnClickListener(new AdChoiceClickListener());
        }

        // Only the first scale sets the size, in whole pixels by integer division: with 20:3, a
        // screen height of 2400 gives 360; with 3:2, a screen width of 1080 gives 720. Other
        // scales keep the WebView's current params.
        List<String> scales = getCurrentAd2().getScales();
        if (scales != null && scales.size() > 0) {
            switch (scales.get(0)) {
                case "20:3":
                    webView.getLayoutParams().height = ScreenUtils.getScreenHeight() * 3 / 20;
                    webView.getLayoutParams().width = ScreenUtils.getScreenWidth();
                    break;
                case "3:2":
                    webView.getLayoutParams().height = ScreenUtils.getScreenWidth() * 2 / 3;
                    webView.getLayoutParams().width = ScreenUtils.getScreenWidth();
                    break;
            }
        }
        webView.setVisibility(View.VISIBLE);
        DefaultTagHolder.getInstance().log("ssp", "banner attachBannerToViewTree");
        if (container.getBackground() != null) {
            container.getBackground().setAlpha(0);
        }
        container.setVisibility(View.VISIBLE);
    }

    public void setAdUnitId(String str) {
        // Keeps the base slot id and the loader's id in step.
        this.codeSeatId = str;
        adLoader.setPmid(str);
    }

    /** Turns the carousel's reload on or off; off also drops a reload already pending. */
    public void setAutoRefresh(boolean enabled) {
        autoRefresh = enabled;
        if (!enabled && rotationHandler != null) {
            rotationHandler.removeMessages(1);
        }
    }

    /** How the held ad was filled (its source: 1 online, 2 offline, 3 from the cache first); 0 without one. */
    public int getFillAdType() {
        return null != adData ? adData.getSource() : 0;
    }

    public double getFirstPrice() {
        // Zero when no ad is held.
        return (double) (null != adData ? adData.getFirstPrice() : 0);
    }

    @Override
    protected void onLoadFailed(TaErrorCode errorCode) {
        // A failed rotation load posts the timer again, so another attempt follows after the next
        // interval; failed attempts still count toward the carousel count, because the handler
        // counts before it loads.
        if (offline) {
            postDelayRefresh();
        }
    }

    @Override
    protected void onLoaded() {
        DefaultTagHolder.getInstance().log("TranBanner", "onAdLoadedStub isStartRotation " + offline);
        super.onLoaded();
        // Rotation loads are shown at once; other loads wait for the caller's showAd.
        if (offline) {
            showAd();
        }
    }

    public boolean isShowable() {
        // True only for an ad that is loaded, not yet shown and eligible.
        boolean r = true == loaded && false == showed && isAdValid();
        return r;
    }

    public void showAd() {
        UiThreadHelper.flush();
        if (null == container || null == adData) {
            DefaultTagHolder.getInstance().log("ssp", "mViewGroup or mAdBean = null");
            return;
        }
        boolean targeted = isAdValid();
        // An ineligible ad is never shown. For an ad already shown, showed is cleared and its
        // viewability registration dropped, so it is tracked again from the start.
        if (!targeted || showed) {
            if (!targeted) {
                DefaultTagHolder.getInstance().log("ssp", "ad not condition to use");
                return;
            }
            showed = false;
            ViewabilityRegistry.getInstance().unregister(adData);
        }

        refreshVisibility();
    }

    private void refreshVisibility() {
        // Without a loaded ad the container is hidden rather than left with old content.
        if (loaded && null != adData) {
            renderer.showAd();
        } else {
            DefaultTagHolder.getInstance().log("ssp", "no ad show, set visible gone");
            container.setVisibility(View.GONE);
        }
    }

    public boolean isAdValid() {
        return AdEligibility.isEligible(adData);
    }

    /**
     * Same value as getCurrentAd; attachWebView reads the scales through it.
     */
    AdsDTO getCurrentAd2() {
        return adData;
    }

    @Override
    public void scheduleLoad(String newTriggerId) {
        // A load from outside ends any rotation in progress and restarts the carousel count.
        offline = false;
        if (rotationHandler != null) {
            rotationHandler.resetRotation();
        }
        super.scheduleLoad(newTriggerId);
    }

    private void loadNextAd() {
        DefaultTagHolder.getInstance().log("TranBanner", "loadNextAD");
        // Calls the base scheduleLoad directly so that offline stays true and the count is kept;
        // each reload gets a new id.
        super.scheduleLoad(UniqueIdGenerator.generateId());
    }

    private void loadAd() {
        renderer.loadAd();
        DefaultTagHolder.getInstance().log("ssp", "start load ad");
    }

    private class BannerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            handleClick(v);
        }
    }

    private void handleClick(View v) {
        try {
            if (adData != null) {
                long currentTimeMillis = System.currentTimeMillis();
                // Ignore repeated clicks within one second
                if (currentTimeMillis - lastClickTime > 1000) {
                    SspEventTracker.trackClick(v.getContext(), adData,
                            new DownUpPoint(downX, downY, upX, upY, v.getMeasuredHeight(), v.getMeasuredWidth()));
                    if (getLoadCallback() != null) {
                        getLoadCallback().onAdClicked();
                    }
                    // lastClickTime starts at 0, so the first click always passes; it only moves
                    // forward when a click is counted.
                    lastClickTime = currentTimeMillis;
                }
            }
        } catch (Throwable throwable) {
            DefaultTagHolder.getInstance().printError(Log.getStackTraceString(throwable));
            throwable.printStackTrace();
        }
    }

    private long lastClickTime;

    private class AdChoiceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Opens the AdChoices page only while an ad is held.
            if (adData != null) {
                SspEventTracker.openAdChoice(v.getContext(), adData);
            }
        }
    }

    private class BannerTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    upX = event.getX();
                    upY = event.getY();
                    break;
            }
            // Returns false so the click listener on the same view still fires.
            return false;
        }
    }

    /**
     * Viewability callback that both render paths register.
     */
    private final ViewabilityTracker.Listener impressionListener = new AdImpressionReporter() {
        @Override
        public void onImpressed(AdsDTO ad) {
            super.onImpressed(ad);
            DefaultTagHolder.getInstance().log("ssp", "view has impression,start report track---------------------------------");
            // Show reporting, pmid tracking and the offline show count all happen only when a load
            // callback is set.
            if (getLoadCallback() != null) {
                getLoadCallback().onAdShow();
                if (adData != null && adData.getImpBeanRequest() != null) {
                    PmidTracker.getInstance().trackPmid(adData.getImpBeanRequest().pmid);
                    if (adData.isOfflineAd()) {
                        // Offline ads count their shows and save the new count to the store.
                        adData.setShowNum(adData.getShowNum() + 1);
                        OfflineAdStore.getInstance().update(adData);
                    }
                }
            }

        }
    };
}
