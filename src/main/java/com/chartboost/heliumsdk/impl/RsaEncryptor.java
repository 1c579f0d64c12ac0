/*
 * Encrypts strings with an RSA public key, which the inherited decodeBase64 turns into X.509 key
 * bytes, using PKCS#1 v1.5 padding.
 */
package com.chartboost.heliumsdk.impl;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor extends Encryptor {
    private final byte[] publicKeyBytes;
    private Cipher cipher;

    public RsaEncryptor(String publicKey){
        super();
        this.publicKeyBytes = decodeBase64(publicKey);

    }

    /**
     * The key is parsed and the Cipher built only on the first call, then reused; mode 1 is
     * Cipher.ENCRYPT_MODE. With PKCS#1 padding the UTF-8 bytes can be at most the key size minus
     * 11 bytes (245 for a 2048-bit key), or doFinal throws.
     */
    public byte[] encrypt(final String message) throws Exception {
        final byte[] bytes = message.getBytes(Charset.forName("UTF-8"));
        Cipher cipher = this.cipher;
        if (cipher == null) {
            final X509EncodedKeySpec spec = new X509EncodedKeySpec(this.publicKeyBytes);
            final KeyFactory factory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = factory.generatePublic(spec);
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(1, pubKey);
            this.cipher = cipher;
        }
        return cipher.doFinal(bytes);
    }
}
