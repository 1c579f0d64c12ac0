// Stand-in for AppLovin's bundled player (com.applovin.exoplayer2, obfuscated; not served): a type
// and its nested types.
package com.applovin.exoplayer2.a;

public class b {
    public static class a {
    }

    public static class b_2 {
    }
}
