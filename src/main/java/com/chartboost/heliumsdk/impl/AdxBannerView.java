/*
 * Requests ads for one placement id and ad type, checks the server response and reports the
 * outcome to an AdLoadCallback. loadAd fills an AdxImpBean with the request parameters, builds an
 * AdRequestBuilder2 whose body is generated from that bean, and executes it. The anonymous
 * response callback then checks the status code, the data, the placement id and the ad type, drops
 * unusable native ads and stamps the rest before calling onAdsLoaded. Each failure route goes to
 * handleAdFailure instead. Calling loadAd again, or calling destroy, cancels the previous request,
 * and destroy also clears the listener so any later result is not reported.
 */
package com.chartboost.heliumsdk.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cloud.hisavana.sdk.R;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.response.AdResponseBody;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.hisavana.sdk.data.bean.response.DataDTO;
import com.cloud.hisavana.sdk.data.bean.response.NativeBean;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class AdxBannerView {

    /**
     * Parameters of the most recent loadAd call. It is replaced on each call and read at response
     * time by both callbacks and by the body provider, so a response arriving after a newer loadAd
     * sees the newer bean.
     */
    private AdxImpBean impBean;
    protected String pmid;
    /**
     * Set to 1 by the constructor and copied into mAdCount for each request.
     */
    protected int adCount;
    private int adType;

    /**
     * The active request; it is non-null from loadAd until resetRequest cancels it.
     */
    private AdRequestBuilder2 adRequest;

    protected AdLoadCallback listener = null;
    /**
     * Holds the list from the last response that passed the empty checks; the filtering loop
     * removes entries from this list in place.
     */
    protected List<AdsDTO> ads = null;

    public AdxBannerView(String pmid, int adT) {
        this.pmid = pmid;
        adType = adT;
        adCount = 1;
    }

    /**
     * Cancels and forgets the current request, so each instance keeps at most one request active;
     * it does nothing when no request exists.
     */
    private void resetRequest() {
        if (adRequest != null) {
            DefaultTagHolder.getInstance().log("ssp_load", "Called AdxBannerView more than once. Auto reset request.");
            adRequest.cancel();
            adRequest = null;
        }
    }

    public void destroy() {
        resetRequest();
        // With the listener cleared, every notification path in the callbacks skips its call if a
        // response still arrives.
        listener = null;
        DefaultTagHolder.getInstance().log("ssp_load", "adx ad destroy");
    }

    public void setListener(@NonNull AdLoadCallback listener) {
        this.listener = listener;
    }

    /**
     * Returns true whether or not the request later succeeds; the outcome reaches the caller only
     * through the listener.
     */
    public boolean loadAd(String requestId, int requestType, String triggerId) {
        // Cancel any request still in flight
        resetRequest();

        // Create new AdxBean in which data will be stored
        impBean = new AdxImpBean();
        impBean.adt = adType;
        impBean.pmid = pmid;
        impBean.mAdCount = adCount;
        impBean.requestId = requestId;
        impBean.requestType = requestType;
        impBean.triggerId = triggerId;
        // Init the actual AdRequest that will be executed
        adRequest = new AdRequestBuilder2()
        // Set the AdResponseCallback for the AdRequest
        .setResponseCallback(new AdResponseCallback() {
            protected void handleResponse(int responseCode, AdResponseBody response) {
                ResponseChecker.check(response);
                AdxBannerView bannerResponse = AdxBannerView.this;
                // Code 0 means success. A null body is reported with error code 10001, and any
                // other code is passed on together with the server message.
                if (response == null || response.getCode().intValue() != 0) {
                    String log = response != null ? "error,response code is :" + response.getCode() + ",response msg is " + response.getMessage() + " ******" : " error, response is null";
                    DefaultTagHolder.getInstance().log("ssp_load", "业务错误 --> " + log);
                    AdLoadCallback listener = bannerResponse.listener;
                    if (listener != null) {
                        if (response == null) {
                            listener.handleAdFailure(null, new TaErrorCode(10001, "response is null"), bannerResponse.impBean);
                            return;
                        }
                        listener.handleAdFailure(null, new TaErrorCode(response.getCode(), response.getMessage()), bannerResponse.impBean);
                    }
                } else {
                    DefaultTagHolder.getInstance().log("ssp_load", "start load ad... \n -1-> impBean = " + bannerResponse.impBean.toString() + " \n -2-> got data from net, response is : " + response);
                    DataDTO data = response.getData();
                    if (data == null) {
                        DefaultTagHolder.getInstance().log("ssp_load", "response.getData() is null");
                        AdLoadCallback listener2 = bannerResponse.listener;
                        if (listener2 != null) {
                            listener2.handleAdFailure(null, TaErrorCode.RESPONSE_AD_IS_EMPTY, bannerResponse.impBean);
                            return;
                        }
                        return;
                    }
                    List<AdsDTO> ads = data.getAds();
                    if (ads == null || ads.isEmpty()) {
                        DefaultTagHolder.getInstance().log("ssp_load", "ads list is empty");
                        AdLoadCallback listener3 = bannerResponse.listener;
                        if (listener3 != null) {
                            listener3.handleAdFailure(null, TaErrorCode.RESPONSE_AD_IS_EMPTY, bannerResponse.impBean);
                            return;
                        }
                        return;
                    }
                    // Stored before the placement and type checks so that those two failures can
                    // hand the received ads to the listener, unlike the empty-data cases, which
                    // pass null.
                    bannerResponse.ads = ads;
                    List<String> scales = data.getScales();
                    // Compares against the current pmid field, so a setPmid call made while the
                    // request is pending changes which response is accepted.
                    if (!TextUtils.equals(data.getCodeSeatId(), bannerResponse.pmid)) {
                        DefaultTagHolder.getInstance().log("ssp_load", "response pmid is diffrent with request's");
                        AdLoadCallback listener4 = bannerResponse.listener;
                        if (listener4 != null) {
                            listener4.handleAdFailure(bannerResponse.ads, TaErrorCode.RESPONSE_PMID_DIFFRENT_ERROR, bannerResponse.impBean);
                            return;
                        }
                        return;
                    } else if (!(bannerResponse.adType == data.getCodeSeatType())) {
                        DefaultTagHolder.getInstance().log("ssp_load", "response adt is diffrent with request's");
                        AdLoadCallback listener5 = bannerResponse.listener;
                        if (listener5 != null) {
                            listener5.handleAdFailure(bannerResponse.ads, TaErrorCode.RESPONSE_ADT_DIFFRENT_ERROR, bannerResponse.impBean);
                            return;
                        }
                        return;
                    } else {
                        // Drop unusable ads and stamp the remaining ones with the response data
                        Iterator<AdsDTO> iterator = bannerResponse.ads.iterator();
                        String adSeatType = response.getData().getAdSeatType();
                        while (iterator.hasNext()) {
                            AdsDTO ad = iterator.next();
                            if (ad == null) {
                                DefaultTagHolder.getInstance().log("ssp_load", "ad is null,remove from list");
                                iterator.remove();
                                continue;
                            }
                            // Seat type 1 marks a native ad, which is kept only if its main images
                            // list has a first entry with a non-empty URL; other seat types pass
                            // unchecked. For example, a native ad with images [null, valid] is
                            // dropped because only index 0 is examined.
                            if (ad.getCodeSeatType().intValue() == 1) {
                                NativeBean nativeObject = ad.getNativeObject();
                                if (nativeObject == null || nativeObject.getMainImages() == null) {
                                    DefaultTagHolder.getInstance().log("ssp_load", "Native ad's nativeObject is empty,remove from list");
                                    iterator.remove();
                                    continue;
                                }
                                List<NativeBean.MainImagesDTO> mainImages = nativeObject.getMainImages();
                                if (mainImages == null || mainImages.isEmpty()) {
                                    DefaultTagHolder.getInstance().log("ssp_load", "Native ad's mainImages is empty,remove from list");
                                    iterator.remove();
                                    continue;
                                }
                                NativeBean.MainImagesDTO mainImagesDTO = mainImages.get(0);
                                if (mainImagesDTO == null || TextUtils.isEmpty(mainImagesDTO.getUrl())) {
                                    DefaultTagHolder.getInstance().log("ssp_load", "Native ad's url is empty,remove from list");
                                    iterator.remove();
                                    continue;
                                }
                            }
                            // Each surviving ad receives the fill time, the response-level cache
                            // time, A/B and extra info, the request bean, and its own second price
                            // copied in as the auction second price.
                            ad.setFill_ts(System.currentTimeMillis());
                            ad.setCacheTime(data.getCacheTime());
                            ad.setAbTest(data.getAbTest());
                            ad.setExtInfo(data.getExtInfo());
                            ad.setImpBeanRequest(bannerResponse.impBean);
                            ad.setAdSeatType(adSeatType);
                            ad.setAuctionSecondPrice(ad.getSecondPrice());
                            // A random UUID with its four dashes removed gives each ad a
                            // 32-character hex id.
                            ad.setUuid(UUID.randomUUID().toString().replaceAll("-", ""));
                            // Scales are attached only to ads that carry non-empty adm markup.
                            if (!TextUtils.isEmpty(ad.getAdm()) && scales != null) {
                                ad.setScales(scales);
                            }
                        }
                        // If destroy has run, the filtered list stays in ads but nothing is
                        // notified.
                        if (bannerResponse.listener == null) {
                            return;
                        }
                    }
                    // Reached only through the validation branch above, where the listener was
                    // just checked to be non-null.
                    if (!bannerResponse.ads.isEmpty()) {
                        bannerResponse.listener.onAdsLoaded(bannerResponse.ads);
                        AdsDTO adsDTO = bannerResponse.ads.get(0);
                        // Tracking and the count log run only when the first ad exists and is not
                        // an offline ad; the tracker receives the whole list.
                        if (!(adsDTO == null || adsDTO.isOfflineAd())) {
                            SspEventTracker.track(bannerResponse.ads, null, null);
                            Logger6.log(String.format(AppContextHolder2.getInstance().getContext().getString(R.string.t2), new Object[]{Integer.valueOf(bannerResponse.ads.size())}), Logger6.DEFAULT_TAG);
                            return;
                        }
                        return;
                    }
                    // Every ad was filtered out, so the failure carries SELF_AD_BE_FILTER and no
                    // ad list.
                    AdLoadCallback listener6 = bannerResponse.listener;
                    if (listener6 != null) {
                        listener6.handleAdFailure(null, TaErrorCode.SELF_AD_BE_FILTER, bannerResponse.impBean);
                    }
                }
            }

            @Override
            public void onError(TaErrorCode errorCode) {
                // The listener is told even when errorCode is null; only the log line needs a
                // non-null code.
                AdLoadCallback adLoadCallback = AdxBannerView.this.listener;
                if (adLoadCallback != null) {
                    adLoadCallback.handleAdFailure(null, errorCode, AdxBannerView.this.impBean);
                }
                if (errorCode != null) {
                    DefaultTagHolder.getInstance().log("ssp_load", "load ad error adError=" + errorCode.getErrorMessage());
                }
            }

            @Override
            protected void onResponse(
                    int responseCode, Object t) {
                // Passes the raw result into handleResponse, which expects an AdResponseBody.
                this.handleResponse(responseCode, (AdResponseBody) t);
            }
        })
        // Set the RequestBodyProvider for the AdRequest
        .setRequestBodyProvider(new AdRequestBuilder2.BodyProvider() {
            @Override
            public String getBody() {
                // Reads the impBean field at the moment the body is requested, not the bean that
                // was current when the request was built.
                return AdRequestBuilder.buildAdRequest(AdxBannerView.this.impBean);
            }
        })
        // Set the flags for the AdRequest
        .setFlags(RequestFlags.current())
        // Set the URL for the AdRequest
        .setUrl(ServerUrls.getHost() + ServerUrls.getAdPath())
        // Set the pmid for the AdRequest
        .setPmid(pmid)
        // Set the adx bean for the AdRequest
        .setImpBean(impBean);
        if (adRequest != null) {
            adRequest.execute();
        }
        return true;
    }

    public void setPmid(String pmid) {
        // Applies to the next loadAd and to the pmid check of any response still pending.
        this.pmid = pmid;
    }
}
