package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

/**
 * Owns the Play install-referrer client: connects, and once connected (InstallReferrerListener) fetches the
 * referrer; a connection that fails is tried again with a new client after a pause.
 */
public final class ReferrerTracker {
    private static final String TAG = "ReferrerTracker";
    static final long RETRY_DELAY_MS = 5000L;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    InstallReferrerClient referrerClient;
    private String referrer;

    public ReferrerTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerListener(this));
    }

    void retry() {
        handler.postDelayed(this::start, RETRY_DELAY_MS);
    }

    void fetchReferrer() {
        try {
            ReferrerDetails details = referrerClient.getInstallReferrer();
            referrer = details.getInstallReferrer();
            Logger7.log(TAG, referrer);
        } catch (RemoteException e) {
            Logger7.log(TAG, e.getMessage());
        }
    }

    /** The install referrer, once fetched (null before). */
    public String getReferrer() {
        return referrer;
    }
}
