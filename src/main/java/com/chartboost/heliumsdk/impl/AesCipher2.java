/*
 * Wraps AES in CBC mode with PKCS5 padding. The constructor builds an encrypting cipher and a
 * decrypting cipher from the same key and IV bytes, and encrypt turns a string's UTF-8 bytes into
 * ciphertext.
 */
package com.chartboost.heliumsdk.impl;

import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher2 {

    private Cipher encryptCipher;
    private Cipher decryptCipher;

    public AesCipher2(byte[] key) {
        byte[] iv = "abcdefghijk1mnop".getBytes();
        try {
            SecretKeySpec encKey = new SecretKeySpec(key, "AES");
            this.encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE, and mode 2 below is Cipher.DECRYPT_MODE.
            this.encryptCipher.init(1, encKey, new IvParameterSpec(iv));

            SecretKeySpec decKey = new SecretKeySpec(key, "AES");
            this.decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.decryptCipher.init(2, decKey, new IvParameterSpec(iv));
        } catch (Exception e) {
            // Setup errors are only logged; if the encrypting cipher was not fully set up, encrypt
            // returns null.
            SdkLogger2.INSTANCE.error(Log.getStackTraceString(e));
        }

    }

    public byte[] encrypt(String text) {
        if (this.encryptCipher != null) {
            try {
                return this.encryptCipher.doFinal(text.getBytes("UTF-8"));
            } catch (Exception e) {
                SdkLogger2.INSTANCE.error(Log.getStackTraceString(e));
            }
        }

        // Null means either no cipher or a failed doFinal; an empty string still yields one full
        // padded 16-byte block.
        return null;
    }

}
