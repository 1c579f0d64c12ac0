// Stand-in for Yandex Metrica's billing internals that BillingConnector names unqualified (not
// served): billing's purchase listener; it reports no purchase (unpaid).
package com.chartboost.heliumsdk.impl;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class PurchaseUpdateListener implements PurchasesUpdatedListener {
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
    }
}
