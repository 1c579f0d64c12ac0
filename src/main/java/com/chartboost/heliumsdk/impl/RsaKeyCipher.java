/*
 * Encrypts strings and decrypts bytes with an RSA key pair stored in the Android key store under
 * the alias crypto. Both public methods first load and cache the keys, then build a PKCS#1-padded
 * cipher once per direction and reuse it on later calls.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Build;

import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;

public class RsaKeyCipher extends Base64Decoder2 {

    private Cipher decryptCipher;

    private Cipher encryptCipher;

    private Key privateKey;

    private Key publicKey;

    private void loadKeys() throws Exception {
        // The key store is read only while either cached key is missing, so after one successful
        // load every later call returns at once.
        if (privateKey == null || publicKey == null) {

            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);

                // From Android P on, the key and the certificate are read separately; older
                // versions take both from a single private key entry.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    privateKey = keyStore.getKey("crypto", null);
                    publicKey = keyStore.getCertificate("crypto").getPublicKey();
                } else {
                    KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry)keyStore.getEntry("crypto", null);
                    privateKey = privateKeyEntry.getPrivateKey();
                    publicKey = privateKeyEntry.getCertificate().getPublicKey();
                }
            } catch (Exception e) {
                throw e;
            }
        }

    }

    public byte[] decrypt(byte[] bytes) throws Exception {
        loadKeys();

        // The cipher is created and bound to the private key on first use only.
        if (decryptCipher == null) {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            decryptCipher = cipher;
        }
        return decryptCipher.doFinal(bytes);
    }

    public byte[] encrypt(String txt) throws Exception {
        // The text is encoded as UTF-8 first, so decrypting the result gives back those bytes, not
        // a String.
        byte[] bytes = txt.getBytes(Charset.forName("UTF-8"));
        loadKeys();

        if (encryptCipher == null) {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            encryptCipher = cipher;
        }

        // PKCS#1 v1.5 padding limits input to the key's byte length minus 11, so a 2048-bit key
        // accepts at most 245 bytes.
        return encryptCipher.doFinal(bytes);
    }

}
