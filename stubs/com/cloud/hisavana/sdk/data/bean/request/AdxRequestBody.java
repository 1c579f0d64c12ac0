// Stand-in for the Hisavana SDK's ad request body (the SDK is not served): app, device, user and
// code seat parts and the request's flags.
package com.cloud.hisavana.sdk.data.bean.request;

import java.io.Serializable;

public class AdxRequestBody implements Serializable {
    public ApplicationDTO application;
    public DeviceDTO device;
    public UserDTO user = new UserDTO();
    public CodeSeatDTO codeSeat = new CodeSeatDTO();
    public String requestId;
    public boolean testRequest;
    public String applicationId;
    public boolean defaultAd;
    public boolean offlineAd;

    /** A new body sharing the app and device parts, with its own user and code seat. */
    public static AdxRequestBody copy(AdxRequestBody base) {
        AdxRequestBody body = new AdxRequestBody();
        body.application = base.application;
        body.device = base.device;
        return body;
    }
}
