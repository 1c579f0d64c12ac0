// Stand-in for AppLovin's bundled player (com.applovin.exoplayer2, obfuscated; not served): a type
// only.
package com.applovin.exoplayer2.c;

public class e {
}
