/*
 * Loads and shows one interstitial ad described by the AdsDTO that the callback holder provides.
 * loadAd must run first. It picks a path by whether the ad carries markup: the markup is rendered
 * in an off-screen WebView, or the image is preloaded, and the result goes to the listener. show2
 * then registers a broadcast receiver for actions prefixed with the package name and the ad id,
 * and starts TAdInterstitialActivity with the ad in the intent. The receiver turns those
 * broadcasts into listener calls and unregisters itself on close or error; destroy also
 * unregisters it.
 */
package com.chartboost.heliumsdk.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cloud.hisavana.sdk.common.activity.TAdInterstitialActivity;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.widget.TadmWebView;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.partials.ChartboostNetworkBridge;
import com.safedk.android.utils.Logger;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class InterstitialAdController {
    private final AdCallbackHolder callback;

    /**
     * Created when the ad is shown and set back to null once unregistered, so a later show builds
     * a new one.
     */
    private InterstitialEventReceiver receiver;

    /**
     * Set by loadAd and replaced by the copy that comes with a click broadcast. Its id forms the
     * broadcast prefix.
     */
    private AdsDTO adBean;

    /**
     * Holds the markup view built during loading, so the show path can hand the same view to the
     * activity.
     */
    private WebView webView;

    /**
     * Stamped right after the markup load is issued. Both tracking calls in handlePageFinished
     * report the milliseconds elapsed since this point.
     */
    long loadStartTime = 0;

    public InterstitialAdController(AdCallbackHolder callback) {
        this.callback = callback;
    }

    /**
     * Load adm ad
     */
    private void loadAdmAd() {
        DefaultTagHolder.getInstance().d("ssp", "interstitial loadAdmAd");
        // Without a network the listener gets NETWORK_ERROR and no WebView is created.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (callback.getAdListener() != null) {
                callback.getAdListener().onError(TaErrorCode.NETWORK_ERROR);
            }
            return;
        }
        // A null ad returns here without telling the listener.
        if (adBean == null) {
            return;
        }
        String adm = adBean.getAdm();
        webView = new TadmWebView(AppContextHolder2.getInstance().getContext());
        webView.setWebViewClient(new WebViewClient(){
            // Set by any HTTP or resource error during this load and never cleared. A single
            // failed subresource therefore turns the whole load into an error.
            boolean requestFailed = false;

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                CreativeInfoManager.onResourceLoaded("com.chartboost", view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/heliumsdk/impl/v82$OvzgN8Tv;->onPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
                CreativeInfoManager.onWebViewPageFinished("com.chartboost", view, url);
                handlePageFinished(view, url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                requestFailed = true;
                if (request != null) {
                    DefaultTagHolder.getInstance().e("ssp", "InterstitialGemini onReceivedHttpError " + request.getUrl());
                } else {
                    DefaultTagHolder.getInstance().e("ssp", "InterstitialGemini onReceivedHttpError,request is null");
                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                requestFailed = true;
                if (request != null) {
                    DefaultTagHolder.getInstance().e("ssp", "InterstitialGemini onReceivedError " + request.getUrl());
                } else {
                    DefaultTagHolder.getInstance().e("ssp", "InterstitialGemini onReceivedError,request is null");
                }
            }

            public void handlePageFinished(WebView view, String url) {
                if (callback.getAdListener() == null || view == null) {
                    return;
                }

                // Only a fully loaded page, with progress 100, produces a result. A finish at
                // lower progress reports nothing.
                if(view.getProgress() == 100){
                    if(requestFailed){
                        DefaultTagHolder.getInstance().d("ssp", "InterstitialGemini onPageFinished isRequestFailed");
                        callback.getAdListener().onError(new TaErrorCode(9013, "download resource error"));
                        // Tracks the failed load with its elapsed time. Its arguments differ from
                        // the success call only in the third value: 3 here, 2 on success.
                        SspEventTracker.trackEvent(adBean, 1, 3, "", 2,
                                System.currentTimeMillis() - loadStartTime);
                        return;
                    }
                    callback.getAdListener().onAdLoaded();
                    DefaultTagHolder.getInstance().d("ssp", "InterstitialGemini onPageFinished");
                    SspEventTracker.trackEvent(adBean,1, 2, "", 2,
                            System.currentTimeMillis() - loadStartTime);
                }
            }

            // A URL that holds the ${AUCTION_PRICE} macro and starts with http is added to the
            // ad's show-tracking list. The WebView is answered with an empty HTML body, so it
            // never fetches that URL. All other URLs, and a null URL, get the default handling.
            public WebResourceResponse interceptUrlRequest(WebView view, String url) {
                if (url == null) {
                    return super.shouldInterceptRequest(view, url);
                }

                if (url.contains("${AUCTION_PRICE}")) {
                    if (url.startsWith("http") || url.startsWith("https")) {
                        // collect the show tracking URL instead of loading it
                        DefaultTagHolder.getInstance().d("ssp", "InterstitialGemini shouldInterceptRequest,show url is " + url);
                        // The list is created on first use so that add never meets a null list.
                        if (adBean.getShowTrackingUrls() == null) {
                            adBean.setShowTrackingUrls(new ArrayList<>());
                        }
                        adBean.getShowTrackingUrls().add(url);
                        return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream("".getBytes()));
                    }
                }

                return super.shouldInterceptRequest(webView, url);
            }

            // This request-based overload only passes the default response through
            // CreativeInfoManager. Macro capture happens only in the string-URL overload below.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return CreativeInfoManager.onWebViewResponseWithHeaders("com.chartboost", view, request,
                        super.shouldInterceptRequest(view, request));
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/heliumsdk/impl/v82$OvzgN8Tv;->shouldInterceptRequest(Landroid/webkit/WebView;Ljava/lang/String;)Landroid/webkit/WebResourceResponse;");
                return CreativeInfoManager.onWebViewResponse("com.chartboost", url,
                        interceptUrlRequest(view, url));
            }
        });
        // The markup is loaded as inline HTML, with no base URL and no history URL.
        ChartboostNetworkBridge.webviewLoadDataWithBaseURL(webView, null, adm, "text/html", "utf-8", null);
        DefaultTagHolder.getInstance().d("ssp", "adm " + adm);
        loadStartTime = System.currentTimeMillis();
    }

    /**
     * Needs a non-null adBean, which loadAd ensures. Without an image URL the listener gets
     * INVALID_CRVT_TYPE. Otherwise the image is preloaded, and the listener hears onAdLoaded or
     * the loader's error.
     */
    private void loadNormalAd() {
        DefaultTagHolder.getInstance().d("ssp", "interstitial loadNormalAd");
        if (!TextUtils.isEmpty(adBean.getAdImgUrl())) {
            DefaultTagHolder.getInstance().d("ssp", "imageView impression");
            ImageLoader3.loadImage(adBean.getAdImgUrl(), adBean, 2, new ImageLoadCallback() {
                @Override
                public void onLoadFailed(TaErrorCode errorMo)  {
                    if (callback.getAdListener() != null) {
                        callback.getAdListener().onError(errorMo);
                    }
                }

                @Override
                public void onLoadSuccess(int i, DrawableRequestState drawableRequestState) {
                    if (callback.getAdListener() != null) {
                        callback.getAdListener().onAdLoaded();
                        // The loaded event is tracked only when a listener is present.
                        SspEventTracker.trackLoaded(adBean, adBean.getTriggerId(), adBean.getSource());
                    }
                }
            });
        } else if (callback.getAdListener() != null) {
            callback.getAdListener().onError(TaErrorCode.INVALID_CRVT_TYPE);
        }
    }

    /**
     * A null or empty adm selects the image path, and any other markup selects the WebView path. A
     * missing ad reports error 10002 to the listener.
     */
    public void loadAd() {
        adBean = callback.getAdBean();
        if (adBean != null) {
            if(TextUtils.isEmpty(adBean.getAdm())){
                loadNormalAd();
            } else{
                loadAdmAd();
            }
        } else {
            if (callback.getAdListener() != null) {
                callback.getAdListener().onError(new TaErrorCode(10002, "mAdBean is null"));
            }
        }
    }

    /**
     * Uses the ad from the last loadAd. If there is none it logs and returns without telling the
     * listener.
     */
    public void show2() {
        if (adBean == null) {
            DefaultTagHolder.getInstance().d("ssp", "show() --> mAdBean == null");
            return;
        }
        if(TextUtils.isEmpty(adBean.getAdm())){
            showNormalAd();
        } else{
            showAdmAd();
        }
    }

    private void showAdmAd() {
        DefaultTagHolder.getInstance().d("ssp", "interstitial showAdmAd");
        // The receiver must exist before registerAdReceiver, which registers whatever this field
        // holds.
        if (receiver == null) {
            receiver = new InterstitialEventReceiver(this, callback.getAdListener());
        }
        registerAdReceiver();
        // Set before the intent is sent. It holds the view that loadAdmAd last created, or null if
        // loadAdmAd returned before creating one.
        TAdInterstitialActivity.F6 = webView;
        Intent mIntent = new Intent(AppContextHolder2.getInstance().getContext(), TAdInterstitialActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("mAdBean", adBean);
        // The activity gets the same prefix the receiver was registered with, so its broadcasts
        // can match those actions.
        mIntent.putExtra("BroadCastPrefix", getBroadcastPrefix());
        startActivityWithBrandSafety(AppContextHolder2.getInstance().getContext(), mIntent);
    }

    private void showNormalAd() {
        DefaultTagHolder.getInstance().d("ssp", "interstitial showNormalAd");
        if (receiver == null) {
            receiver = new InterstitialEventReceiver(this, callback.getAdListener());
        }
        registerAdReceiver();
        Intent mIntent = new Intent(AppContextHolder2.getInstance().getContext(), TAdInterstitialActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("mAdBean", adBean);
        mIntent.putExtra("BroadCastPrefix", getBroadcastPrefix());
        startActivityWithBrandSafety(AppContextHolder2.getInstance().getContext(), mIntent);
    }

    /**
     * Only unregisters the receiver; the ad and the WebView are kept.
     */
    public void destroy() {
        unregisterAdReceiver();
        DefaultTagHolder.getInstance().d("ssp", "destroy");
    }

    /**
     * Holds the listener weakly, so callbacks stop without error once the listener is collected.
     * The controller is held strongly.
     */
    private static class InterstitialEventReceiver extends BroadcastReceiver {

        private final WeakReference<AdListener3> listenerRef;
        private final InterstitialAdController owner;

        InterstitialEventReceiver(InterstitialAdController owner, AdListener3 listener) {
            this.owner = owner;
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            DefaultTagHolder.getInstance().d("ssp", "fc_problem_onReceive,intent: " + intent);
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (owner == null) {
                return;
            }
            // The prefix is recomputed from the owner's current ad on every broadcast.
            if (action.equals(owner.getBroadcastPrefix() + AdActionNames.ACTION_CLICK)) {
                DefaultTagHolder.getInstance().d("ssp", "receive interstitial click");
                DownUpPoint pointBean = (DownUpPoint) intent.getSerializableExtra("pointBean");
                AdsDTO tmpBean = (AdsDTO) intent.getSerializableExtra("mAdBean");
                // A click broadcast may carry an updated ad, which replaces the controller's copy
                // before the click is reported.
                if (tmpBean != null) {
                    owner.adBean = tmpBean;
                }
                owner.reportAdClick(pointBean);
                if (listenerRef.get() != null) {
                    listenerRef.get().onAdClicked();
                }
            } else if (action.equals(owner.getBroadcastPrefix() + AdActionNames.ACTION_CLOSE)) {
                DefaultTagHolder.getInstance().d("ssp", "receive interstitial ad_close");
                if (listenerRef.get() == null) {
                    return;
                }
                listenerRef.get().onAdClosed();
                // Close and error end the show, so the receiver is removed after the listener has
                // been told.
                owner.unregisterAdReceiver();
                owner.receiver = null;
            } else if (action.equals(owner.getBroadcastPrefix() + AdActionNames.ACTION_SHOW)) {
                DefaultTagHolder.getInstance().d("ssp", "receive interstitial show");
                if (listenerRef.get() != null) {
                    listenerRef.get().onAdShow();
                }
            } else if (action.equals(owner.getBroadcastPrefix() + AdActionNames.ACTION_PRE_IMPRESSION)) {
                DefaultTagHolder.getInstance().d("ssp", "receive interstitial pre impression");
            } else if (action.equals(owner.getBroadcastPrefix() + AdActionNames.ACTION_ERROR)) {
                DefaultTagHolder.getInstance().d("ssp", "receive interstitial error");
                if (listenerRef.get() != null) {
                    // Missing extras default to code 10002 and a null message.
                    listenerRef.get()
                            .onError(
                                    new TaErrorCode(
                                            intent.getIntExtra("error_code", 10002),
                                            intent.getStringExtra("error_msg")));
                }
                owner.unregisterAdReceiver();
                owner.receiver = null;
            }
        }
    }

    private void reportAdClick(DownUpPoint pointBean) {
        SspEventTracker.trackClick(AppContextHolder2.getInstance().getContext(), adBean, pointBean);
    }

    /**
     * On the show path adBean is never null here, because show2 returns early without an ad.
     */
    private String getBroadcastPrefix() {
        if (adBean != null) {
            return AppPackageInfo.getPackageName() + "_adx_" + adBean.getId();
        }
        return null;
    }

    private void unregisterAdReceiver() {
        // Does nothing when no receiver is registered, so destroy after a close or error has no
        // effect.
        if (receiver != null) {
            AppContextHolder2.getInstance().getContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Register broadcast receiver
     */
    private void registerAdReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getBroadcastPrefix() + AdActionNames.ACTION_CLICK);
        intentFilter.addAction(getBroadcastPrefix() + AdActionNames.ACTION_CLOSE);
        intentFilter.addAction(getBroadcastPrefix() + AdActionNames.ACTION_SHOW);
        intentFilter.addAction(getBroadcastPrefix() + AdActionNames.ACTION_PRE_IMPRESSION);
        intentFilter.addAction(getBroadcastPrefix() + AdActionNames.ACTION_ERROR);
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps do
        // not reach it. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            AppContextHolder2.getInstance().getContext().registerReceiver(
                    receiver,
                    intentFilter,
                    Context.RECEIVER_NOT_EXPORTED
            );
        } else {
            AppContextHolder2.getInstance().getContext().registerReceiver(
                    receiver,
                    intentFilter
            );
        }
        DefaultTagHolder.getInstance().d("ssp", "registerInterstitialAdReceiver");
    }

    /**
     * A null intent returns without starting anything. Otherwise the intent goes to
     * BrandSafetyUtils.detectAdClick before the activity starts. Callers set
     * FLAG_ACTIVITY_NEW_TASK because the application context is not an activity.
     */
    public static void startActivityWithBrandSafety(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");

        if (intent == null) {
            return;
        }

        BrandSafetyUtils.detectAdClick(intent, "com.chartboost");

        context.startActivity(intent);
    }
}
