/*
 * Holds process-wide static settings for an event client: environment, hosts, paths, session and
 * user ids, timeout and encryption material. loadConfig must run before the URL getters, because
 * hosts and paths stay null until it fills them from a JSON string. getBaseUrl picks a host by
 * environment and a debug flag, and the gateway, content and API getters append a path to it.
 * loadConfig also settles aesKey, either as a locally generated AES key kept in preferences or as
 * the key bytes from the config.
 */
package com.chartboost.heliumsdk.impl;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import javax.crypto.KeyGenerator;

import org.json.JSONObject;

public class AthenaConfig {
    private static String environment = "online";
    private static boolean enabled = true;
    private static boolean trackingEnabled = false;
    private static boolean loggingEnabled = true;
    private static String devHost;
    private static String contentPath;
    private static boolean debug = false;
    private static String onlineCdn;
    private static String gatewayPath;
    private static String onlineUrl;
    private static String testCdn;
    private static String testUrl;
    public static String rawUrl;
    public static String apiUrl;
    private static String sessionId = "";
    private static String lastSessionId = "";
    private static String userId = "";
    /**
     * The default of 30 seconds is also the floor that setTimeoutMillis enforces.
     */
    private static long timeoutMillis = 30 * 1000L;
    private static int retryCount = 0;
    public static byte[] keyBytes;
    public static byte[] aesKey;
    public static byte[] ivBytes;
    /**
     * 10 * 1024 * 1024 = 10485760.
     */
    private static int maxCacheSize = 10 * 1024 * 1024;

    private static boolean debugLogs = false;

    public static String fallbackCdn;
    public static String fallbackDomain;
    public static String fallbackEndpoint;

    private static short shortSetting;


    @NonNull
    public static String getBaseUrl(boolean urlOrCdn) {
        String host;
        switch (environment) {
            case "dev":
                host = devHost;
                break;
            case "test":
                host = urlOrCdn ? testUrl : testCdn;
                break;

            default:
                host = urlOrCdn ? onlineUrl : onlineCdn;
        }

        try {
            // A true "debug.athena.test_mode" flag overrides the environment choice, even for dev.
            // If reading it throws, the trace is printed and the host chosen above is kept.
            if (AthenaUtils.getBoolean(AppContextHolder2.getInstance().getContext(), "debug.athena.test_mode", false)) {
                host = (urlOrCdn ? testUrl : testCdn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "https://" + host;
    }

    public static void setSessionId(String newSessionId) {
        SdkLogger2.INSTANCE.log("new sessionId = " + newSessionId);
        sessionId = newSessionId;
    }

    public static void loadConfig(String config) throws Exception {
        // A null or empty config leaves every field unchanged. getString throws on any missing
        // key, which stops loading with the earlier fields already assigned and aesKey untouched.
        if (TextUtils.isEmpty(config)) return;

        JSONObject json = new JSONObject(config);
        devHost = json.getString("d");
        testUrl = json.getString("tu");
        testCdn = json.getString("tc");
        onlineUrl = json.getString("ou");
        onlineCdn = json.getString("oc");
        contentPath = json.getString("c");
        gatewayPath = json.getString("g");
        rawUrl = json.getString("u");
        // Every "v2" in rawUrl becomes "v3"; for example "/v2/log" turns into "/v3/log".
        apiUrl = rawUrl.replace("v2", "v3");
        fallbackCdn = json.getString("fc");
        fallbackDomain = json.getString("fd");
        fallbackEndpoint = json.getString("fe");
        // getBytes() uses the platform default charset.
        keyBytes = json.getString("w").getBytes();
        ivBytes = json.getString("iv").getBytes();

        Preferences store = new Preferences(AppContextHolder2.getInstance().getContext(), "athena");

        try {
            // The default of 0 selects a locally stored key; any other value makes the config's
            // keyBytes the AES key.
            int def = store.getInt("athena_def", 0);
            if (def == 0) {
                // 加密密钥存在本地
                String ek = store.getString("athena_ea", "");
                // On first use a 128-bit AES key is generated and stored encoded under
                // "athena_ea". Later loads decode that stored value, so the key stays the same
                // across launches.
                if (TextUtils.isEmpty(ek)) {
                    KeyGenerator keyGen = KeyGenerator.getInstance("AES");
                    keyGen.init(128);
                    String key = AthenaUtils.encode(keyGen.generateKey().getEncoded());
                    store.putString("athena_ea", key);
                    ek = key;
                }

                aesKey = AthenaUtils.decode(ek);
            } else {
                aesKey = keyBytes;
            }

        } catch (Exception e) {
            // Any failure while generating, decoding or storing the key sets athena_def to 1, so
            // later loads skip the local key and use keyBytes directly.
            SdkLogger2.INSTANCE.error(Log.getStackTraceString(e));
            store.putInt("athena_def", 1);
            aesKey = keyBytes;
        }

    }

    public static void setUserId(String uid, boolean overwrite) {
        // An empty uid is ignored. An existing non-empty userId is replaced only when overwrite is
        // true.
        if (TextUtils.isEmpty(uid)) return;
        if (TextUtils.isEmpty(userId) || overwrite)
            userId = uid;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static void setTestEnvironment(boolean testEnv) {
        environment = testEnv ? "test" : "online";
    }

    public static boolean isTestEnvironment() {
        return TextUtils.equals(environment, "test");
    }

    public static String getGatewayUrl() {
        // Gateway and content URLs are built on the CDN host, while getApiUrl uses the URL host.
        return getBaseUrl(false) + gatewayPath;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void setDebugLogs(boolean dl) {
        debugLogs = dl;
    }

    public static void setTimeoutMillis(long timeout) {
        // Shorter values are raised to 30000: 5000 becomes 30000, and 45000 is kept.
        if (timeout < 30 * 1000)
            timeout = 30 * 1000;

        timeoutMillis = timeout;
    }

    public static boolean isDebugLogs() {
        return debugLogs;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static String getContentUrl() {
        return getBaseUrl(false) + contentPath;
    }

    public static String getLastSessionId() {
        return lastSessionId;
    }

    public static String getApiUrl() {
        return getBaseUrl(true) + apiUrl;
    }

    public static short getShortSetting() {
        return shortSetting;
    }

    public static long getTimeoutMillis() {
        return timeoutMillis;
    }

    public static void setTrackingEnabled(boolean tracking) {
        trackingEnabled = tracking;
    }

    public static String getUserId() {
        return userId;
    }

    public static int getMaxCacheSize() {
        return maxCacheSize;
    }

}
