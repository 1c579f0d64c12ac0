/*
 * Eagerly created singleton that sets up the AppsFlyer SDK. It reads a key from a nested object of
 * the default JSON config and initializes AppsFlyer with that key, using itself as the conversion
 * listener. It stores the AppsFlyer UID as the settings fallback token, starts the SDK on the
 * Application, and registers a settings listener that passes the store's user id to AppsFlyer as
 * the customer user id.
 */
package com.chartboost.heliumsdk.impl;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import okhttp3.internal.connection.StringFog;

import org.json.JSONObject;

public final class AppsFlyerInitializer extends SdkInitHelper implements
    AppsFlyerConversionListener {

  private static final AppsFlyerInitializer INSTANCE = new AppsFlyerInitializer();
  private static String[] encryptedKeys = {StringFog.decrypt(""),
      StringFog.decrypt(""),
      StringFog.decrypt(""),
      StringFog.decrypt(""),
      StringFog.decrypt(""),
      StringFog.decrypt("")};
  private static String[] encryptedIds = {StringFog.decrypt(""),
      StringFog.decrypt("")};

  public static AppsFlyerInitializer getInstance() {
    return INSTANCE;
  }

  private static void setCustomerUserId2(String customerUserId) {
    AppsFlyerLib.getInstance().setCustomerUserId(customerUserId);
  }

  @Override
  public final void initialize(Context context) {
    // Runs before the init call, which passes the inherited context field of INSTANCE rather than
    // the context argument.
    super.initialize(context);
    JSONObject json = JsonConfigLoader.getDefaultJson(context);
    JSONObject networksJson = json.optJSONObject(StringFog.decrypt(""));

    String token = "";
    // If the nested object is missing, the key stays as the empty string.
    if (networksJson != null) {
      token = networksJson.optString(StringFog.decrypt(""));
    }

    String appsKey = token;
    if (appsKey == null) {
      throw new RuntimeException(StringFog.decrypt(""));
    }

    AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
    AppsFlyerInitializer listener = INSTANCE;
    AppsFlyerLib library = appsFlyer.init(appsKey, listener, listener.context);//init

    // The UID comes from the instance returned by init and is saved before start is called.
    String uid = library.getAppsFlyerUID(context);//uid
    SettingsStore.getInstance(context).setFallbackToken(uid);

    // The application context is cast because start needs an Application.
    Application application = (Application) context.getApplicationContext();
    library.start(application, appsKey);
    library.setCollectIMEI(false);

    // Each time the listener fires, it reads the current user id from the store and forwards it to
    // AppsFlyer.
    SettingsStore.getInstance(context).addListener(
        store -> setCustomerUserId2(store.getUserId()), true);

    AppsFlyerLib.getInstance().start(application);
  }
}
