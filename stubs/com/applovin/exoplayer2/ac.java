// Stand-in for AppLovin's bundled player (com.applovin.exoplayer2, obfuscated; not served): a type
// and its nested type.
package com.applovin.exoplayer2;

public class ac {
    public static class a {
    }
}
