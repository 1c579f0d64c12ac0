/*
 * Stand-in for the Mintegral SDK (not served): the one SDK object. Its start succeeds at once (no network)
 * and marks the plugin loaded; whether the next loads are filled, with which reward, is what a test sets (setFill,
 * setNoFill): until then they are not.
 */
package com.mbridge.msdk.out;

import android.app.Application;

import com.mbridge.msdk.MBridgeSDK;

import java.util.HashMap;
import java.util.Map;

public final class MBridgeSDKFactory {
    private static final Sdk SDK = new Sdk();
    private static String noFillMessage = "no fill";
    private static RewardInfo reward;

    private MBridgeSDKFactory() {
    }

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }

    /** The next loads are filled; a rewarded video's completed view gives this reward. */
    public static void setFill(String rewardName, String rewardAmount) {
        noFillMessage = null;
        reward = new RewardInfo(true, rewardName, rewardAmount);
    }

    /** The next loads fail with this message. */
    public static void setNoFill(String message) {
        noFillMessage = message;
    }

    public static RewardInfo getReward() {
        return reward;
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
