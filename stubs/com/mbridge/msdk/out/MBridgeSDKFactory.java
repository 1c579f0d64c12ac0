/*
 * Stand-in for the Mintegral SDK (not served): the one SDK object. Its start succeeds at once (no network)
 * and marks the plugin loaded; whether the next loads are filled is what a test sets (setNoFill).
 */
package com.mbridge.msdk.out;

import android.app.Application;

import com.mbridge.msdk.MBridgeSDK;

import java.util.HashMap;
import java.util.Map;

public final class MBridgeSDKFactory {
    private static final Sdk SDK = new Sdk();
    private static String noFillMessage;

    private MBridgeSDKFactory() {
    }

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }

    /** The next loads fail with this message (null: they are filled). */
    public static void setNoFill(String message) {
        noFillMessage = message;
    }

    public static String getNoFillMessage() {
        return noFillMessage;
    }

    static final class Sdk implements MBridgeSDK {
        private PLUGIN_LOAD_STATUS status = PLUGIN_LOAD_STATUS.INITIAL;

        @Override
        public PLUGIN_LOAD_STATUS getStatus() {
            return status;
        }

        @Override
        public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
            Map<String, String> map = new HashMap<>();
            map.put("appId", appId);
            map.put("appKey", appKey);
            return map;
        }

        @Override
        public void init(Map<String, String> configuration, Application application, SDKInitStatusListener listener) {
            status = PLUGIN_LOAD_STATUS.COMPLETED;
            listener.onInitSuccess();
        }
    }
}
