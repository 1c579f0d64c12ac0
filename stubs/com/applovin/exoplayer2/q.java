// Stand-in for AppLovin's bundled player (com.applovin.exoplayer2, obfuscated; not served): the
// getter that AudioAttributesHelper calls.
package com.applovin.exoplayer2;

public interface q {
    ak b();
}
