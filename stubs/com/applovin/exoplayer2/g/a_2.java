// Stand-in for AppLovin's bundled player (com.applovin.exoplayer2, obfuscated; not served): a type
// and its nested type.
package com.applovin.exoplayer2.g;

public class a_2 {
    public static class a {
    }
}
