// Stand-in for the Hisavana ad SDK's native part of an ad (the SDK is not served): logo, title,
// description, button text and main images.
package com.cloud.hisavana.sdk.data.bean.response;

import java.io.Serializable;
import java.util.List;

public class NativeBean implements Serializable {
    private MainImagesDTO logo;
    private String titleTxt;
    private String descriptionTxt;
    private String buttonTxt;
    private List<MainImagesDTO> mainImages;

    public MainImagesDTO getLogo() {
        return logo;
    }

    public void setLogo(MainImagesDTO logo) {
        this.logo = logo;
    }

    public String getLogoUrl() {
        return logo == null ? null : logo.getUrl();
    }

    public String getTitleTxt() {
        return titleTxt;
    }

    public void setTitleTxt(String titleTxt) {
        this.titleTxt = titleTxt;
    }

    public String getDescriptionTxt() {
        return descriptionTxt;
    }

    public void setDescriptionTxt(String descriptionTxt) {
        this.descriptionTxt = descriptionTxt;
    }

    /** The button's text as the server sent it. */
    public String getButtonTxt(Integer installApk) {
        return buttonTxt;
    }

    public void setButtonTxt(String buttonTxt) {
        this.buttonTxt = buttonTxt;
    }

    public List<MainImagesDTO> getMainImages() {
        return mainImages;
    }

    public void setMainImages(List<MainImagesDTO> mainImages) {
        this.mainImages = mainImages;
    }

    /** An image of the ad: its address. */
    public static class MainImagesDTO implements Serializable {
        private String url;

        public MainImagesDTO(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
