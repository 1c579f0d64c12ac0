// Stand-in for AppLovin's bundled player (com.applovin.exoplayer2, obfuscated; not served): an
// extractor; Oj() answers no extractors.
package com.applovin.exoplayer2.e.b;

import com.applovin.exoplayer2.e.h_2;

public class b {
    public static h_2[] Oj() {
        return new h_2[0];
    }
}
