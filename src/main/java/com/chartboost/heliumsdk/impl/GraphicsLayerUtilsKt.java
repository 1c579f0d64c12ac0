/*
 * Supplies static fallbacks for GraphicsLayerScope members. Density conversions between dp, sp,
 * pixels and sizes go to DensityDefaults, while the shadow-color and render-effect properties are
 * fixed. Each getter returns the library default shadow color or null. Each setter forwards to an
 * empty default that discards its argument, so a value that is set is never returned by the
 * matching getter.
 */
package com.chartboost.heliumsdk.impl;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.GraphicsLayerScopeKt;
import androidx.compose.ui.graphics.RenderEffect;
import androidx.compose.ui.unit.DpRect;

import org.jetbrains.annotations.Nullable;

public final class GraphicsLayerUtilsKt {
   /**
    * defaultSetSpotShadowColor has an empty body, so the color is dropped. The render-effect and
    * ambient-color setters work the same way.
    */
   public static void setSpotShadowColor(GraphicsLayerScope scope, long color) {
      defaultSetSpotShadowColor(scope, color);
   }

   public static void setRenderEffect(GraphicsLayerScope scope, RenderEffect effect) {
      defaultSetRenderEffect(scope, effect);
   }

   /**
    * The overload picked by the argument type decides which DensityDefaults helper runs.
    * toPx(scope, 2f) calls dpToPx, while toPx(scope, 2L) calls spToPx. Likewise, toSp(scope, 1)
    * takes the int overload rather than the float one, so literal types matter.
    */
   public static long toSp(GraphicsLayerScope scope, float value) {
      return DensityDefaults.floatToSp(scope, value);
   }

   public static void setAmbientShadowColor(GraphicsLayerScope scope, long color) {
      defaultSetAmbientShadowColor(scope, color);
   }

   public static Rect toRect(GraphicsLayerScope scope, DpRect rect) {
      return DensityDefaults.toRect(scope, rect);
   }

   /**
    * toSize and toDpSize take and return sizes packed in a long, not a single dimension.
    */
   public static long toSize(GraphicsLayerScope scope, long size) {
      return DensityDefaults.dpSizeToSize(scope, size);
   }

   public static float toPx(GraphicsLayerScope scope, long value) {
      return DensityDefaults.spToPx(scope, value);
   }

   public static long dpToSp(GraphicsLayerScope scope, float dp) {
      return DensityDefaults.dpToSp(scope, dp);
   }

   public static long toSp(GraphicsLayerScope scope, int value) {
      return DensityDefaults.intToSp(scope, value);
   }

   /**
    * Always null, since defaultRenderEffect ignores anything passed to the setter.
    */
   public static RenderEffect getRenderEffect(GraphicsLayerScope scope) {
      return defaultRenderEffect(scope);
   }

   /**
    * The spot and ambient getters both return the same library default, so the two colors are
    * never different here.
    */
   public static long defaultAmbientShadowColor(GraphicsLayerScope scope) {
      return GraphicsLayerScopeKt.getDefaultShadowColor();
   }

   @Nullable
   public static RenderEffect defaultRenderEffect(GraphicsLayerScope scope) {
      return null;
   }

   public static float toPx(GraphicsLayerScope scope, float dp) {
      return DensityDefaults.dpToPx(scope, dp);
   }

   public static void defaultSetSpotShadowColor(GraphicsLayerScope scope, long color) {}

   public static long defaultSpotShadowColor(GraphicsLayerScope scope) {
      return GraphicsLayerScopeKt.getDefaultShadowColor();
   }

   public static float toDp(GraphicsLayerScope scope, float value) {
      return DensityDefaults.floatToDp(scope, value);
   }

   public static long getSpotShadowColor(GraphicsLayerScope scope) {
      return defaultSpotShadowColor(scope);
   }

   public static void defaultSetRenderEffect(GraphicsLayerScope scope, @Nullable RenderEffect effect) {}

   public static long toDpSize(GraphicsLayerScope scope, long size) {
      return DensityDefaults.sizeToDpSize(scope, size);
   }

   public static void defaultSetAmbientShadowColor(GraphicsLayerScope scope, long color) {}

   public static long getAmbientShadowColor(GraphicsLayerScope scope) {
      return defaultAmbientShadowColor(scope);
   }

   public static float toDp(GraphicsLayerScope scope, int value) {
      return DensityDefaults.intToDp(scope, value);
   }

   /**
    * The float overload rounds through the dp helper, and the long overload below rounds through
    * the sp helper.
    */
   public static int roundToPx(GraphicsLayerScope scope, float dp) {
      return DensityDefaults.roundDpToPx(scope, dp);
   }

   public static int roundToPx(GraphicsLayerScope scope, long value) {
      return DensityDefaults.roundSpToPx(scope, value);
   }

   public static float toDp(GraphicsLayerScope scope, long value) {
      return DensityDefaults.spToDp(scope, value);
   }
}
