// Stand-in for Yandex Metrica's billing internals (obfuscated; not served): the executors and
// collaborators that BillingConnector holds.
package com.yandex.metrica.impl.ob;

import java.util.concurrent.Executor;

public interface q {
    Executor a();

    Executor c();

    t d();

    s e();

    v f();
}
