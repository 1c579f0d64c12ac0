// Stand-in for AppLovin's bundled player (com.applovin.exoplayer2, obfuscated; not served): an
// extractor; Oj() answers no extractors.
package com.applovin.exoplayer2.e.i;

import com.applovin.exoplayer2.e.Extractor;

public class a {
    public static Extractor[] Oj() {
        return new Extractor[0];
    }
}
