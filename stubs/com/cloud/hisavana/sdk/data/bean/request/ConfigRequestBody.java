// Stand-in for the Hisavana SDK's config request body (the SDK is not served).
package com.cloud.hisavana.sdk.data.bean.request;

import java.io.Serializable;

public class ConfigRequestBody implements Serializable {
    public ApplicationDTO application;
    public DeviceDTO device;
    public UserDTO user;
    public String applicationId;
    public boolean testRequest;
}
