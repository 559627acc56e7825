package com.quavalor.vau.home.ui.card.sensitive.crypto

import android.util.Base64
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA 密钥对生成、公钥还原、加解密工具
 *
 *   1. generateKeyPair()        → 生成密钥对
 *   2. getPublicKeyBase64()     → 将公钥编码为 base64
 *   3. decrypt()                → 用私钥解密 base64 密文
 */
object RSACryptoHelper {

    private const val ALGORITHM = "RSA"

    /**
     * With 2048-bit keys and OAEP SHA-1, ciphertext is 256 bytes and one plaintext block holds at
     * most 256 - 2*20 - 2 = 214 bytes.
     */
    private const val KEY_SIZE = 2048

    /**
     * RSA 加密/解密 transformation（使用 ECB 模式 + OAEP 加密填充 SHA-1 + MGF1SHA1）
     */
    private const val TRANSFORMATION = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding"

    /**
     * 生成 2048 位 RSA 密钥对
     *
     * @return Java KeyPair（包含公钥和私钥）
     */
    fun generateKeyPair(): KeyPair {
        val keyPairGenerator = KeyPairGenerator.getInstance(ALGORITHM)
        keyPairGenerator.initialize(KEY_SIZE)
        return keyPairGenerator.generateKeyPair()
    }

    /**
     * 将公钥编码为 Base64 字符串
     *
     * @param publicKey 公钥对象
     * @return Base64 编码的公钥字符串
     */
    fun getPublicKeyBase64(publicKey: PublicKey): String {
        // X.509 SubjectPublicKeyInfo bytes, the same form parsePublicKey reads back.
        val encoded = publicKey.encoded
        // NO_WRAP keeps the result on one line with no newline characters.
        return Base64.encodeToString(encoded, Base64.NO_WRAP)
    }

    /**
     * 从 Base64 字符串还原 RSA 公钥（X.509 格式）
     *
     * @param base64PublicKey Base64 编码的公钥字符串
     * @return PublicKey 对象
     */
    fun parsePublicKey(base64PublicKey: String): PublicKey {
        val decoded = Base64.decode(base64PublicKey, Base64.NO_WRAP)
        val keySpec = X509EncodedKeySpec(decoded)
        val keyFactory = KeyFactory.getInstance(ALGORITHM)
        // Throws if the bytes are not valid Base64 or not an X.509-encoded RSA key.
        return keyFactory.generatePublic(keySpec)
    }

    /**
     * 用私钥解密 Base64 编码的密文
     *
     * @param encryptedBase64 Base64 编码的加密数据
     * @param privateKey      本地私钥
     * @return 解密后的原始字节数组
     */
    fun decrypt(encryptedBase64: String, privateKey: PrivateKey): ByteArray {
        val encryptedData = Base64.decode(encryptedBase64, Base64.NO_WRAP)
        // A new Cipher per call, since a Cipher keeps state between init and doFinal and this
        // object is shared.
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        // Input must be exactly 256 bytes and made with the matching public key and padding,
        // otherwise doFinal throws.
        return cipher.doFinal(encryptedData)
    }

    /**
     * 用私钥解密 Base64 编码的密文，返回 UTF-8 字符串
     *
     * @param encryptedBase64 Base64 编码的加密数据
     * @param privateKey      本地私钥
     * @return 解密后的字符串
     */
    fun decryptToString(encryptedBase64: String, privateKey: PrivateKey): String {
        val decryptedBytes = decrypt(encryptedBase64, privateKey)
        // Invalid UTF-8 sequences are replaced, not rejected.
        return String(decryptedBytes, Charsets.UTF_8)
    }

    /**
     * 用公钥加密数据，返回 Base64 编码的密文
     *
     * @param data      要加密的原始字节数组
     * @param publicKey 公钥
     * @return Base64 编码的密文
     */
    fun encrypt(data: ByteArray, publicKey: PublicKey): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // Data over 214 bytes makes doFinal throw instead of splitting into blocks.
        val encrypted = cipher.doFinal(data)
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }
}
