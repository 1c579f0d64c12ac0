// Stand-in for the Yandex Mobile Ads SDK's bundled player (com.quarilin.ads.exo, obfuscated; not
// served): a type only.
package com.quarilin.ads.exo.metadata;

public class Metadata {
}
