package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface FirebaseInstallationsApi {
    /**
     * Fetch a Firebase Installation ID token.
     *
     * @param forceRefresh Whether to force a token refresh.
     * @return A task that asynchronously fetches the Firebase Installations token.
     */
    @NonNull
    Task<com.google.firebase.installations.InstallationTokenResult> getToken(boolean forceRefresh);

    /**
     * @return A task that asynchronously fetches the identifier of the Firebase Installation.
     */
    @NonNull
    Task<String> getId();
}
