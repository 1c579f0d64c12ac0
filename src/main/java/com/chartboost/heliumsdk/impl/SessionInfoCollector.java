/*
 * Collects app, device, locale, screen and identifier details into one attribute store that backs
 * the request parameters returned by getRequestParams. The constructor reads package info and
 * fills most entries once, then registers as a change listener on the settings store.
 * getRequestParams fills the device id and memory size lazily and rewrites both ad identifiers on
 * every call. onFromChange rewrites the four settings-derived values and then fires the context
 * provider's change notifier, so the same mutable store always reflects the latest settings.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;

import java.util.Locale;

import okhttp3.internal.connection.StringFog;

public final class SessionInfoCollector implements com.chartboost.heliumsdk.impl.SessionConfig, com.chartboost.heliumsdk.impl.ChangeListener {
    private ContextProvider contextSource;
    private String cachedDeviceId;
    private int cachedMemoryMb;
    /**
     * One instance shared for the object's lifetime and mutated in place, so callers holding the
     * returned store see later updates.
     */
    private com.chartboost.heliumsdk.impl.AttributeStore requestParams = new com.chartboost.heliumsdk.impl.AttributeStore();
    /**
     * Both times default to 0, so isUpdated stays false if the package lookup fails.
     */
    private long installTime = 0;
    private long updateTime = 0;
    private String versionName = "";
    private int versionCode = 0;
    private com.chartboost.heliumsdk.impl.SettingsStore networkMonitor;
    public SessionInfoCollector(ContextProvider switchFactory) {
        // If getPackageInfo throws, every later step is skipped: the store stays empty,
        // networkMonitor stays null and no listener is registered.
        try {
            // Set first because getDeviceId, called further down, reads contextSource.
            contextSource = switchFactory;
            Context context = switchFactory.getContext();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            this.installTime = packageInfo.firstInstallTime;
            this.updateTime = packageInfo.lastUpdateTime;
            this.versionName = packageInfo.versionName;
            this.versionCode = packageInfo.versionCode;

            int screenWidth = JsonConfigLoader.getIntValueAlt(context);
            int screenHeight = JsonConfigLoader.getIntValue(context);
            requestParams.putNumber(StringFog.decrypt(""), screenWidth);
            requestParams.putNumber(StringFog.decrypt(""), screenHeight);
            requestParams.putString(StringFog.decrypt(""), packageName);
            requestParams.putNumber(StringFog.decrypt(""), 1);
            // A null or empty model or release becomes an empty string, so the store never gets a
            // null for these entries.
            requestParams.putString(StringFog.decrypt(""), (Build.MODEL == null || TextUtils.isEmpty(Build.MODEL)) ? "" : Build.MODEL);
            requestParams.putString(StringFog.decrypt(""), (Build.VERSION.RELEASE == null || TextUtils.isEmpty(Build.VERSION.RELEASE)) ? "" : Build.VERSION.RELEASE);
            // Cached so getRequestParams only looks the id up again while it is still empty.
            cachedDeviceId = getDeviceId();
            requestParams.putString(StringFog.decrypt(""), cachedDeviceId);

            Locale locale;
            Resources resources = context.getResources();
            // On API 24 and above the first locale of the resource configuration is used; older
            // versions fall back to the JVM default locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = resources.getConfiguration().getLocales().get(0);
            } else {
                locale = Locale.getDefault();
            }

            requestParams.putString(StringFog.decrypt(""), locale.getLanguage());
            requestParams.putString(StringFog.decrypt(""), locale.getCountry());
            requestParams.putNumber(StringFog.decrypt(""), DisplayUtils.getDisplayValue());

            Point screenDimensions = DisplayUtils.getScreenSize(context);
            // Width and height go into a single string joined by a separator instead of two
            // numeric entries.
            requestParams.putString(StringFog.decrypt(""), screenDimensions.x +
                    StringFog.decrypt("") + screenDimensions.y);
            requestParams.putNumber(StringFog.decrypt(""), DisplayUtils.getScreenDensity(context));
            // bucket in [0, 1000) derived from the current time
            int sampleBucket = Math.abs(("" + System.currentTimeMillis()).hashCode()) % 1000;
            requestParams.putNumber(StringFog.decrypt(""), sampleBucket);
            requestParams.putNumber(StringFog.decrypt(""), contextSource.getCounter().getCount());

            // These extra entries are written only after an app update, when lastUpdateTime is
            // later than firstInstallTime.
            if (isUpdated()) {
                requestParams.putNumber(StringFog.decrypt(""), 1);
                requestParams.putString(StringFog.decrypt(""), this.versionName);
                requestParams.putNumber(StringFog.decrypt(""), this.versionCode);
                requestParams.putString(StringFog.decrypt(""),
                        StringFog.decrypt(""));
            }
            networkMonitor = com.chartboost.heliumsdk.impl.SettingsStore.getInstance(context);
            // The same four settings values are written again by onFromChange whenever the
            // settings store reports a change.
            requestParams.putString(StringFog.decrypt(""), networkMonitor.getCustomEndpoint());
            requestParams.putString(StringFog.decrypt(""), networkMonitor.resolveFallbackEndpoint());
            requestParams.putString(StringFog.decrypt(""), networkMonitor.resolveUserId());
            requestParams.putString(StringFog.decrypt(""), networkMonitor.buildDeviceToken());
            // Registered only after the initial values are stored, so a change callback overwrites
            // complete data.
            networkMonitor.addListener(this, false);
            Preferences ks = SharedPrefsProvider.getForFile(context, StringFog.decrypt(""));
            // The token is read from a preferences file, defaults to an empty string when absent,
            // and is passed to the ConfigStore2 singleton.
            ConfigStore2.Companion.getInstance().setToken(ks.getString(StringFog.decrypt(""), ""));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the id up again on each call; the constructor and getRequestParams keep the cached
     * copy.
     */
    public final String getDeviceId() {
        return ConnectivityHelper.getDeviceId(contextSource.getContext());
    }

    @Override
    public final int getHourOfDay() {
        return ActivityDays.getHourOfDay(contextSource.getContext(), System.currentTimeMillis());
    }

    @Override
    public final int getDayOfWeek() {
        return ActivityDays.getDayOfWeek(contextSource.getContext(), System.currentTimeMillis());
    }

    @Override
    public final boolean isUpdated() {
        // Example: install 1000, update 1000 gives false, as on a fresh install; update 2000 gives
        // true.
        return updateTime > installTime;
    }

    @Override
    public final AttributeStore getRequestParams() {

        // Fills in the device id here if the constructor got an empty or null one.
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = getDeviceId();
            requestParams.putString(StringFog.decrypt(""), cachedDeviceId);
        }

        // Both ad identifiers are looked up again on each call and overwrite the previous entries.
        String androidId = getAndroidId();
        requestParams.putString(StringFog.decrypt(""), androidId);

        String amazonAdId = getAmazonAdId();
        if (null == amazonAdId)
            amazonAdId = "";
        requestParams.putString(StringFog.decrypt(""), amazonAdId);

        // Zero means not yet read; for example 4194304 divided by 1024 stores 4096, and a result
        // of 0 makes the next call read it again.
        if (0 == cachedMemoryMb) {
            cachedMemoryMb = (int) (MemoryInfo.getTotalMemory() / 1024L);
            requestParams.putNumber(StringFog.decrypt(""), cachedMemoryMb);
        }

        return this.requestParams;
    }

    public final String getAndroidId() {
        return ConnectivityHelper.getAndroidId(contextSource.getContext());
    }

    @Override
    public final int getVersionCode() {
        return this.versionCode;
    }

    @Override
    public final void onFromChange(SettingsStore settings) {
        requestParams.putString(StringFog.decrypt(""), settings.getCustomEndpoint());
        requestParams.putString(StringFog.decrypt(""), settings.resolveFallbackEndpoint());
        requestParams.putString(StringFog.decrypt(""), settings.resolveUserId());
        requestParams.putString(StringFog.decrypt(""), settings.buildDeviceToken());
        // Fired only after all four entries are updated, so listeners read the new values.
        contextSource.getChangeNotifier().notifyChanged();
    }

    @Override
    public final String getVersionName() {
        return versionName;
    }

    /**
     * Any exception from Adjust is logged with its message, and an empty string is returned
     * instead.
     */
    public final String getAmazonAdId() {
        try {
            return Adjust.getAmazonAdId(contextSource.getContext());
        } catch (Exception e) {
            Logger7.log(StringFog.decrypt(""),
                    StringFog.decrypt("") +
                            e.getLocalizedMessage());
            return "";
        }
    }


}
