package com.chartboost.heliumsdk.impl;

import android.content.Context;

import com.transsion.sdk.oneid.OneIDException;

/**
 * Process-wide holder of a OneIdClient made from the application context. initialize creates the
 * single instance with double-checked locking on the first call with a non-null context, then
 * starts the client with the retry count. getInstance returns null until initialize has created
 * the instance.
 */
public class OneIdManager {
   static transient boolean enabled = true;
   private final Context appContext;
   private final OneIdClient client;
   private static volatile OneIdManager instance;

   private OneIdManager(Context context) {
      this.appContext = context;
      this.client = OneIdClient.getInstance(context.getApplicationContext());
      ContextHolder.init(context.getApplicationContext());
   }

   public static void initialize(Context context, int retryTimes) {
      // With a null context and no instance yet nothing is created, so the check below
      // dereferences null.
      if (context != null && instance == null) {
         synchronized(OneIdManager.class) {
            if (instance == null) {
               instance = new OneIdManager(context);
            }
         }
      }

      if (instance.appContext == null || instance.client == null) {
         throw new OneIDException("OneID not init yet");
      }

      // Runs on every initialize call, not only the first.
      instance.client.start(retryTimes);
   }

   public static OneIdManager getInstance() {
      return instance;
   }

   public String getId() {
      // An empty string stands in when no client exists.
      return this.client != null ? this.client.getOneId() : "";
   }

   public static boolean isEnabled() {
      return enabled;
   }
}
