// Stand-in for AppLovin's bundled player (com.applovin.exoplayer2, obfuscated; not served): a type
// and its nested type.
package com.applovin.exoplayer2.h;

public class p {
    public static class a {
    }
}
