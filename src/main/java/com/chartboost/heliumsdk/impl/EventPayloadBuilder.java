/*
 * Adds session, device and request attributes to analytics events and ad cache entries, reading
 * them from an AdSessionProvider. onStart writes a fixed set of session, network, level and
 * app-state fields into an EventBuilder, and onStop stamps the current date; both wrap their
 * writes in builder.disable() and builder.enable(). onError reads the session's AttributeStore.
 * When the entry JSON has either of two marker keys, it merges request attributes, flags and
 * screen size into a nested object and writes that object back right away. Otherwise it hands the
 * entry JSON to an AttributesCallback for an asynchronous fetch. Each JSON write in onError
 * catches and prints its own exception, so one failed key does not stop the rest.
 */
package com.chartboost.heliumsdk.impl;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Date;

import okhttp3.internal.connection.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventPayloadBuilder extends BaseEventHandler {
   /**
    * Read on every call rather than cached, so each handler uses the session config, context and
    * level source the provider returns at that moment.
    */
   private AdSessionProvider sessionProvider;

   public EventPayloadBuilder(AdSessionProvider sessionProvider) {
      this.sessionProvider = sessionProvider;
   }

   /**
    * Copies one key from the store, but only if the payload lacks it, so values already in the
    * payload win. Types are tried in the order string, number, boolean, date, and the first match
    * is used. A date is written as epoch milliseconds through getTime(). A key the store holds
    * under none of these types is skipped. A JSONException is printed and swallowed.
    */
   private static void putValue(JSONObject payload, AttributeStore store, String key) {
      if (!payload.has(key)) {
         if (store.containsString(key)) {
            try {
               payload.put(key, store.getString(key));
            } catch (JSONException e) {
               e.printStackTrace();
            }
         } else if (store.containsNumber(key)) {
            try {
               payload.put(key, store.getNumber(key));
            } catch (JSONException e) {
               e.printStackTrace();
            }
         } else if (store.containsBoolean(key)) {
            try {
               payload.put(key, store.getBoolean(key));
            } catch (JSONException e) {
               e.printStackTrace();
            }
         } else if (store.containsDate(key)) {
            try {
               payload.put(key, store.getDate(key).getTime());
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

      }
   }

   @Override
   public final void onStart(EventBuilder builder) {
      SessionConfig sessionConfig = this.sessionProvider.getSessionConfig();
      builder.disable();
      builder.putNumber(StringFog.decrypt(""), sessionConfig.isUpdated() ? 1 : 0);
      builder.putString(StringFog.decrypt(""), sessionConfig.getVersionName());
      builder.putNumber(StringFog.decrypt(""), sessionConfig.getVersionCode());
      builder.putString(StringFog.decrypt(""), StringFog.decrypt("") + StringFog.decrypt(""));
      // Connection type and VPN presence are read live from NetworkUtils2 on each call, not from
      // the session config. The VPN result is written as 1 or 0, like the updated flag above.
      builder.putNumber(StringFog.decrypt(""), NetworkUtils2.getConnectionTypeId(this.sessionProvider.getContext()));
      builder.putNumber(StringFog.decrypt(""), sessionConfig.getHourOfDay());
      builder.putNumber(StringFog.decrypt(""), NetworkUtils2.hasActiveVpnInterface() ? 1 : 0);
      builder.putNumber(StringFog.decrypt(""), sessionConfig.getDayOfWeek());
      builder.putString(StringFog.decrypt(""), StringFog.decrypt(""));
      builder.putString(StringFog.decrypt(""), StringFog.decrypt(""));
      builder.putString(StringFog.decrypt(""), StringFog.decrypt(""));
      // The token comes from the ConfigStore2 singleton, not from the session provider.
      builder.putString(StringFog.decrypt(""), ConfigStore2.Companion.getInstance().getToken());
      int level = this.sessionProvider.getLevelSource().getLevel();
      int overrideLevel = this.sessionProvider.getLevelSource().getOverrideLevel();
      // A non-negative override replaces the base level. For example, base 5 with override -1
      // keeps 5, and base 5 with override 0 gives 0.
      if (overrideLevel >= 0) {
         level = overrideLevel;
      }

      // Only a final level of exactly -1 is left out. Any other value, including other negatives,
      // is written.
      if (level != -1) {
         builder.putNumber(StringFog.decrypt(""), level);
      }

      builder.putNumber(StringFog.decrypt(""), AppRuntime.Companion.getInstance().getState());
      builder.enable();
   }

   @Override
   public final void onError(AdCacheEntry entry) {
      AttributeStore store = this.sessionProvider.getSessionConfig().getRequestParams();
      // With no request-parameter store, onError does nothing at all.
      if (store != null) {
         // Either marker key selects the synchronous merge below; if neither is present, control
         // falls through to the asynchronous request.
         if (entry.getJson().has(StringFog.decrypt("")) || entry.getJson().has(StringFog.decrypt(""))) {
            JSONObject payload = null;

            try {
               // getJSONObject throws JSONException when the key is missing or is not an object.
               // In that case payload stays null and a new object is started just below.
               payload = entry.getJson().getJSONObject(StringFog.decrypt(""));
            } catch (JSONException e) {
               e.printStackTrace();
            }

            if (payload == null) {
               payload = new JSONObject();
            }

            // putValue never overwrites, so values the nested object already carried take priority
            // over the store.
            putValue(payload, store, StringFog.decrypt(""));
            putValue(payload, store, StringFog.decrypt(""));
            putValue(payload, store, StringFog.decrypt(""));
            putValue(payload, store, StringFog.decrypt(""));
            putValue(payload, store, StringFog.decrypt(""));

            // Unlike putValue, these direct puts overwrite an existing key. This key and the next
            // are copied only when the stored value is a String; any other type is skipped.
            try {
               Object value = store.getValue(StringFog.decrypt(""));
               if (value instanceof String) {
                  payload.put(StringFog.decrypt(""), value);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            try {
               Object value = store.getValue(StringFog.decrypt(""));
               if (value instanceof String) {
                  payload.put(StringFog.decrypt(""), value);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            // This key is written even when the store has no string for it, as the empty string.
            try {
               Object value = store.getValue(StringFog.decrypt(""));
               String text = value instanceof String ? (String)value : "";
               payload.put(StringFog.decrypt(""), text);
            } catch (Exception e) {
               e.printStackTrace();
            }

            try {
               // The value is written as boolean true only when the stored int equals 1, and 0 is
               // the default when absent. For example, 2 gives false.
               int flag = store.getInt(StringFog.decrypt(""), 0);
               payload.put(StringFog.decrypt(""), flag == 1);
            } catch (Exception e) {
               e.printStackTrace();
            }

            // These three keys accept a String or a Number unchanged. Anything else, including
            // null, leaves the key out.
            try {
               Object value = store.getValue(StringFog.decrypt(""));
               if (value instanceof String || value instanceof Number) {
                  payload.put(StringFog.decrypt(""), value);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            try {
               Object value = store.getValue(StringFog.decrypt(""));
               if (value instanceof String || value instanceof Number) {
                  payload.put(StringFog.decrypt(""), value);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            try {
               Object value = store.getValue(StringFog.decrypt(""));
               if (value instanceof String || value instanceof Number) {
                  payload.put(StringFog.decrypt(""), value);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            putValue(payload, store, StringFog.decrypt(""));
            putValue(payload, store, StringFog.decrypt(""));
            putValue(payload, store, StringFog.decrypt(""));
            // Width and height in pixels come from Resources.getSystem() and overwrite any values
            // already under those keys.
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

            try {
               payload.put(StringFog.decrypt(""), displayMetrics.widthPixels);
            } catch (Exception e) {
               e.printStackTrace();
            }

            try {
               payload.put(StringFog.decrypt(""), displayMetrics.heightPixels);
            } catch (Exception e) {
               e.printStackTrace();
            }

            putValue(payload, store, StringFog.decrypt(""));
            putValue(payload, store, StringFog.decrypt(""));
            putValue(payload, store, StringFog.decrypt(""));

            try {
               // The enriched object is stored back into the entry JSON, replacing any earlier
               // value under that key. The return that follows keeps the asynchronous path from
               // also running.
               entry.getJson().put(StringFog.decrypt(""), payload);
            } catch (JSONException e) {
               e.printStackTrace();
            }
            return;
         }

         // No stored payload yet: fetch the attributes asynchronously
         JSONObject json = entry.getJson();
         JSONObject target = json == null ? new JSONObject() : json;
         // The callback receives this handler and the target JSON, and the attributes arrive after
         // onError has returned.
         store.requestAttributes(new AttributesCallback(this, target));
      }
   }

   @Override
   public final void onStop(EventBuilder builder) {
      // Stamps the current time under one key, wrapped in disable() and enable() in the same way
      // as onStart.
      builder.disable();
      builder.putDate(StringFog.decrypt(""), new Date());
      builder.enable();
   }
}
