// Stand-in for the Smaato SDK's banner view, which no registry serves: only the listener type that
// BannerEventDispatcher names; nothing here loads or shows a banner.
package com.smaato.sdk.banner.widget;

public class BannerView {

    public interface EventListener {
    }
}
