package com.chartboost.heliumsdk.impl

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the stored remote config (the role `uszI56E` played in ConfigStore2): AES-GCM under the
 * SHA-256 of the passphrase, written as Base64 of a 12-byte IV followed by the ciphertext and tag,
 * the payload format of [AesGcmDecryptor].
 */
object ConfigCipher {
    private const val IV_LENGTH = 12

    private fun cipher(mode: Int, passphrase: String, iv: ByteArray): Cipher {
        val key = MessageDigest.getInstance("SHA-256").digest(passphrase.toByteArray(Charsets.UTF_8))
        return Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        }
    }

    @JvmStatic
    fun encrypt(text: String, passphrase: String): String {
        val iv = ByteArray(IV_LENGTH).also { SecureRandom().nextBytes(it) }
        val sealed = cipher(Cipher.ENCRYPT_MODE, passphrase, iv).doFinal(text.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(iv + sealed, Base64.NO_WRAP)
    }

    /** Nothing stored decrypts to nothing. */
    @JvmStatic
    fun decrypt(data: String, passphrase: String): String {
        if (data.isEmpty()) return ""
        val bytes = Base64.decode(data, Base64.NO_WRAP)
        val plain = cipher(Cipher.DECRYPT_MODE, passphrase, bytes.copyOfRange(0, IV_LENGTH))
            .doFinal(bytes, IV_LENGTH, bytes.size - IV_LENGTH)
        return String(plain, Charsets.UTF_8)
    }
}
