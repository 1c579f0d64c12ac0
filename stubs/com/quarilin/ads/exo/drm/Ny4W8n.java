// Stand-in for the Yandex Mobile Ads SDK's bundled player (com.quarilin.ads.exo, obfuscated; not
// served): a type and its nested type.
package com.quarilin.ads.exo.drm;

public class Ny4W8n {
    public static class Oj {
    }
}
