// Stand-in for AppLovin's bundled player (com.applovin.exoplayer2, obfuscated; not served): an
// exception type.
package com.applovin.exoplayer2;

public class p extends Exception {
}
