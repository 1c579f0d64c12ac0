/*
 * Base loader for one ad code seat. loadAd makes fresh ids and runs loadAdInternal on a background
 * task. That method fetches the seat config, chooses an online or offline source from network
 * state and the offline-preferred switch, enforces the show-count limit, and may arm a timeout or
 * query the offline cache. All results come back through the shared loadCallback, which marks each
 * ad with its source and trigger id, hands it to the subclass's handleAdList and passes load,
 * show, click, close and error events to the listener. The flags loading, timedOut, loaded, showed
 * and usingCache are shared by the callback, the timer task and the load path. While timedOut is
 * set, later load and error callbacks are dropped.
 */
package com.chartboost.heliumsdk.impl;

import com.cloud.hisavana.sdk.R;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.hisavana.sdk.data.bean.response.BidInfo;
import com.cloud.hisavana.sdk.data.bean.response.ConfigCodeSeatDTO;
import com.cloud.sdk.commonutil.gsonutil.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractAdLoader2 {
    protected int adsPerRequest = 1;

    /**
     * Set by loadAd. When true, errors and timeouts reach the listener as onBiddingFailed rather
     * than onError or onTimeOut.
     */
    protected boolean biddingMode;

    /**
     * Assigned only while still null, so the first non-null config is kept and later loads do not
     * replace it.
     */
    protected ConfigCodeSeatDTO configSeat;

    protected String codeSeatId;

    protected String requestId;

    protected String triggerId;

    /**
     * Passed to trackError. It is cleared when the offline fallback starts and set to the cache's
     * message when no offline ad is found.
     */
    private String lastErrorMessage;
    private EmptyStub adInfo;

    /**
     * When true, the online branch is skipped even with a network, so adSource becomes 1 and the
     * offline branch runs.
     */
    private boolean offlinePreferred ;

    /**
     * 0 for an online attempt and 1 for an offline attempt. It is recomputed on each config
     * callback and used by tracking and applySource.
     */
    private int adSource;

    /**
     * 60 * 1000 ms is one minute, applied each time startTimeout arms the timer.
     */
    private int timeoutMillis = 60 * 1000;

    private final DelayedTaskTimer timer = new DelayedTaskTimer();

    /**
     * When true and the online branch is not taken, the load fails with NETWORK_ERROR instead of
     * trying the offline cache.
     */
    protected boolean offline;

    /**
     * Set by handleTimeout and cleared by startTimeout or resetState. While true, load and error
     * callbacks return early.
     */
    protected boolean timedOut = false;

    protected boolean loading = false;

    protected boolean loaded = false;

    protected boolean showed = false;

    /**
     * Starts at 1 and is decremented on every onAdShow. It is never reset, so showed turns true at
     * the first show that has a listener and the counter at 0 or below.
     */
    private AtomicInteger showCounter = new AtomicInteger(1);

    /**
     * Only passed through to trackRequest.
     */
    protected int loadMode = 1;

    private AdListener3 listener;

    //是否使用缓存
    private boolean usingCache = false;

    public AbstractAdLoader2(int adType, String codeSeatId) {
        this.codeSeatId = codeSeatId;
    }

    /**
     * Clears the per-load flags but leaves loading and showCounter untouched.
     */
    private void resetState() {
        timedOut = false;
        loaded = false;
        showed = false;
        usingCache = false;
    }

    /**
     * One callback shared by subclasses through getLoadCallback, by the offline-cache query and by
     * the timeout task. Each method acts on this loader's fields.
     */
    protected AdLoadCallback loadCallback = new AdLoadCallback() {

        @Override
        public void onAdsLoaded(List<AdsDTO> adList) {
            // A null or empty list is only logged. Nothing reaches the listener and loading is not
            // cleared here.
            if (adList == null || adList.isEmpty()) {
                DefaultTagHolder.getInstance().log("ssp", "adList is empty");
                return;
            }
            // Every ad gets its source and the current triggerId before any timeout check.
            for (AdsDTO ad : adList) {
                applySource(ad);
                ad.setTriggerId(triggerId);
            }
            AdsDTO adsDTO = adList.get(0);
            // Only the first ad's impression bean records whether the response came after the
            // timeout (1) or not (0).
            if (adsDTO != null && adsDTO.getImpBeanRequest() != null) {
                adsDTO.getImpBeanRequest().isTimeOut = timedOut ? 1 : 0;
            }
            // Late responses are marked but never reach handleAdList.
            if (timedOut) {
                DefaultTagHolder.getInstance().log("ssp", "Request time out");
                return;
            } else {
                handleAdList(adList);
            }
        }

        @Override
        public void handleAdFailure(List<AdsDTO> adsDTOList, TaErrorCode error, AdxImpBean adxImpBean) {
            // adxImpBean is dereferenced directly, so callers must pass a non-null bean.
            adxImpBean.isTimeOut = timedOut ? 1 : 0;
            super.handleAdFailure(adsDTOList, error, adxImpBean);

            // A failure during an offline-cache attempt ends the load with that error. Any other
            // failure starts one offline-cache try, and that sets usingCache so a second failure
            // cannot loop.
            if (usingCache) {
                onError(error);
            } else {
                fallbackToOfflineCache();
            }
        }

        @Override
        public void onAdClicked() {
            onClicked();
            if (listener != null) {
                DefaultTagHolder.getInstance().log("ssp", "onAdClicked");
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            // The subclass hook runs before tracking and the listener call.
            onClosedHook();
            SspEventTracker.trackClosed(AbstractAdLoader2.this.getCurrentAd());
            if (listener != null) {
                DefaultTagHolder.getInstance().log("ssp", "onAdClosed");
                listener.onAdClosed();
            }
        }

        @Override
        public void onAdLoaded() {
            // loading is cleared first, even when the result is then dropped for a timeout.
            loading = false;
            // 超时后的回调，不做处理
            if (timedOut) {
                DefaultTagHolder.getInstance().log("ssp", "Request time out");
                return;
            }
            // Stops the timer so it cannot fire after a successful load.
            cancelTimeout();
            loaded = true;
            onLoaded();

            SspEventTracker.trackLoaded(getCurrentAd(), triggerId, adSource);
            if (listener != null) {
                DefaultTagHolder.getInstance().log("ssp", "onAdLoaded");
                listener.onAdLoaded();
            }
            LifecycleMonitorManager.getInstance().notifyState(3);
        }

        @Override
        public void onAdLoaded(List<AdResponseState> infos) {
            loading = false;
            // 超时后的回调，不做处理
            if (timedOut) {
                DefaultTagHolder.getInstance().log("ssp", "Request time out");
                return;
            }

            cancelTimeout();
            // The hook gets the raw list, while the listener gets only the non-null entries, and
            // only when there is at least one.
            onNativeAdsLoaded(infos);
            loaded = true;
            if (listener != null) {
                if (infos != null) {
                    SspEventTracker.trackLoaded(getCurrentAd(), triggerId, adSource);
                    DefaultTagHolder.getInstance().log("ssp", "onAdLoaded TadNativeInfos size is:=" + infos.size());
                    // For [a, null, b] the listener receives [a, b]. For [null] it is not called.
                    List<AdResponseState> tadNativeInfos = ListFilters.filterNonNull(infos);
                    if (null != tadNativeInfos && tadNativeInfos.size() > 0) {
                        listener.onAdLoaded(tadNativeInfos);
                    }
                }
            }
            LifecycleMonitorManager.getInstance().notifyState(3);
        }

        @Override
        public void onAdShow() {
            onAdShown();
            showCounter.decrementAndGet();
            // Trace: the first show with a listener takes the counter from 1 to 0, sets showed and
            // notifies. A later show goes to -1 and is skipped because showed is now true.
            if (listener != null && !showed) {
                showed = showCounter.get() <= 0;
                DefaultTagHolder.getInstance().log("ssp", "onAdShow");
                listener.onAdShow();
            }
        }

        @Override
        public void onError(TaErrorCode error) {
            // Same order as onAdLoaded: clear loading, drop if timed out, otherwise cancel the
            // timer before reporting.
            loading = false;
            // 超时后的回调，不做处理
            if (timedOut) {
                DefaultTagHolder.getInstance().log("ssp", "Request time out");
                return;
            }
            cancelTimeout();
            onLoadFailed(error);

            //上报请求错误
            SspEventTracker.trackError(null, triggerId, adSource, lastErrorMessage);
            if (listener != null) {
                DefaultTagHolder.getInstance().log("ssp", "adError：=" + error.getErrorMessage());
                if (biddingMode) {
                    listener.onBiddingFailed(error);
                } else {
                    listener.onError(error);
                }
            }
        }

        @Override
        public void onTimeOut() {
            // Goes through handleTimeout so a subclass override also applies to timer-driven
            // timeouts.
            handleTimeout();
        }
    };


    /**
     * Mapping: an offline attempt (adSource 1) gives 3 for every ad. On an online attempt, an ad
     * flagged offline gives 2 and any other gives 1. For example, adSource 0 with isOfflineAd true
     * gives 2.
     */
    private void applySource(AdsDTO ad) {
        if (ad == null) {
            return;
        }
        int source;
        if (adSource == 1) {
            source = 3;
        } else if (ad.isOfflineAd()) {
            source = 2;
        } else {
            source = 1;
        }
        ad.setSource(source);
    }

    /**
     * Sets usingCache before querying, so a failure reported through the callback ends the load
     * instead of querying again. The cache result re-enters loadCallback as a loaded list or as
     * AD_NO_CACHED.
     */
    private void fallbackToOfflineCache() {
        usingCache = true;

        lastErrorMessage = "";
        Logger6.log(AppContextHolder2.getInstance().getContext().getString(R.string.r4Kc), Logger6.LEVEL_WARN);
        HeaderCache.getInstance().queryOfflineAd(codeSeatId, false, new HeaderCache.OfflineAdCallback() {
            @Override
            public void onResult(AdsDTO offlineAd, String errorMessage) {
                // The detailed text is built only when ViewabilityFlags is enabled; otherwise an
                // empty string is logged.
                DefaultTagHolder.getInstance().log("ssp", ViewabilityFlags.isEnabled() ? ("当前离线广告 == " + GsonUtil.r4Kc(offlineAd) + "，数据库中离线广告状态str == " + errorMessage) : "");

                List<AdsDTO> adList = new ArrayList<>();
                adList.add(offlineAd);
                // A null offlineAd means nothing usable is cached. The cache's message is kept for
                // trackError and the load fails with AD_NO_CACHED.
                if (offlineAd != null && !adList.isEmpty()) {
                    loadCallback.onAdsLoaded(adList);
                } else {
                    lastErrorMessage = errorMessage;
                    loadCallback.onError(TaErrorCode.AD_NO_CACHED);
                }
            }
        });
    }

    /**
     * 离线尝试优先开关，默认不开启
     *
     * @param offlinePreferred 离线尝试优先开关
     */
    public void setOfflinePreferred(boolean offlinePreferred) {
        this.offlinePreferred = offlinePreferred;
    }

    /**
     * Cancels any running timer before re-arming it with timeoutTask, so at most one timeout is
     * pending.
     */
    protected void startTimeout(){
        timedOut = false;
        timer.cancel();
        timer.setTimeoutListener(timeoutTask);
        timer.setTimeoutMillis(timeoutMillis);
        timer.start();
    }

    protected void onAdShown() {
    }

    protected void onClosedHook() {
    }

    /**
     * 获取离线状态
     *
     * @return -1 不存在；0，在线；1，离线
     */
    public int getOfflineAdState() {
        if (getCurrentAd() != null && getCurrentAd().getImpBeanRequest() != null) {
            return getCurrentAd().getImpBeanRequest().offlineAd ? 1 : 0;
        }
        return -1;
    }

    public AdLoadCallback getLoadCallback() {
        return loadCallback;
    }
    protected void onClicked() {
    }

    protected void onNativeAdsLoaded(List<AdResponseState> infos) {
    }

    protected void onLoaded() {
    }

    protected void onLoadFailed(TaErrorCode error) {
    }

    protected abstract void handleAdList(List<AdsDTO> adList);

    /**
     * After this, callbacks still update state, but every listener call is skipped because
     * listener is null.
     */
    public void destroy() {
        cancelTimeout();
        resetState();
        listener = null;
        Logger6.clearListener();
    }

    /**
     * Ignored while a load is in progress. Each accepted call gets a new triggerId, which is used
     * in tracking and as the bidding token.
     */
    public void loadAd(boolean isBiddingAd) {
        if (loading) {
            return;
        }
        this.biddingMode = isBiddingAd;

        //创建唯一 Id
        triggerId = UniqueIdGenerator.generateId();

        requestId = UniqueIdGenerator.generateId();
        scheduleLoad(requestId);
    }

    /**
     * loading becomes true only when the task actually runs loadAdInternal, not at scheduling
     * time.
     */
    protected void scheduleLoad(String requestId) {
        this.requestId = requestId;
        SdkTaskRunner.execute(new SdkTaskRunner.Task() {

            @Override
            public void run() {
                loadAdInternal();
            }
        });
    }

    public void loadAdInternal() {
        // Set before the config fetch. The callbacks clear it, and so do the missing-config and
        // show-limit branches.
        loading = true;

        CodeSeatConfigManager.getInstance().getConfig(codeSeatId, false, new CodeSeatConfigManager.ConfigCallback() {
            @Override
            public void onConfig(ConfigCodeSeatDTO code) {
                DefaultTagHolder.getInstance().log("ssp", "loadAdInternal ");

                // Online (0) needs a network and offlinePreferred off; anything else is offline
                // (1).
                if (NetworkUtils.isNetworkAvailable()&&!offlinePreferred) {
                    adSource = 0;
                } else {
                    adSource = 1;
                }
                if (configSeat == null) {
                    configSeat = code;
                }

                // A missing config is still tracked as a request, then fails with
                // CONFIG_IS_NOT_EXIT_ERROR.
                if (code == null) {
                    DefaultTagHolder.getInstance().log("ssp", "当前代码位不存在 ----->" + codeSeatId);
                    SspEventTracker.trackRequest(AbstractAdLoader2.this.getAdType(), triggerId, codeSeatId, loadMode, adSource);
                    loadCallback.onError(TaErrorCode.CONFIG_IS_NOT_EXIT_ERROR);
                    loading = false;
                    return;
                } else {
                    if(ViewabilityFlags.isEnabled()){
                        Logger6.log(String.format(AppContextHolder2.getInstance().getContext().getString(R.string.bj0d40n0),
                                configSeat.isOfflineAdEnable(), configSeat.getAdShowCountLimit(), configSeat.getCurrentShowTimes(),
                                configSeat.getCarouselTime(), configSeat.getCarouselCount())
                                , Logger6.LEVEL_INFO);
                        HeaderCache.getInstance().printOfflineAds(codeSeatId);
                    }
                    // A limit of -1 or lower means unlimited. Otherwise loading is allowed while
                    // currentShowTimes < limit: with limit 3, a count of 2 passes and 3 fails with
                    // CONFIG_SHOW_COUNT_LIMIT_ERROR.
                    if (code.getAdShowCountLimit() <= -1 || code.getCurrentShowTimes() < code.getAdShowCountLimit()) {
                        if (NetworkUtils.isNetworkAvailable()&&!offlinePreferred) {
                            SspEventTracker.trackRequest(getAdType(), triggerId, codeSeatId, loadMode, adSource);
                            // On the online branch, flags are reset and the timeout armed only
                            // when the subclass enables bidding.
                            if(isBiddingEnabled()){
                                resetState();
                                startTimeout();
                            }
                        }else if(AbstractAdLoader2.this.offline){
                            loadCallback.onError(TaErrorCode.NETWORK_ERROR);
                        } else {
                            // Flags are reset and the timer armed before the cache query, so a
                            // slow lookup can still time out.
                            resetState();

                            startTimeout();
                            SspEventTracker.trackRequest(AbstractAdLoader2.this.getAdType(), triggerId, codeSeatId, loadMode, adSource);
                            fallbackToOfflineCache();
                        }
                    } else {
                        DefaultTagHolder.getInstance().log("ssp", "当前代码位展示次数达到上限 ----- 已展示次数=" + code.getCurrentShowTimes() + "  展示上限=" + code.getAdShowCountLimit());
                        SspEventTracker.trackRequest(getAdType(), triggerId, codeSeatId, loadMode, adSource);
                        loadCallback.onError(TaErrorCode.CONFIG_SHOW_COUNT_LIMIT_ERROR);
                        loading = false;
                    }
                }
            }
        });
    }

    protected abstract boolean isBiddingEnabled();

    protected abstract AdsDTO getCurrentAd();

    public void setListener(AdListener3 listener) {
        this.listener = listener;
    }

    public abstract
    int getAdType();

    public void setAdInfo(EmptyStub info) {
        adInfo = info;
    }

    public EmptyStub getAdInfo() {
        return adInfo;
    }

    /**
     * Setting timedOut makes later load and error callbacks return early. Bidding loads report
     * LOAD_AD_TIMEOUT_ERROR through onBiddingFailed.
     */
    protected void handleTimeout() {
        timedOut = true;
        if (listener != null) {
            DefaultTagHolder.getInstance().log("ssp", "onTimeOut");
            if (biddingMode) {
                listener.onBiddingFailed(TaErrorCode.LOAD_AD_TIMEOUT_ERROR);
            } else {
                listener.onTimeOut();
            }
        }
    }

    // ================ 超时管理

    protected void cancelTimeout() {
        timer.cancel();
    }

    /**
     * Runs when the timer fires. It clears loading so a new loadAd is accepted, then routes
     * through loadCallback.onTimeOut.
     */
    private final DelayedTaskTimer.TimeoutListener timeoutTask = new DelayedTaskTimer.TimeoutListener() {
        @Override
        public void onTimeout() {
            loading = false;
            if (loadCallback != null) {
                loadCallback.onTimeOut();
            }
        }
    };

    /**
     * Does nothing if dto or listener is null. The bid carries the ad's first price, this seat,
     * the creative id, triggerId as the token, and USD as the currency.
     */
    protected void notifyBiddingSuccess(AdsDTO dto){
        if(dto!=null&&listener!=null){
            BidInfo info=new BidInfo();
            info.setPrice(dto.getFirstPrice());
            info.setCodeSeatId(codeSeatId);
            info.setAdCreativeId(dto.getAdCreativeId());
            info.setBiddingToken(triggerId);
            info.setCurrency(AdActionNames.Currency.USD);
            listener.onBiddingSuccess(info);
        }
    }

}
