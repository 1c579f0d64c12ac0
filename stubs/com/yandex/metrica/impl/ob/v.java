// Stand-in for Yandex Metrica's billing internals (obfuscated; not served): a type only.
package com.yandex.metrica.impl.ob;

public class v {
}
