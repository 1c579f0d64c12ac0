/*
 * Fingerprints the app's signing certificate: it reads its package's signatures, hashes the first
 * with the named algorithm and hex-encodes the digest.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public final class SignatureUtils {
    private SignatureUtils() {
    }

    /** Lower-case hex digest of the app's first signing certificate, or "" when it can't be read. */
    public static String getSignatureDigest(Context context, String algorithm) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // An algorithm name that MessageDigest doesn't know throws here and, like a missing
            // package, ends in the catch.
            byte[] digest = MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0 to 255, so each byte writes two digits: -1 writes ff, and a
                // 32-byte digest gives 64 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
