// Stand-in for ironSource's internals (obfuscated; not served): the executor's thread count, one.
package com.ironsource.environment.e;

public final class f {
    public static int a() {
        return 1;
    }
}
