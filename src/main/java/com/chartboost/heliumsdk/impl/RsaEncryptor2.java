package com.chartboost.heliumsdk.impl;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * A RSA Encryption class
 */
public class RsaEncryptor2 extends Base64Decoder2 {

    private final byte[] publicKey;
    private Cipher cipher;

    /**
     * Constructor to generate a new instance of {@code RsaEncryptor2}
     *
     * @param key the public key
     */
    public RsaEncryptor2(String key) {
        publicKey = this.decode(key);
    }

    /**
     * This method performs the encryption
     *
     * @param content data to be encrypted
     * @return the encrypted data
     */
    public byte[] encrypt(String content) throws Exception {
        byte[] data = content.getBytes(Charset.forName("UTF-8"));
        if (cipher == null) {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = keyFactory.generatePublic(keySpec);

            Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            instance.init(Cipher.ENCRYPT_MODE, pubKey);
            cipher = instance;
        }
        byte[] cipherData = cipher.doFinal(data);
        return cipherData;
    }
}
