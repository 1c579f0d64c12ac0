// Stand-in for AppLovin's bundled player (com.applovin.exoplayer2, obfuscated; not served): its
// extractors factory, whose extractors for a URI and headers are its default extractors.
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public interface l {
    h_2[] createExtractors();

    default h_2[] a(Uri uri, Map map) {
        return createExtractors();
    }
}
