// Stand-in for Yandex Metrica's billing internals (obfuscated; not served): the billing connector
// that BillingConnector implements.
package com.yandex.metrica.impl.ob;

public interface r {
    void a(p listener);

    void b() throws Throwable;
}
