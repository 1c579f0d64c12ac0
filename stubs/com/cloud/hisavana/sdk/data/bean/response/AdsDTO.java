// Stand-in for the Hisavana ad SDK's ad bean (the SDK is not served): one ad as the server sends
// it, with its native object (logo, texts, button). Serializable, as it travels in an intent.
package com.cloud.hisavana.sdk.data.bean.response;

import java.io.Serializable;

public class AdsDTO implements Serializable {
    private String applicationTitle;
    private NativeObject nativeObject;
    private Integer installApk;
    private int calledUrlType;
    private String pslinkAppName;
    private String deepLinkUrlFirst;

    public String getApplicationTitle() {
        return applicationTitle;
    }

    public void setApplicationTitle(String applicationTitle) {
        this.applicationTitle = applicationTitle;
    }

    public NativeObject getNativeObject() {
        return nativeObject;
    }

    public void setNativeObject(NativeObject nativeObject) {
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

    /** The ad's native parts: logo, title, description and button text. */
    public static class NativeObject implements Serializable {
        private Image logo;
        private String buttonText;

        public Image getLogo() {
            return logo;
        }

        public void setLogo(Image logo) {
            this.logo = logo;
        }

        public String getLogoUrl() {
            return logo == null ? null : logo.getUrl();
        }

        /** The button's text as the server sent it. */
        public String getButtonTxt(Integer installApk) {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }
    }

    /** An image of the ad: its address. */
    public static class Image implements Serializable {
        private String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
