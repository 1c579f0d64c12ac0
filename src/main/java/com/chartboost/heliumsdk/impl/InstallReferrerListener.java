/*
 * Handles Install Referrer connection events for a ReferrerTracker. It logs each event and asks
 * the owner to fetch the referrer on success. After setup it always ends the owner's client
 * connection, and it calls the owner's retry on a disconnect and on the response codes kept as
 * retryable.
 */
package com.chartboost.heliumsdk.impl;

import com.android.installreferrer.api.InstallReferrerStateListener;

import okhttp3.internal.connection.StringFog;

final class InstallReferrerListener implements InstallReferrerStateListener {
    private ReferrerTracker owner;

    InstallReferrerListener(ReferrerTracker referrerTracker) {
        this.owner = referrerTracker;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        Logger7.log(StringFog.decrypt(""), StringFog.decrypt(""));
        // A disconnect always triggers retry, and no retry count is kept here.
        this.owner.retry();
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        String status;
        boolean retry = true;
        // Codes -1, 1 and 3 leave retry true, 0 fetches and stops, and 2 or any unknown code stops
        // without fetching.
        switch (responseCode) {
            case -1:
                status = StringFog.decrypt("");
                break;
            case 0:
                status = StringFog.decrypt("");
                // Runs before endConnection below, so the fetch starts while the client is still
                // connected.
                this.owner.fetchReferrer();
                retry = false;
                break;
            case 1:
                status = StringFog.decrypt("");
                break;
            case 2:
                status = StringFog.decrypt("");
                retry = false;
                break;
            case 3:
                status = StringFog.decrypt("");
                break;
            default:
                status = "";
                retry = false;
                break;
        }
        Logger7.log(StringFog.decrypt(""), StringFog.decrypt("") + status);
        // Closed for every code, success included, before any retry is requested.
        this.owner.referrerClient.endConnection();
        if (retry) {
            this.owner.retry();
        }
    }
}
