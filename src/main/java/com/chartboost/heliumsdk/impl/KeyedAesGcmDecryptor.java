/*
 * Decrypts a Base64 string of a 12-byte IV followed by AES-GCM ciphertext and its 128-bit tag,
 * doing the split, cipher setup and decryption in one method. The key is the first 16 characters
 * of one of two built-in strings. FeatureFlags.useAlternateKey is read on every call, so changing
 * that flag changes the key used by the next call.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Build;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class KeyedAesGcmDecryptor {

    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";

    private static final int IV_LENGTH = 12;
    /**
     * Only the first 16 characters of whichever key is chosen are used; a shorter string would
     * make substring throw.
     */
    private static final String KEY_1 = "AES_KEY_PLACEHOLDER_1";
    private static final String KEY_2 = "AES_KEY_PLACEHOLDER_2";

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String decrypt(String encrypted) throws InvalidAlgorithmParameterException, NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // parse payload and create iv and encrypted data
        byte[] inputEncrypted = Base64.decode(encrypted, Base64.NO_WRAP);
        byte[] iv = new byte[IV_LENGTH];
        // Fewer than 12 decoded bytes make this length negative and throw
        // NegativeArraySizeException before any cipher is created.
        byte[] encryptedData = new byte[inputEncrypted.length - IV_LENGTH];

        System.arraycopy(inputEncrypted, 0, iv, 0, IV_LENGTH);
        System.arraycopy(inputEncrypted, IV_LENGTH, encryptedData, 0, encryptedData.length);

        // create cipher
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Chooses the key on each call, so decrypting text encrypted under the other key fails at
        // doFinal with a tag mismatch.
        SecretKey secretKey = new SecretKeySpec((FeatureFlags.useAlternateKey ? KEY_2 : KEY_1).substring(0, 16).getBytes(StandardCharsets.UTF_8), ALGORITHM);
        GCMParameterSpec spec = new GCMParameterSpec(128, iv);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);

        // decrypt
        return new String(cipher.doFinal(encryptedData));
    }
}
