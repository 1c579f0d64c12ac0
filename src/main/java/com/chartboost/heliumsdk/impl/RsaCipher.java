/*
 * RSA encryption and decryption with a key pair kept in the Android Keystore under the alias
 * crypto. Keys are loaded lazily on first use, and each cipher is created once and then reused for
 * the life of the instance.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Build;

import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;

public class RsaCipher extends Base64Decoder {
    private Cipher encryptCipher;
    private Cipher decryptCipher;
    private Key privateKey;
    private Key publicKey;

    private void initKeys() throws Exception {
        // Keys are cached only as a pair; if either one is still null, the keystore is read again.
        if (this.privateKey != null && this.publicKey != null) {
            return;
        }

        try {

            KeyStore keystore = KeyStore.getInstance("AndroidKeyStore");
            keystore.load(null);

            // From API 28 the key and certificate are read directly; older versions read both from
            // a PrivateKeyEntry.
            if (Build.VERSION.SDK_INT >= 28) {
                // Load the key pair stored under the "crypto" alias
                this.privateKey = keystore.getKey("crypto", null);
                this.publicKey = keystore.getCertificate("crypto").getPublicKey();
            } else {
                KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keystore.getEntry("crypto", null);

                this.privateKey = privateKeyEntry.getPrivateKey();
                this.publicKey = privateKeyEntry.getCertificate().getPublicKey();
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public byte[] decrypt(byte[] text) throws Exception {

        this.initKeys();

        if (this.decryptCipher == null) {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, this.privateKey);
            this.decryptCipher = cipher;
        }

        return this.decryptCipher.doFinal(text);
    }

    public byte[] encrypt(String text) throws Exception {

        byte[] bytes = text.getBytes(Charset.forName("UTF-8"));
        this.initKeys();

        if (this.encryptCipher == null) {
            // PKCS#1 padding caps one block at the key length in bytes minus 11, for example 256 −
            // 11 = 245 bytes of UTF-8 input for a 2048-bit key.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, this.publicKey);
            this.encryptCipher = cipher;
        }

        return this.encryptCipher.doFinal(bytes);
    }
}
