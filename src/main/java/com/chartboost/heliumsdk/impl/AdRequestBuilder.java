/*
 * Produces JSON strings for a config request and for an ad request. Each kind starts from its own
 * lazily built, cached body, created once from device, app and network data. Each call then adds
 * per-request fields such as ids, test flag and location, and serializes the result with
 * GsonUtil.r4Kc. Any Throwable along the way is logged through DefaultTagHolder, and the method
 * returns an empty string instead of JSON.
 */
package com.chartboost.heliumsdk.impl;

import android.text.TextUtils;
import android.util.Log;

import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.request.AdxRequestBody;
import com.cloud.hisavana.sdk.data.bean.request.ApplicationDTO;
import com.cloud.hisavana.sdk.data.bean.request.ConfigRequestBody;
import com.cloud.hisavana.sdk.data.bean.request.DeviceDTO;
import com.cloud.hisavana.sdk.data.bean.request.UserDTO;
import com.cloud.sdk.commonutil.gsonutil.GsonUtil;

import java.util.Locale;

public class AdRequestBuilder {

    /**
     * Template for ad requests, built with biddingReq false, so it may carry an antifraud token;
     * it is copied for each request.
     */
    private static AdxRequestBody baseBody;
    /**
     * Template for config requests, built with biddingReq true, so it never carries an antifraud
     * token; its application and device objects are reused directly.
     */
    private static AdxRequestBody configBody;

    private static AdxRequestBody buildBody(final boolean biddingReq) {
        AdxRequestBody base = new AdxRequestBody();
        ApplicationDTO app = new ApplicationDTO();
        app.setPackageName(AppPackageInfo.getPackageName());
        app.setInstallTime(AppPackageInfo.getInstallTime());
        app.setVersion(DeviceInfo2.getInstallId());
        app.setSdkVersion(DeviceInfo2.getVersionName());
        app.setSdkVersionCode(20300);
        app.setUserAgent(DeviceInfo2.getDeviceName());
        base.application = app;

        DeviceDTO device = new DeviceDTO();
        device.setType(DeviceInfo2.getNetworkType());
        device.setBrand(DeviceInfo2.getBrand());
        device.setModel(DeviceInfo2.getModel());
        device.setMaker(DeviceInfo2.getManufacturer());
        device.setOsType(1);
        device.setOsVersion(DeviceInfo2.getUserAgent());
        device.setLanguage(Locale.getDefault().getLanguage());
        // The enum's ordinal is sent as text, so reordering that enum's constants changes the
        // value sent for the same network state.
        device.setNetworkConnectionType(NetworkStateUtil.getNetworkState(AppContextHolder2.getInstance().getContext()).ordinal() + "");
        device.setOperatorType(DeviceInfo2.getCarrierSuffix() + DeviceInfo2.getCarrierPrefix());
        device.setIpAddress(RequestInfo.getIpAddress());
        device.setGaid(RequestInfo.getGaid());

        device.setImsi(DeviceInfo2.getCarrierPrefix());
        device.setScreenWidth(DeviceInfo2.getApiLevel());
        device.setScreenHeight(DeviceInfo2.getDeviceType());
        device.setScreenDensity(DeviceInfo2.getOsVersionCode());
        // The token is read only while building baseBody; configBody skips this branch because it
        // is built with true.
        if (!biddingReq && AntifraudHelper.isEnabled()) {
            String str = AntifraudHelper.getToken();
            if (!TextUtils.isEmpty(str)) {
                device.setAntifraud(str);
            }
        }

        base.device = device;
        return base;
    }

    public static String buildConfigRequest() {
        String header = "";
        try {
            // True only on the call that created configBody, which tells the GAID check below
            // whether the device data is fresh.
            boolean baseIsNew = initConfigBody();
            ConfigRequestBody body = new ConfigRequestBody();
            // These are the cached objects themselves, not copies, so setting the GAID on
            // body.device below also changes configBody for later calls.
            body.application = configBody.application;
            body.device = configBody.device;
            body.user = new UserDTO();
            body.applicationId = ViewabilityFlags.appId;
            body.testRequest = ViewabilityFlags.isTestRequest();

            // A body built just now already asked RequestInfo for the GAID; a reused body is
            // refilled only while its GAID is still empty.
            if (!baseIsNew && body.device != null && TextUtils.isEmpty(body.device.getGaid())) {
                body.device.setGaid(RequestInfo.getGaid());
            }
            body.user.setBaseStation(RequestInfo.getBaseStation());
            body.user.setLatitude(LocationCache.getLatitude());
            body.user.setLongitude(LocationCache.getLongitude());
            body.user.setCoordTime(LocationCache.getCoordTime());

            return GsonUtil.r4Kc(body);
        } catch (Throwable e) {
            // The catch path always yields an empty string, so callers cannot tell a failure from
            // an empty payload by the return value alone.
            header = "";
            DefaultTagHolder.getInstance().logError(Log.getStackTraceString(e));
        }

        return header;
    }

    public static String buildAdRequest(final AdxImpBean p) {
        String header = "";
        try {
            boolean baseIsNew = initBaseBody();
            AdxRequestBody body = AdxRequestBody.copy(baseBody);
            // A non-empty requestId from the caller is kept; null or empty gets a fresh one from
            // UniqueIdGenerator.
            body.requestId = !TextUtils.isEmpty(p.requestId) ? p.requestId : UniqueIdGenerator.generateId();
            body.testRequest = ViewabilityFlags.isTestRequest();
            body.applicationId = ViewabilityFlags.appId;
            body.defaultAd = false;
            body.offlineAd = p.offlineAd;

            body.codeSeat.setId(p.pmid);
            body.codeSeat.setType(p.adt);
            body.codeSeat.setAdCount(p.mAdCount);
            // The slot is always sent with width and height 0, whatever the caller's bean holds.
            body.codeSeat.setWidth(0);
            body.codeSeat.setHeight(0);

            if (!baseIsNew && body.device != null && TextUtils.isEmpty(body.device.getGaid())) {
                body.device.setGaid(RequestInfo.getGaid());
            }

            body.user.setBaseStation(RequestInfo.getBaseStation());
            body.user.setLatitude(LocationCache.getLatitude());
            body.user.setLongitude(LocationCache.getLongitude());
            body.user.setCoordTime(LocationCache.getCoordTime());

            return GsonUtil.r4Kc(body);
        } catch (Throwable e) {
            header = "";
            DefaultTagHolder.getInstance().logError(Log.getStackTraceString(e));
        }

        return header;
    }

    /**
     * Synchronized so that concurrent first calls build configBody once; only the call that builds
     * it gets true.
     */
    private static synchronized boolean initConfigBody() {
        if (configBody == null) {
            configBody = buildBody(true);
            return true;
        }
        return false;
    }

    /**
     * Same one-time build for baseBody, under the same class lock as initConfigBody.
     */
    private static synchronized boolean initBaseBody() {
        if (baseBody == null) {
            baseBody = buildBody(false);
            return true;
        }
        return false;
    }
}
