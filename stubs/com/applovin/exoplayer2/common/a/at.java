// Stand-in for AppLovin's bundled guava (com.applovin.exoplayer2.common, obfuscated; not served):
// the element set that SetConverter reads.
package com.applovin.exoplayer2.common.a;

import java.util.SortedSet;

public interface at {
    SortedSet b();
}
