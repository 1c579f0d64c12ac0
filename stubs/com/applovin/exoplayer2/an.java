// Stand-in for AppLovin's bundled player (com.applovin.exoplayer2, obfuscated; not served): a type
// and its nested types.
package com.applovin.exoplayer2;

public class an {
    public static class a {
    }

    public static class b {
    }

    public static class c {
    }

    public static class e {
    }
}
