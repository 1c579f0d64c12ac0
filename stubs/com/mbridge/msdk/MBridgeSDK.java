/* Stand-in for the Mintegral (MBridge) SDK, which no registry serves: the SDK object that SdkInitializer starts. */
package com.mbridge.msdk;

import android.app.Application;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.Map;

public interface MBridgeSDK {
    enum PLUGIN_LOAD_STATUS { INITIAL, COMPLETED }

    PLUGIN_LOAD_STATUS getStatus();

    Map<String, String> getMBConfigurationMap(String appId, String appKey);

    void init(Map<String, String> configuration, Application application, SDKInitStatusListener listener);
}
