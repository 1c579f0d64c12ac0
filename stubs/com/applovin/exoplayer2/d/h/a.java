// Stand-in for AppLovin's bundled player (com.applovin.exoplayer2, obfuscated; not served): its
// shared instance.
package com.applovin.exoplayer2.d.h;

public class a {
    public static final a b = new a();
}
