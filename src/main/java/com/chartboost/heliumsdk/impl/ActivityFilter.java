/*
 * Sorts the app's own activities by their manifest metadata, then answers for a given Activity
 * whether an ad may be shown there and whether it is the launcher activity. The constructor does
 * every package lookup once and fills two disjoint name sets plus a launcher name. shouldShowAd
 * and isAdReady only read that state, and both first reject null activities and any that
 * isSkippedActivity reports. An activity counts as skipped when its class was flagged in metadata
 * or when its launching Intent carries a true boolean extra.
 */
package com.chartboost.heliumsdk.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import okhttp3.internal.connection.StringFog;

public final class ActivityFilter implements ActivityPredicate {
    /**
     * Class names of activities whose metadata boolean was not true; shouldShowAd can only succeed
     * for these.
     */
    private Set<String> allActivities = new HashSet<>();
    /**
     * Names whose metadata boolean was true; each activity goes into exactly one of the two sets,
     * so the sets never overlap.
     */
    private Set<String> flaggedActivities = new HashSet<>();
    /**
     * Stays null if neither the metadata nor the launch intent yields a name.
     */
    private String launcherActivityName;

    public ActivityFilter(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // GET_META_DATA is what fills ActivityInfo.metaData; without it every metaData would
            // be null and all activities would land in allActivities.
            PackageInfo packageInfo  = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
            for (ActivityInfo activity : packageInfo.activities) {
                if (activity != null) {
                    // This presence check only triggers a log line and does not affect how the
                    // activity is sorted.
                    if (activity.metaData != null
                            && activity.metaData.containsKey(StringFog.decrypt(""))) {
                        Logger2.log(SdkManager2.placeholder, StringFog.decrypt("") + activity.name
                                + StringFog.decrypt("") + StringFog.decrypt("")
                                + StringFog.decrypt(""));
                    }
                    // Bundle.getBoolean returns false for a missing key, so activities without the
                    // entry go to allActivities.
                    if (activity.metaData != null
                            && activity.metaData.getBoolean(StringFog.decrypt(""))) {
                        flaggedActivities.add(activity.name);
                    } else {
                        allActivities.add(activity.name);
                    }

                    // The null check keeps the first matching activity in manifest order and
                    // ignores later matches.
                    if (launcherActivityName == null
                            && activity.metaData != null
                            && activity.metaData.getBoolean(StringFog.decrypt(""))) {
                        launcherActivityName = activity.name;
                    }
                }
            }

            // Falls back to the package's launch intent only when no metadata entry named a
            // launcher.
            if (TextUtils.isEmpty(launcherActivityName)) {
                Intent launchIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());

                if (launchIntent != null && launchIntent.getComponent() != null) {
                    launcherActivityName = launchIntent.getComponent().getClassName();
                }
                if (!TextUtils.isEmpty(launcherActivityName)) {
                    Logger2.log(SdkManager2.placeholder,
                            StringFog.decrypt("") + launcherActivityName
                                    + StringFog.decrypt(""));
                }
            }
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            // When the package is not found, both sets stay empty and the launcher stays null, so
            // shouldShowAd and isAdReady then return false for every activity.
            nameNotFoundException.printStackTrace();
        }
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit in the app's flags; any exception, such as one from a null
     * context, yields false.
     */
    public static boolean isDebuggable(Context context) {
        try {
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                return true;
            }
        } catch (Exception ignore) {

        }

        return false;
    }

    @Override
    public final boolean shouldShowAd(Activity activity) {
        if (activity == null) {
            return false;
        }

        if (isSkippedActivity(activity)) {
            return false;
        }

        // Flagged names never enter allActivities, so a true result means the class is unflagged
        // and its intent lacks the skip extra.
        return allActivities.contains(activity.getComponentName().getClassName());
    }

    @Override
    public final boolean isAdReady(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (isSkippedActivity(activity)) {
            return false;
        }

        // Prevents calling equals on a null launcher name.
        if (TextUtils.isEmpty(launcherActivityName)) {
            return false;
        }
        // Compares the exact class name; for example, a launcher of "a.Main" matches only an
        // activity whose component class is "a.Main".
        return launcherActivityName.equals(activity.getComponentName().getClassName());
    }

    public final boolean isSkippedActivity(Activity activity) {
        if (activity == null) {
            // Both callers check for null before calling, so this branch matters only to outside
            // callers.
            return false;
        }
        if (flaggedActivities.contains(activity.getComponentName().getClassName())) {
            return true;
        }
        return hasSkipExtra(activity.getIntent());
    }

    public final boolean hasSkipExtra(Intent intent) {
        if (intent != null) {
            // A missing extra reads as false.
            return intent.getBooleanExtra(StringFog.decrypt(""), false);
        }
        return false;
    }
}
