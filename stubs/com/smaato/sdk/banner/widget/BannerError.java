// Stand-in for the Smaato SDK's banner error, which no registry serves: only the type that
// BannerEventDispatcher names.
package com.smaato.sdk.banner.widget;

public enum BannerError {
}
