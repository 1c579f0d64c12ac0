// Stand-in for ironSource's internals (obfuscated; not served): the executor's thread factory,
// plain threads.
package com.ironsource.environment.e;

import java.util.concurrent.ThreadFactory;

public class c implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
