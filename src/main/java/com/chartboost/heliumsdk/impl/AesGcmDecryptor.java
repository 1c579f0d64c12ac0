/*
 * Decrypts a Base64 string laid out as a 12-byte IV followed by AES-GCM ciphertext with its
 * 128-bit tag. The key is the first 16 characters of KeyProvider.getKey(). decrypt splits the
 * decoded bytes and hands the IV to createCipher, which builds and initializes a new cipher on
 * each call, so calls share no cipher state.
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

public class AesGcmDecryptor {

    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";

    private static final int IV_LENGTH = 12;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String decrypt(String encrypted) throws InvalidAlgorithmParameterException, NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        byte[] inputEncrypted = Base64.decode(encrypted, Base64.NO_WRAP);

        // create iv and payload from inputEncrypted
        byte[] iv = new byte[IV_LENGTH];
        // Fewer than 12 decoded bytes make this length negative and throw
        // NegativeArraySizeException; 40 decoded bytes give a 12-byte IV and 28 bytes of
        // ciphertext plus tag.
        byte[] encryptedData = new byte[inputEncrypted.length - IV_LENGTH];
        System.arraycopy(inputEncrypted, 0, iv, 0, IV_LENGTH);
        System.arraycopy(inputEncrypted, IV_LENGTH, encryptedData, 0, encryptedData.length);

        Cipher cipher = createCipher(Cipher.DECRYPT_MODE, iv);
        // doFinal checks the 128-bit tag and throws a BadPaddingException subtype on mismatch; the
        // plaintext is 16 bytes shorter than encryptedData and is decoded with the platform
        // default charset.
        return new String(cipher.doFinal(encryptedData));
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static Cipher createCipher(int cipherMode, byte[] iv) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);

        // substring throws if the key has fewer than 16 characters, and the 16 characters give a
        // 128-bit AES key only when each encodes to one UTF-8 byte.
        SecretKey secretKey = new SecretKeySpec(KeyProvider.getKey().substring(0, 16).getBytes(StandardCharsets.UTF_8), ALGORITHM);
        GCMParameterSpec spec = new GCMParameterSpec(128, iv);

        cipher.init(cipherMode, secretKey, spec);

        return cipher;
    }
}
