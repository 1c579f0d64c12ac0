package com.unity3d.splash.services.ads.adunit;

import android.app.Activity;

/** Stand-in for Unity Ads' ad unit activity: a plain activity. */
public class AdUnitActivity extends Activity {
}
