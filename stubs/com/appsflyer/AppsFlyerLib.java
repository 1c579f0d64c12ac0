// Stand-in for the AppsFlyer SDK, which no registry serves: one instance a process, keeping what it is
// given (dev key, listener, customer user id, whether it was started, the events logged); its UID is
// made once, from the time and a random number. Nothing is sent.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AppsFlyerLib {
    private static AppsFlyerLib instance;
    private final List<Map<String, Object>> loggedEvents = new ArrayList<>();
    private String devKey;
    private AppsFlyerConversionListener conversionListener;
    private String uid;
    private String customerUserId;
    private boolean started;
    private boolean collectImei = true;

    private AppsFlyerLib() {
    }

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    public String getAppsFlyerUID(Context context) {
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new Random().nextLong());
        }
        return uid;
    }

    public void start(Application application, String devKey) {
        this.devKey = devKey;
        started = true;
    }

    public void start(Application application) {
        started = true;
    }

    public void setCollectIMEI(boolean collect) {
        collectImei = collect;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void logEvent(Context context, String name, Map<String, Object> values) {
        loggedEvents.add(values);
    }

    public String getDevKey() {
        return devKey;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public boolean isStarted() {
        return started;
    }

    public List<Map<String, Object>> getLoggedEvents() {
        return loggedEvents;
    }
}
