/*
 * Gathers app and device details into public string fields, all at construction time. The steps
 * run in order: installer and package data, then the signing hash, then a SHA-256 hex digest of a
 * MediaDrm device id, and last the Android ID. Each risky step sits in its own try block, so a
 * failure in one leaves only its fields at their "" defaults while later steps still run.
 * libVersion is a fixed literal and is never computed.
 */
package com.chartboost.heliumsdk.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaDrm;
import android.os.Build;
import android.provider.Settings;

import java.io.Serializable;
import java.security.MessageDigest;
import java.util.UUID;

public class DeviceInfo3 extends BaseDeviceInfo implements Serializable {
    public String packageName = "";
    public String versionName = "";
    public String versionCode = "";

    /**
     * Application installation source
     */
    public String installerPackage = "";

    /**
     * Application install and update times
     */
    public String firstInstallTime = "";
    public String lastUpdateTime = "";
    public String signatureHash = "";                // app signature hash
    public String drmDeviceId = "";                    // hashed DRM device id
    public String androidId = "";                    //android id
    public String libVersion = "1.0.0.3";

    /**
     * Suppresses the lint warning about reading package signatures, which the signing-hash step
     * relies on.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public DeviceInfo3(Context context) {
        packageName = context.getPackageName();
        try {
            PackageManager packageManager = context.getPackageManager();
            // API 30 (R) and above read the installer through getInstallSourceInfo; older releases
            // use getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installerPackage = packageManager.getInstallSourceInfo(packageName).getInstallingPackageName();
            } else {
                installerPackage = packageManager.getInstallerPackageName(packageName);
            }
            // Either API can yield null, for example for a sideloaded app, so null is stored as ""
            // to keep the field non-null.
            installerPackage = installerPackage == null ? "" : installerPackage;
            final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
                // The int code and the two timestamps are turned into decimal strings by
                // concatenation; the timestamps are milliseconds since the epoch.
                versionCode = packageInfo.versionCode + "";
                firstInstallTime = packageInfo.firstInstallTime + "";
                lastUpdateTime = packageInfo.lastUpdateTime + "";
            }
        } catch (Exception ignored) {
        }
        signatureHash = SignatureUtils.getSignatureDigest(context, "SHA-256");
        try {
            // The constructor throws if the device does not support this fixed scheme UUID; the
            // catch below then leaves drmDeviceId as "".
            final MediaDrm mediaDrm = new MediaDrm(
                    new UUID(-1301668207276963122L,
                            -6645017420763422227L));
            final byte[] deviceIdBytes = mediaDrm.getPropertyByteArray("deviceUniqueId");
            // close() exists from API 28 (P); release() is the older call that frees the same
            // native session.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mediaDrm.close();
            } else {
                mediaDrm.release();
            }

            final MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(deviceIdBytes);
            final byte[] digest = messageDigest.digest();

            final StringBuilder builder = new StringBuilder();
            for (final byte b : digest) {
                // ORing with 0x100 forces three hex digits, and substring(1, 3) keeps the last
                // two, so every byte becomes exactly two characters: -1 gives 0x1ff, "1ff", "ff";
                // 10 gives 0x10a, "10a", "0a". A 32-byte digest therefore yields 64 characters.
                builder.append(Integer.toHexString((b & 0xff) | 0x100).substring(1, 3));
            }
            drmDeviceId = builder.toString().toLowerCase();
        } catch (Exception ignored) {
        }
        try {
            androidId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        // getString may return null, and the catch may leave the field unchanged, so null is
        // normalised to "".
        androidId = androidId == null ? "" : androidId;
    }
}
