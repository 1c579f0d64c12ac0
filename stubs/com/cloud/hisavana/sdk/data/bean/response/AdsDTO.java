// Stand-in for the Hisavana ad SDK's ad bean (the SDK is not served): one ad as the server sends
// it (texts, images, markup, prices, tracking links) and what the SDK notes on it while loading and
// showing. Plain fields with their accessors; Serializable, as it travels in an intent.
package com.cloud.hisavana.sdk.data.bean.response;

import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;

import java.io.Serializable;
import java.util.List;

public class AdsDTO implements Serializable {
    private String applicationTitle;
    private NativeBean nativeObject;
    private Integer installApk;
    private int calledUrlType;
    private String pslinkAppName;
    private String deepLinkUrlFirst;
    private Long id;
    private String adCreativeId;
    private String adImgUrl;
    private String adChoiceImageUrl;
    private int adPsType;
    private String adm;
    private Integer codeSeatType;
    private double firstPrice;
    private double secondPrice;
    private double auctionSecondPrice;
    private Integer imageWidth;
    private Integer imageHeight;
    private AdxImpBean impBeanRequest;
    private String materialStyle;
    private String packageName;
    private List<String> scales;
    private int showNum;
    private List<String> showTrackingUrls;
    private String clickUrl;
    private boolean offlineAd;
    private Boolean ACReady;
    private String abTest;
    private String adSeatType;
    private long cacheTime;
    private String extInfo;
    private long fill_ts;
    private String clickid;
    private int showReportTimeType;
    private int source;
    private String triggerId;
    private String uuid;

    public String getApplicationTitle() {
        return applicationTitle;
    }

    public void setApplicationTitle(String applicationTitle) {
        this.applicationTitle = applicationTitle;
    }

    public NativeBean getNativeObject() {
        return nativeObject;
    }

    public void setNativeObject(NativeBean nativeObject) {
        this.nativeObject = nativeObject;
    }

    public Integer getInstallApk() {
        return installApk;
    }

    public void setInstallApk(Integer installApk) {
        this.installApk = installApk;
    }

    public int getCalledUrlType() {
        return calledUrlType;
    }

    public void setCalledUrlType(int calledUrlType) {
        this.calledUrlType = calledUrlType;
    }

    public String getPslinkAppName() {
        return pslinkAppName;
    }

    public void setPslinkAppName(String pslinkAppName) {
        this.pslinkAppName = pslinkAppName;
    }

    public String getDeepLinkUrlFirst() {
        return deepLinkUrlFirst;
    }

    public void setDeepLinkUrlFirst(String deepLinkUrlFirst) {
        this.deepLinkUrlFirst = deepLinkUrlFirst;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAdCreativeId() {
        return adCreativeId;
    }

    public void setAdCreativeId(String adCreativeId) {
        this.adCreativeId = adCreativeId;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public String getAdChoiceImageUrl() {
        return adChoiceImageUrl;
    }

    public void setAdChoiceImageUrl(String adChoiceImageUrl) {
        this.adChoiceImageUrl = adChoiceImageUrl;
    }

    public int getAdPsType() {
        return adPsType;
    }

    public void setAdPsType(int adPsType) {
        this.adPsType = adPsType;
    }

    public String getAdm() {
        return adm;
    }

    public void setAdm(String adm) {
        this.adm = adm;
    }

    public Integer getCodeSeatType() {
        return codeSeatType;
    }

    public void setCodeSeatType(Integer codeSeatType) {
        this.codeSeatType = codeSeatType;
    }

    public double getFirstPrice() {
        return firstPrice;
    }

    public void setFirstPrice(double firstPrice) {
        this.firstPrice = firstPrice;
    }

    public double getSecondPrice() {
        return secondPrice;
    }

    public void setSecondPrice(double secondPrice) {
        this.secondPrice = secondPrice;
    }

    public double getAuctionSecondPrice() {
        return auctionSecondPrice;
    }

    public void setAuctionSecondPrice(double auctionSecondPrice) {
        this.auctionSecondPrice = auctionSecondPrice;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(Integer imageHeight) {
        this.imageHeight = imageHeight;
    }

    public AdxImpBean getImpBeanRequest() {
        return impBeanRequest;
    }

    public void setImpBeanRequest(AdxImpBean impBeanRequest) {
        this.impBeanRequest = impBeanRequest;
    }

    public String getMaterialStyle() {
        return materialStyle;
    }

    public void setMaterialStyle(String materialStyle) {
        this.materialStyle = materialStyle;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public List<String> getScales() {
        return scales;
    }

    public void setScales(List<String> scales) {
        this.scales = scales;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public List<String> getShowTrackingUrls() {
        return showTrackingUrls;
    }

    public void setShowTrackingUrls(List<String> showTrackingUrls) {
        this.showTrackingUrls = showTrackingUrls;
    }


    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public boolean isOfflineAd() {
        return offlineAd;
    }

    public void setOfflineAd(boolean offlineAd) {
        this.offlineAd = offlineAd;
    }

    public Boolean getACReady() {
        return ACReady;
    }

    public void setACReady(Boolean ACReady) {
        this.ACReady = ACReady;
    }

    public String getAbTest() {
        return abTest;
    }

    public void setAbTest(String abTest) {
        this.abTest = abTest;
    }

    public String getAdSeatType() {
        return adSeatType;
    }

    public void setAdSeatType(String adSeatType) {
        this.adSeatType = adSeatType;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public long getFill_ts() {
        return fill_ts;
    }

    public void setFill_ts(long fill_ts) {
        this.fill_ts = fill_ts;
    }

    public String getClickid() {
        return clickid;
    }

    public void setClickid(String clickid) {
        this.clickid = clickid;
    }

    public int getShowReportTimeType() {
        return showReportTimeType;
    }

    public void setShowReportTimeType(int showReportTimeType) {
        this.showReportTimeType = showReportTimeType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getTriggerId() {
        return triggerId;
    }

    public void setTriggerId(String triggerId) {
        this.triggerId = triggerId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
