// Stand-in for the AppsFlyer SDK, which no registry serves: the conversion listener that init is given.
// The app implements none of its callbacks, and the stand-in calls none.
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
