/*
 * Loads and shows one banner ad for the owning TranBannerAd, either as a plain image or as HTML
 * markup (adm) rendered in a WebView. loadAd pulls the current ad into adsDto and then either
 * requests the image plus an ad-choice icon, or builds a WebView and loads the markup; load
 * results go to the owner's load callback. showAd must come after it, since it reads the same
 * adsDto and webView and either binds the image through renderNativeAd or attaches the prepared
 * WebView. The WebView client records auction-price requests as show-tracking URLs and reports the
 * load outcome once the page reaches full progress.
 */
package com.chartboost.heliumsdk.impl;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.widget.TadmWebView;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.partials.ChartboostNetworkBridge;
import com.safedk.android.utils.Logger;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 负责 Banner Ad 的加载控制
 */
public class BannerAdController2 {

  /**
   * Owner that supplies the current ad and the load callback, and that receives the rendered
   * drawable or WebView.
   */
  private final TranBannerAd adController;
  private WebView webView;
  /**
   * Set by loadAd; the image, markup and show paths all read it, so they depend on an earlier
   * loadAd that found an ad.
   */
  private AdsDTO adsDto = null;
  /**
   * Time in ms taken just after the markup load call; the page-finished handler reports the
   * elapsed time measured from it.
   */
  long requestStartTime = 0;

  public BannerAdController2(TranBannerAd adController) {
    this.adController = adController;
  }

  /**
   * 绑定图片广告数据
   */
  private void bindImageAd() {
    // The default is the ad image with imageType 2; for material styles B20301, B20302 and B20303
    // that carry a native object, its logo URL is used with imageType 1 instead.
    String url = adsDto.getAdImgUrl();
    int imageType = 2;
    if (TextUtils.equals(adsDto.getMaterialStyle(), "B20301")
        || TextUtils.equals(adsDto.getMaterialStyle(), "B20302")
        || TextUtils.equals(adsDto.getMaterialStyle(), "B20303")) {
      if (adsDto.getNativeObject() != null) {
        url = adsDto.getNativeObject().getLogoUrl();
        imageType = 1;
      }
    }

    // At show time a failure is only logged and the load callback hears nothing; on success the
    // drawable goes to the owner for rendering.
    ImageLoader3.loadImage(url, adsDto, imageType, new ImageLoadCallback() {

      @Override
      public void onLoadFailed(TaErrorCode errorCode) {
        DefaultTagHolder.getInstance().d("ssp",
            "bind drawable to imageView failed, code: " + errorCode.getErrorCode() + ",message:"
                + errorCode.getErrorMessage());
      }

      @Override
      public void onLoadSuccess(int imageType, DrawableRequestState drawableRequestState) {
        DefaultTagHolder.getInstance().d("ssp","bind drawable to imageView success");
        adController.renderNativeAd(drawableRequestState);
      }
    });
  }



  /**
   * 添加 WebView
   */
  private void showWebView() {
    // Attaches the view built by loadAdmWebView; if loading stopped before a view was built, or
    // the view was destroyed, nothing is attached.
    if (webView != null) {
      adController.attachWebView(webView);
    }
  }

  /**
   * 加载 ADM WebView
   */
  private void loadAdmWebView() {
    // Without network the load callback hears a network error; without an ad, this returns
    // without notifying it.
    if (!NetworkUtils.isNetworkAvailable()) {
      adController.getLoadCallback().onError(TaErrorCode.NETWORK_ERROR);
      return;
    }
    if (adsDto == null) {
      return;
    }
    String adm = adsDto.getAdm();
    if (TextUtils.isEmpty(adm)) {
      DefaultTagHolder.getInstance().e("ssp","BannerGemini getAdmView,adm is null");
      adController.getLoadCallback().onError(TaErrorCode.RESPONSE_AD_IS_EMPTY);
      return;
    }
    // The scale list must be non-empty, and only its first entry decides whether the markup can be
    // shown.
    List<String> scales = adsDto.getScales();
    if (scales == null || scales.size() == 0) {
      adController.getLoadCallback().onError(TaErrorCode.ADM_SCALE_NOT_FIT);
      return;
    }

    String s = scales.get(0);

    // "20:3" has no break, so it falls through and takes the same path as "3:2"; any other first
    // scale is reported as not fitting.
    switch (s) {
      case "20:3": {
      }
      case "3:2": {
        DefaultTagHolder.getInstance().d("ssp","BannerGemini getAdmView");
        // Releases any view left from an earlier load before the field is replaced, so only one
        // WebView is held at a time.
        destroyWebView();
        webView = new TadmWebView(AppContextHolder2.getInstance().getContext());
        webView.setWebViewClient(new WebViewClient() {
          // Set by any resource or HTTP error during the load, so a single failing subresource
          // turns the final outcome into an error.
          boolean isRequestFailed = false;

          @Override
          public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            CreativeInfoManager.onResourceLoaded("com.chartboost", view, url);
          }

          @Override
          public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            isRequestFailed = true;
            if (request != null) {
              DefaultTagHolder.getInstance().e("ssp","BannerGemini onReceivedError " + request.getUrl());
            } else {
              DefaultTagHolder.getInstance().e("ssp","BannerGemini onReceivedError,request is null");
            }
          }

          @Override
          public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            isRequestFailed = true;
            super.onReceivedHttpError(view, request, errorResponse);
            if (request != null) {
              DefaultTagHolder.getInstance().e("ssp","BannerGemini onReceivedHttpError " + request.getUrl());
            } else {
              DefaultTagHolder.getInstance().e("ssp","BannerGemini onReceivedHttpError,request is null");
            }
          }

          @Override
          public void onPageFinished(WebView view, String url) {
            Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/heliumsdk/impl/u82$r4Kc;->onPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
            CreativeInfoManager.onWebViewPageFinished("com.chartboost", view, url);
            pageFinishedHandler(view, url);
          }

          // Reports only when a callback exists and the view shows progress 100, so an
          // onPageFinished at lower progress reports nothing. Failure sends error 9013 and a
          // tracked event with 3 as its third argument, while success sends onAdLoaded with 2; the
          // last argument is elapsed ms, so a page finishing 850 ms after requestStartTime sends
          // 850.
          public void pageFinishedHandler(WebView webView, String s) {
            if (adController.getLoadCallback() != null) {
              if (webView != null && webView.getProgress() == 100) {
                if (isRequestFailed) {
                  DefaultTagHolder.getInstance().d("ssp","BannerGemini onPageFinished,isRequestFailed is true");
                  adController.getLoadCallback().onError(new TaErrorCode(9013, "download resource error"));
                  SspEventTracker.trackEvent(adsDto, 1,
                      3, "", 2,
                      System.currentTimeMillis() - requestStartTime);
                } else {
                  DefaultTagHolder.getInstance().d("ssp","BannerGemini onPageFinished,isRequestFailed is false");
                  adController.getLoadCallback().onAdLoaded();
                  SspEventTracker.trackEvent(adsDto, 1,
                      2, "", 2,
                      System.currentTimeMillis() - requestStartTime);
                }
              }
            }
          }

          @Override
          public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return CreativeInfoManager.onWebViewResponseWithHeaders("com.chartboost", view, request,
                super.shouldInterceptRequest(view, request));
          }

          @Override
          public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/heliumsdk/impl/u82$r4Kc;->shouldInterceptRequest(Landroid/webkit/WebView;Ljava/lang/String;)Landroid/webkit/WebResourceResponse;");
            return CreativeInfoManager.onWebViewResponse("com.chartboost", url,
                interceptRequestHandler(view, url));
          }

          // A request whose URL starts with http and still holds the literal ${AUCTION_PRICE}
          // macro is not fetched: the URL is appended to the ad's show-tracking list, which is
          // created on first use, and the view gets an empty text/html response. Null and other
          // URLs get the default handling.
          public WebResourceResponse interceptRequestHandler(WebView view, String url) {
            if (url == null) {
              return super.shouldInterceptRequest(view, url);
            } else {
              if (url.contains("${AUCTION_PRICE}") && (url.startsWith("http") || url.startsWith("https"))) {
                DefaultTagHolder.getInstance().d("ssp","BannerGemini shouldInterceptRequest,show url is " + url);
                if (adsDto.getShowTrackingUrls() == null) {
                  adsDto.setShowTrackingUrls(new ArrayList<String>());
                }
                adsDto.getShowTrackingUrls().add(url);
                return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream("".getBytes()));
              } else {
                return super.shouldInterceptRequest(webView, url);
              }
            }
          }
        });
        // The markup is loaded as inline HTML with no base URL; requestStartTime is set right
        // after this call, so the reported duration counts from when it returns.
        ChartboostNetworkBridge.webviewLoadDataWithBaseURL(webView, null, adm, "text/html", "utf-8", null);
        DefaultTagHolder.getInstance().d("ssp","BannerGemini getAdmView " + adm);
        requestStartTime = System.currentTimeMillis();
        return;
      }
      default: {
        adController.getLoadCallback().onError(TaErrorCode.ADM_SCALE_NOT_FIT);
        DefaultTagHolder.getInstance().e("ssp","BannerGemini adm scale is not fit");
        return;
      }

    }

  }


  /**
   * 加载图片广告
   */
  private void loadImageAd() {
    // The URL is chosen the same way as in bindImageAd; if it is empty the method only logs, so
    // the load callback hears neither success nor error.
    String url = adsDto.getAdImgUrl();
    int imageType = 2;
    if (TextUtils.equals(adsDto.getMaterialStyle(), "B20301")
        || TextUtils.equals(adsDto.getMaterialStyle(), "B20302")
        || TextUtils.equals(adsDto.getMaterialStyle(), "B20303")) {
      if (adsDto.getNativeObject() != null) {
        url = adsDto.getNativeObject().getLogoUrl();
        imageType = 1;
      }
    }

    if (!TextUtils.isEmpty(url)) {
      // The callback is null-checked on both outcomes; a success also passes the ad to
      // trackImpression.
      ImageLoader3.loadImage(url, adsDto, imageType, new ImageLoadCallback() {

        @Override
        public void onLoadFailed(TaErrorCode errorCode) {
          if (adController.getLoadCallback() != null) {
            adController.getLoadCallback().onError(errorCode);
          }
        }

        @Override
        public void onLoadSuccess(int imageType, DrawableRequestState drawableRequestState) {
          if (adController.getLoadCallback() != null) {
            adController.getLoadCallback().onAdLoaded();
            SspEventTracker.trackImpression(adsDto);
          }
        }
      });

      // The static inCache flag is read after the request has been issued, and the ad-choice icon
      // is requested only when it is false.
      if (!ImageLoader3.inCache) {
        loadAdChoiceImage();
      }

    } else {
      DefaultTagHolder.getInstance().d("ssp","Not found the render type");
    }
  }

  /**
   * 销毁 WebView
   */
  public void destroyWebView() {
    // Clears history and cache and loads a blank page before destroying, then drops the reference
    // so later calls see null; a second call with no view does nothing.
    if (webView != null) {
      webView.clearHistory();
      webView.clearCache(true);
      ChartboostNetworkBridge.webviewLoadUrl(webView, "about:blank");
      webView.freeMemory();
      webView.destroy();
      webView = null;
    }
  }

  /**
   * Requests the ad-choice icon as imageType 3 and records the outcome on the ad through
   * setACReady; an empty icon URL only logs and leaves the flag unchanged.
   */
  public void loadAdChoiceImage() {
    // 加载ac图片
    if (!TextUtils.isEmpty(adsDto.getAdChoiceImageUrl())) {
      DefaultTagHolder.getInstance().d("ssp","textView impression");
      ImageLoader3.loadImage(adsDto.getAdChoiceImageUrl(), adsDto,
          3, new ImageLoadCallback() {
            @Override
            public void onLoadFailed(TaErrorCode errorCode) {
              adsDto.setACReady(Boolean.FALSE);
            }

            @Override
            public void onLoadSuccess(int imageType, DrawableRequestState drawableRequestState) {
              adsDto.setACReady(Boolean.TRUE);
            }
          });
    } else {
      DefaultTagHolder.getInstance().d("ssp","Not found adChoiceImageUrl");
    }
  }

  /**
   * load ad
   */
  public void loadAd() {
    // A null current ad leaves everything untouched; an empty adm selects the image path and any
    // markup selects the WebView path, and showAd repeats the same test on the same adsDto.
    adsDto = adController.getCurrentAd2();
    if (adsDto != null) {
      if (TextUtils.isEmpty(adsDto.getAdm())) {
        //无ADM
        loadImageAd();
      } else {
        loadAdmWebView();

      }
    }
  }

  /**
   * show Ad
   */
  public void showAd() {
    // Does nothing until a loadAd has found an ad; the image path binds the drawable now, while
    // the markup path only attaches the view loaded earlier.
    if (adsDto != null) {
      if (TextUtils.isEmpty(adsDto.getAdm())) {
        //无ADM
        bindImageAd();
      } else {
        Log.d("ssp","banner " + "showAdm Ad");
        showWebView();
      }
    }
  }
}
