/*
 * Sets up the application process in two stages. onCreate hands off to the static
 * safedk_MainApp_onCreate, which first runs the framework onCreate through superOnCreate and then,
 * in the main process only, starts tracking, config and ads before initApplication.
 * initApplication gives WisdomBridge its context, registers a single notification service object
 * in ServiceRegistry under several keys and asks DataStore for the A/B group, which is passed on
 * to the push module and ReviveEventTracker.
 */
package com.quiz.lesad;

import android.content.Context;
import androidx.multidex.MultiDex;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.chartboost.heliumsdk.impl.AdEvent;
import com.chartboost.heliumsdk.impl.ComponentProvider;
import com.chartboost.heliumsdk.impl.DataStore;
import com.chartboost.heliumsdk.impl.Logger2;
import com.chartboost.heliumsdk.impl.PushNotificationBridge;
import com.chartboost.heliumsdk.impl.PushNotificationConfig;
import com.chartboost.heliumsdk.impl.SdkManager3;
import com.chartboost.heliumsdk.impl.TrackingInitializer;
import com.chartboost.heliumsdk.impl.ConfigAndAdsInitializer;
import com.chartboost.heliumsdk.impl.ProcessUtils;
import com.chartboost.heliumsdk.impl.LoggerService;
import com.chartboost.heliumsdk.impl.ServiceRegistry;
import com.chartboost.heliumsdk.impl.TrackerService;
import com.quiz.lesad.questionking.ReviveEventTracker;
import com.quiz.lesad.questionking.WisdomNotificationServiceImpl;
import com.quiz.lesad.questionking.bridge.WisdomBridge;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MainApp extends MultiDexApplication
{

    /**
     * Set for every process, including ones that skip the rest of setup.
     */
    public static Context sContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so that MultiDex gets an attached base context.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/quiz/lesad/MainApp;->onCreate()V");
        // This hook runs before any of the app's own onCreate work, including the framework call.
        DexBridge.appClassOnCreateBefore(this);
        safedk_MainApp_onCreate(this);
    }

    /**
     * One notification service is registered under four keys, so all four ServiceRegistry lookups return the
     * same object.
     */
    private void initApplication(Context context){
        // Must come first, because WisdomBridge setters do nothing while its context is null.
        WisdomBridge.init(context);
        WisdomNotificationServiceImpl notificationService = WisdomNotificationServiceImpl.INSTANCE;
        // The service is initialised before it is registered, so every lookup returns an
        // initialised object.
        notificationService.init(this);
        ServiceRegistry moduleRegistry = ServiceRegistry.instance;
        moduleRegistry.register(ComponentProvider.class,notificationService);
        moduleRegistry.register(LoggerService.class,notificationService);
        moduleRegistry.register(TrackerService.class,notificationService);
        moduleRegistry.register(PushNotificationConfig.class,notificationService);
        ReviveEventTracker.INSTANCE.init(this);
        // The A/B group reaches the push module and ReviveEventTracker only on success. A failure is ignored.
        DataStore.Companion.getInstance().observe(new AdEvent() {
            @Override
            public void onSuccess() {
                String abGroup = DataStore.Companion.getInstance().getStorageId();
                // isReady is read when the callback fires, so its value depends on whether
                // SdkManager3 finished setup by then.
                PushNotificationBridge.INSTANCE.onAbCallback(MainApp.this.getApplicationContext(), abGroup, SdkManager3.Companion.getInstance().isReady(),true);
                ReviveEventTracker.INSTANCE.addReal(abGroup);

            }

            @Override
            public void onFailed(@NonNull String domain, @NonNull String msg) {

            }
        }, false);
        // Runs right after the request is issued, not after it succeeds.
        PushNotificationBridge.INSTANCE.initApplication(this);
    }

    // Application start-up: runs the framework onCreate first, then the app's own setup
    public static void safedk_MainApp_onCreate(MainApp app){
        // onCreate never calls super itself, so this call is the only route to the framework
        // onCreate.
        app.superOnCreate();
        sContext = app.getApplicationContext();
        // When ProcessUtils.isMainProcess(app) is false, only sContext is set and all other setup is skipped.
        if(ProcessUtils.isMainProcess(app)){
            // Tracking is started before config and ads, and both run before initApplication.
            TrackingInitializer.instance.init(app);
            ConfigAndAdsInitializer.instance.init(app);
            if (Logger2.isDebugEnabled()) {
                Logger2.log("unityVersion", "4.1.0");
            }
            app.initApplication(app);
        }
    }

    /**
     * The static helper cannot call super.onCreate, so this instance method does it on its behalf.
     */
    private void superOnCreate() {
        super.onCreate();
    }

}
