package com.quavalor.vau.home.ui.card.sensitive.crypto

import android.util.Base64
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

/**
 * 加解密工具
 *
 * ─────────────────────────────────────────────────────────────────────────────
 *  1. [generateAesKey]          → 随机生成 32 字节 AES key（AES256 密钥）
 *  2. [encryptAesKeyWithRsa]    → 用服务端 RSA 公钥 RSA-OAEP(SHA-256) 加密 AES key
 *  3. [decryptAesCbc]           → 用同一个 AES key（CBC 模式）解密服务端返回的密文
 * ─────────────────────────────────────────────────────────────────────────────
 */
object ThreddCryptoHelper {

    /** AES-256 → 32 字节 */
    private const val AES_KEY_LENGTH = 32

    /** 密钥可用字符集 */
    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    // ── 1. 生成 AES 密钥 ──────────────────────────────────────────────────────────

    /**
     * 生成 [AES_KEY_LENGTH] 字节的随机 AES 密钥字符串。
     *
     * @return Result.success(keyString) 或 Result.failure(异常)
     */
    fun generateAesKey(): Result<String> = runCatching {
        // Result is 32 ASCII characters, so its UTF-8 form is exactly 32 bytes, the AES-256 key
        // length that decryptAesCbc relies on.
        val random = SecureRandom()
        (1..AES_KEY_LENGTH).map { CHARS[random.nextInt(CHARS.length)] }.joinToString("")
    }

    // ── 2. RSA 加密 AES Key ────────────────────────────────────────────────────────

    /**
     * 用服务端 RSA 公钥（X.509，Base64 格式）
     * 以 RSA-OAEP(SHA-256) 加密 AES 密钥字符串。
     *
     * @param aesKey               明文 AES 密钥字符串
     * @param serverPublicKeyBase64 服务端公钥 Base64 字符串（空白字符会被去除）
     * @return Result.success(Base64 密文) 或 Result.failure(异常)
     */
    fun encryptAesKeyWithRsa(
        aesKey: String,
        serverPublicKeyBase64: String
    ): Result<String> = runCatching {
        // Whitespace such as line breaks in the server key is removed first, because NO_WRAP
        // decoding expects one continuous string.
        val keyBytes = Base64.decode(
            serverPublicKeyBase64.replace("\\s+".toRegex(), ""),
            Base64.NO_WRAP
        )
        val publicKey = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(keyBytes))

        // OAEP parameters are set explicitly so both the digest and MGF1 use SHA-256, since the
        // transformation name alone leaves the MGF1 digest to the provider.
        val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
        val oaepSpec = OAEPParameterSpec(
            "SHA-256", "MGF1",
            MGF1ParameterSpec.SHA256,
            PSource.PSpecified.DEFAULT
        )
        cipher.init(Cipher.ENCRYPT_MODE, publicKey, oaepSpec)
        // 32 key bytes fit well under the OAEP SHA-256 limit of k - 66 bytes, which is 190 for a
        // 2048-bit key.
        val encrypted = cipher.doFinal(aesKey.toByteArray(Charsets.UTF_8))
        Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }

    // ── 3. AES-256-CBC 解密 ───────────────────────────────────────────────────────

    /**
     * 用 AES-256 / CBC / NoPadding 解密服务端返回的密文，并去掉末尾的 '\u0000' 填充。
     *
     * [aesKey] 的 UTF-8 字节串直接作为 AES Key。
     *
     * @param encryptedPayloadBase64 服务端返回的密文（Base64 编码）
     * @param ivBase64       服务端返回的 iv（Base64 编码）
     * @param aesKey         明文 AES key 字符串
     * @return Result.success(明文字符串) 或 Result.failure(异常)
     */
    fun decryptAesCbc(
        encryptedPayloadBase64: String,
        ivBase64: String,
        aesKey: String
    ): Result<String> = runCatching {
        // Must be the same string sent through encryptAesKeyWithRsa; key lengths other than 16, 24
        // or 32 bytes make init throw.
        val keySpec = SecretKeySpec(aesKey.toByteArray(Charsets.UTF_8), "AES")
        // The IV must decode to 16 bytes, otherwise init throws.
        val ivSpec = IvParameterSpec(Base64.decode(ivBase64, Base64.NO_WRAP))

        // NoPadding requires a ciphertext length that is a multiple of 16; padding is removed
        // below instead.
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)

        val decrypted = cipher.doFinal(Base64.decode(encryptedPayloadBase64, Base64.NO_WRAP))
        // A 20-byte plaintext arrives as 32 bytes with 12 trailing zeros and is trimmed back to
        // 20; real trailing NUL characters are lost too.
        val trimmed = String(decrypted, Charsets.UTF_8).trimEnd('\u0000')
        trimmed
    }
}
