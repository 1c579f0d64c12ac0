// Stand-in for the Hisavana ad SDK's PS response bean (the SDK is not served): the data of a PS ad
// screen, its image links and its list of apps. Serializable, as it travels in an intent.
package com.cloud.hisavana.sdk.data.bean.response;

import java.io.Serializable;
import java.util.List;

public class AdPsResponseBody implements Serializable {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO implements Serializable {
        private List<PsLinkListDTO> psLinkList;
        private List<String> gpLinkList;

        public List<PsLinkListDTO> getPsLinkList() {
            return psLinkList;
        }

        public void setPsLinkList(List<PsLinkListDTO> psLinkList) {
            this.psLinkList = psLinkList;
        }

        public List<String> getGpLinkList() {
            return gpLinkList;
        }

        public void setGpLinkList(List<String> gpLinkList) {
            this.gpLinkList = gpLinkList;
        }
    }

    /** One app of the list: its icon, name, rating, size and link. */
    public static class PsLinkListDTO implements Serializable {
        private String icon;
        private String appName;
        private String star;
        private long size;
        private String dpLink;

        public PsLinkListDTO() {
        }

        public PsLinkListDTO(String icon, String appName, String star, long size, String dpLink) {
            this.icon = icon;
            this.appName = appName;
            this.star = star;
            this.size = size;
            this.dpLink = dpLink;
        }

        public String getIcon() {
            return icon;
        }

        public String getAppName() {
            return appName;
        }

        public String getStar() {
            return star;
        }

        public long getSize() {
            return size;
        }

        public String getDpLink() {
            return dpLink;
        }
    }
}
