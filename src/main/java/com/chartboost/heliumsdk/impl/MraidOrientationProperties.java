/*
 * Holds an orientation setting as an int code, 0 portrait, 1 landscape and 2 none, following the
 * list order in parseOrientation. resolveOrientation turns the code into an ActivityInfo
 * screen-orientation constant, and getForceOrientationName turns it back into text for toString.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.content.pm.ActivityInfo;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class MraidOrientationProperties {
   public boolean allowOrientationChange;
   public int forceOrientation;

   public MraidOrientationProperties(boolean allowOrientationChange, int forceOrientation) {
      this.forceOrientation = forceOrientation;
      this.allowOrientationChange = allowOrientationChange;
   }

   public static int parseOrientation(String forceOrientation) {
      int index = Arrays.asList("portrait", "landscape", "none").indexOf(forceOrientation);
      // Unknown or null text falls back to 2: "sideways" gives index -1 and so 2, the same as
      // "none".
      return index != -1 ? index : 2;
   }

   public int resolveOrientation(@NonNull Context context) {
      // A configuration orientation of 1 is ORIENTATION_PORTRAIT.
      boolean portrait = context.getResources().getConfiguration().orientation == 1;
      // With no forced orientation, allowing changes gives UNSPECIFIED; otherwise the current
      // orientation is locked, so a landscape device with allowOrientationChange false yields
      // SCREEN_ORIENTATION_LANDSCAPE.
      return this.forceOrientation == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : (this.forceOrientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : (this.allowOrientationChange ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : (portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)));
   }

   public String getForceOrientationName() {
      String orientation = "error";
      switch (this.forceOrientation) {
         case 0:
            orientation = "portrait";
            break;
         case 1:
            orientation = "landscape";
            break;
         // Falls through into default and returns "none"; codes outside 0 to 2 return "error".
         case 2:
            orientation = "none";
         default:
            return orientation;
      }
      return orientation;
   }

   public String toString() {
      return "MRAIDOrientationProperties{allowOrientationChange=" + this.allowOrientationChange + ", forceOrientation=" + this.getForceOrientationName() + '}';
   }
}
