// Stand-in for the Yandex Mobile Ads SDK's bundled player (com.quarilin.ads.exo, obfuscated; not
// served): a type and its nested type's shared instance.
package com.quarilin.ads.exo.drm;

public class fI {
    public static class OvzgN8Tv {
        public static final OvzgN8Tv Oj = new OvzgN8Tv();
    }
}
