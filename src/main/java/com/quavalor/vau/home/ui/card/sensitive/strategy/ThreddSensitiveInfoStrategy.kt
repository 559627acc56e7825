/*
 * Fetches a card's sensitive details for the Thredd channel in five steps. It asks the server for
 * an RSA public key for the card, makes a fresh AES key locally, and sends that key wrapped with
 * the RSA key along with cardId and srcId. It then decrypts the returned payload with the same AES
 * key and parses it as JSON. The single aesKey value links the encrypt step and the decrypt step,
 * so both happen within one call. Each checked failure returns Result.failure: server errors pass
 * the server message through, missing fields give a fixed English message, and local crypto
 * failures give the localized generic system error.
 */
package com.quavalor.vau.home.ui.card.sensitive.strategy

import com.google.gson.JsonObject
import com.quavalor.vau.business.card.bean.ThreddDecryptedData
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.ui.card.sensitive.crypto.ThreddCryptoHelper
import com.quavalor.vau.home.ui.card.sensitive.model.CardSensitiveInfo
import com.quavalor.vau.language.R
import unnamed.ApiClient
import unnamed.LogUtils
import unnamed.StringResources

/**
 * Thredd 渠道敏感信息获取策略
 * 
 * 1. 获取 RSA 公钥
 * 2. 生成 AES Key
 * 3. 使用 RSA 公钥加密 AES Key
 * 4. 调用接口获取敏感信息
 * 5. 使用 AES Key 解密敏感信息
 */
class ThreddSensitiveInfoStrategy : ISensitiveInfoStrategy {

    companion object {
        private const val TAG = "ThreddSensitiveInfoStrategy"
    }

    override suspend fun fetchSensitiveInfo(cardId: String, srcId: String?): Result<CardSensitiveInfo> {
        LogUtils.debug(TAG, "开始获取 Thredd 敏感信息, cardId: $cardId")
        
        // 1. 获取 RSA 公钥
        val publicKeyResp = ApiClient.getApiService().fetchPublicKey(cardId)
        // A non-success response ends the call with the server's own message as the failure text.
        if (!publicKeyResp.isSuccess()) {
            LogUtils.info(TAG, "获取公钥失败: ${publicKeyResp.message()}")
            return Result.failure(Exception(publicKeyResp.message()))
        }
        // A success response with no key body also stops here, because there is nothing to wrap
        // the AES key with.
        val rsaPublicKeyPem = publicKeyResp.data() ?: return Result.failure(Exception("Public key is null"))

        // 2. 生成 AES Key
        val aesKeyResult = ThreddCryptoHelper.generateAesKey()
        // Checking exceptionOrNull first lets the error be logged with its stack and replaced by
        // the localized generic message, so the getOrThrow below cannot throw.
        val aesKeyResultException = aesKeyResult.exceptionOrNull()
        if (aesKeyResultException != null) {
            LogUtils.error(TAG, "AES Key 生成失败: ${aesKeyResultException.message}", printStack = true)
            return Result.failure(Exception(StringResources.instance.getString(R.string.system_error_please_again_later)))
        }
        val aesKey = aesKeyResult.getOrThrow()
        
        // 3. 使用 RSA 公钥加密 AES Key
        val encryptedAesKeyBase64Result = ThreddCryptoHelper.encryptAesKeyWithRsa(aesKey, rsaPublicKeyPem)
        // Only this RSA-wrapped form of the key goes into the request; the raw aesKey stays in
        // this method for step 5.
        val encryptedAesKeyBase64ResultException = encryptedAesKeyBase64Result.exceptionOrNull()
        if (encryptedAesKeyBase64ResultException != null) {
            LogUtils.error(TAG, "AES Key RSA 加密失败: ${encryptedAesKeyBase64ResultException.message}", printStack = true)
            return Result.failure(Exception(StringResources.instance.getString(R.string.system_error_please_again_later)))
        }
        val encryptedAesKeyBase64 = encryptedAesKeyBase64Result.getOrThrow()
        
        // 4. 调用敏感信息接口
        val requestBody = JsonObject().apply {
            addProperty("cardId", cardId)
            addProperty("keyCipher", encryptedAesKeyBase64)
            // With Gson's JsonObject, a null srcId is written as JSON null rather than left out.
            addProperty("srcId", srcId)
        }
        val sensitiveInfoResp = ApiClient.getApiService().fetchThreddSensitiveInfo(requestBody)
        if (!sensitiveInfoResp.isSuccess()) {
            LogUtils.info(TAG, "敏感信息接口失败: ${sensitiveInfoResp.message()}")
            return Result.failure(Exception(sensitiveInfoResp.message()))
        }
        val sensitiveData = sensitiveInfoResp.data() ?: return Result.failure(Exception("Response data is null"))
        
        // 5. 使用 AES Key 解密敏感信息
        val encrypted = sensitiveData.encrypted ?: return Result.failure(Exception("Encrypted payload is null"))
        val iv = encrypted.iv ?: return Result.failure(Exception("IV is null"))
        // Only null is rejected here; an empty string still goes on to decryption.
        val encryptedPayload = encrypted.encryptedPayload ?: return Result.failure(Exception("Encrypted payload is empty"))
        
        // Decryption needs the server's iv together with the same aesKey generated in step 2.
        val decryptedPayloadResult = ThreddCryptoHelper.decryptAesCbc(encryptedPayload, iv, aesKey)
        val decryptedPayloadResultException = decryptedPayloadResult.exceptionOrNull()
        if (decryptedPayloadResultException != null) {
            LogUtils.error(TAG, "AES 解密失败: ${decryptedPayloadResultException.message}", printStack = true)
            return Result.failure(Exception(StringResources.instance.getString(R.string.system_error_please_again_later)))
        }
        val decryptedPayload = decryptedPayloadResult.getOrThrow()
        LogUtils.debug(TAG, "Thredd 敏感信息解密完成")
        
        // 6. 解析敏感信息
        val sensitiveInfo = GsonUtil.fromJson(decryptedPayload, ThreddDecryptedData::class.java)
        
        // Every null becomes "", so a success always carries non-null strings. The name and expiry
        // come from the plain response, while PAN and CVV come only from the decrypted payload.
        // For example, a payload without cvv gives cvv = "".
        return Result.success(
            CardSensitiveInfo(
                cardholderName = sensitiveData.cardholderName ?: "",
                cardNumber = sensitiveInfo?.pan ?: "",
                expiryDate = sensitiveData.expiryDate ?: "",
                cvv = sensitiveInfo?.cvv ?: ""
            )
        )
    }
}
