// Stand-in for Yandex Metrica's billing internals that BillingConnector names unqualified (not
// served): billing's connection listener; it queries and reports no purchase (unpaid).
package com.chartboost.heliumsdk.impl;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.yandex.metrica.impl.ob.p;
import com.yandex.metrica.impl.ob.q;

import java.util.concurrent.Executor;

public class BillingConnectionListener implements BillingClientStateListener {
    public BillingConnectionListener(p listener, Executor workerExecutor, Executor callbackExecutor,
            BillingClient client, q connector, BillingClientWrapper wrapper) {
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
