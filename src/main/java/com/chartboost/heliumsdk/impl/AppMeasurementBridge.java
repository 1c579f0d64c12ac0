/*
 * Declares an API that clears, sets and lists conditional user properties, reads user properties
 * and their limit, and logs events, together with the public data holder those property calls
 * exchange. Methods marked @WorkerThread are expected to run off the main thread. The @Size
 * annotations bound string lengths that callers must respect.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;
import java.util.Map;

public interface AppMeasurementBridge {

     @KeepForSdk
     static class ConditionalUserProperty  {

       @KeepForSdk
       public boolean active;

       @KeepForSdk
       public long creationTimestamp;

       @Nullable
       @KeepForSdk
       public Bundle expiredEventParams;

       @Nullable
       @KeepForSdk
       public String expiredEventName;

       @Nullable
       @KeepForSdk
       public Bundle triggerParams;

       @KeepForSdk
       public long triggerTimeout;

       @Nullable
       @KeepForSdk
       public String triggeredEventName;

       @Nullable
       @KeepForSdk
       public String triggerEventName;

       @KeepForSdk
       public long triggeredTimestamp;

       @Nullable
       @KeepForSdk
       public Object value;

       @KeepForSdk
       public long timeToLive;

       @Nullable
       @KeepForSdk
       public String timedOutEventName;

       @Nullable
       @KeepForSdk
       public Bundle timedOutEventParams;

       /**
        * Must be set before the holder is passed to setConditionalUserProperty, because it is
        * declared non-null.
        */
       @NonNull
       @KeepForSdk
       public String origin;

       @NonNull
       @KeepForSdk
       public String name;

    }

    /**
     * The property name must be 1 to 24 characters long; appId and bundle may be null.
     */
    @KeepForSdk
    void clearConditionalUserProperty(@NonNull @Size(min = 1L, max = 24L) String conditionalUserPropertyName, @Nullable String appId, @Nullable Bundle bundle);

    @WorkerThread
    @KeepForSdk
    int getMaxUserProperties(@NonNull @Size(min = 1L) String appId);

    /**
     * The prefix, when given, must be 1 to 23 characters long; the returned list is declared
     * non-null.
     */
    @NonNull
    @WorkerThread
    @KeepForSdk
    List<ConditionalUserProperty> getConditionalUserProperties(@NonNull String appId, @Nullable @Size(max = 23L, min = 1L) String propertyNamePrefix);

    /**
     * The boolean selects whether internal properties are included; the returned map is declared
     * non-null.
     */
    @NonNull
    @WorkerThread
    @KeepForSdk
    Map<String, Object> getUserProperties(boolean includeInternal);

    /**
     * Takes two non-null strings, named name and params, and an optional Bundle named value.
     */
    @KeepForSdk
    void logEvent(@NonNull String name, @NonNull String params, @Nullable Bundle value);

    @KeepForSdk
    void setConditionalUserProperty(@NonNull ConditionalUserProperty conditionalUserProperty);

    }
