/*
 * Passes settings from the game to PushNotificationBridge, using the static context given to init.
 * The language, currency, placeholder and blocked-id setters return silently while sContext is
 * null. MainApp calls init in initApplication, so the setters work only after that has run.
 * setCallback and setEnterMainPageCompleted need no context.
 */
package com.quiz.lesad.questionking.bridge;

import android.content.Context;

import com.chartboost.heliumsdk.impl.LoggerService;
import com.chartboost.heliumsdk.impl.PushNotificationBridge;
import com.chartboost.heliumsdk.impl.ServiceRegistry;

public class WisdomBridge {
    public static WisdomBridge bridge;

    /**
     * Set only by init. The setters that use it check it for null.
     */
    public static Context sContext;

    public static WisdomBridge getInstance(){
        if(null == bridge){
            bridge = new WisdomBridge();
        }
        return bridge;
    }

    public void changeLanguage(String language){
        // Without a context the language change is dropped, and unlike the other setters this one
        // never logs.
        if(sContext!=null){
            PushNotificationBridge.INSTANCE.setLanguageCode(sContext,language);
        }
    }

    public void changeCurrency(String currency){
        if(sContext!=null){
            ServiceRegistry.instance.get(LoggerService.class).business("currency:"+currency);
            // Stored under this fixed key, so each call replaces the previous currency.
            PushNotificationBridge.INSTANCE.putSpValue(sContext,"key_current_currency",currency);
        }
    }

    public void changePermanentPlaceholder(String json){
        if(sContext!=null){
            ServiceRegistry.instance.get(LoggerService.class).business("placeholder:"+json);
            PushNotificationBridge.INSTANCE.setPermanentPlaceholder(sContext,json);
        }
    }

    public void setBlockIds(String ids){
        if(sContext!=null){
            // Here PushNotificationBridge is updated before logging. The other setters log first.
            PushNotificationBridge.INSTANCE.setBlockPushIds(sContext,ids);
            ServiceRegistry.instance.get(LoggerService.class).business("blockIds:"+ids);
        }
    }

    public void setCallback(WisdomUnityCallback callback){
        // Forwarded even before init, because this call does not depend on the context.
        PushNotificationBridge.INSTANCE.setCallback(callback);
    }

    public void setEnterMainPageCompleted(){
        PushNotificationBridge.INSTANCE.onGameMainPageEntered();
    }

    public static void init(Context context){
        sContext = context;
    }
}
