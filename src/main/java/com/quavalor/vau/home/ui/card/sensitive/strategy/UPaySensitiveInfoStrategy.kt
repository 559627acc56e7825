/*
 * Fetches UPay card sensitive details by generating a fresh RSA key pair on each call and sending
 * the Base64 public key with cardId and srcId. The server's encrypted string is then decrypted
 * with the matching private key and parsed as JSON. Server errors and missing data return early
 * with their own messages. Any thrown exception becomes the localized generic system error.
 */
package com.quavalor.vau.home.ui.card.sensitive.strategy

import com.google.gson.JsonObject
import com.quavalor.vau.business.card.bean.UPayDecryptedData
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.ui.card.sensitive.crypto.RSACryptoHelper
import com.quavalor.vau.home.ui.card.sensitive.model.CardSensitiveInfo
import com.quavalor.vau.language.R
import unnamed.ApiClient
import unnamed.LogUtils
import unnamed.StringResources

/**
 * UPay 渠道敏感信息获取策略
 * 使用 RSA 非对称加密
 */
class UPaySensitiveInfoStrategy : ISensitiveInfoStrategy {

    companion object {
        private const val TAG = "UPaySensitiveInfoStrategy"
    }

    override suspend fun fetchSensitiveInfo(cardId: String, srcId: String?): Result<CardSensitiveInfo> {
        // The try block also wraps the API call, so a thrown network error ends up as the generic
        // error too.
        return try {
            LogUtils.debug(TAG, "开始获取 UPay 敏感信息, cardId: $cardId")

            // 1. 生成 RSA 密钥对
            val keyPair = RSACryptoHelper.generateKeyPair()
            // Only the public half is sent; keyPair.private is kept for decryption in step 4.
            val publicKeyBase64 = RSACryptoHelper.getPublicKeyBase64(keyPair.public)
            LogUtils.debug(TAG, "RSA 密钥对生成完成")

            // 2. 构建请求体
            val requestBody = JsonObject().apply {
                addProperty("publicKey", publicKeyBase64)
                addProperty("cardId", cardId)
                addProperty("srcId", srcId)
            }

            // 3. 调用 API
            val response = ApiClient.getApiService()
                .fetchUPaySensitiveInfo(requestBody)

            if (!response.isSuccess()) {
                LogUtils.info(TAG, "API 请求失败: ${response.message()}")
                // This early return keeps the server's message rather than the generic text.
                return Result.failure(Exception(response.message()))
            }

            val data = response.data() ?: return Result.failure(Exception("Response data is null"))
            val encrypted = data.encrypted
            // Both null and "" are rejected before decryption.
            if (encrypted.isNullOrEmpty()) {
                return Result.failure(Exception("Encrypted data is null or empty"))
            }

            // 4. 解密敏感信息
            LogUtils.debug(TAG, "开始解密敏感信息")
            val decryptedJson = RSACryptoHelper.decryptToString(encrypted, keyPair.private)
            LogUtils.debug(TAG, "解密完成")
            val sensitiveInfo = GsonUtil.fromJson(decryptedJson, UPayDecryptedData::class.java)

            // Unlike Thredd, the expiry comes from the decrypted payload; nulls become "".
            val cardSensitiveInfo = CardSensitiveInfo(
                cardholderName = data.cardholderName ?: "",
                cardNumber = sensitiveInfo?.card_no ?: "",
                expiryDate = sensitiveInfo?.expire ?: "",
                cvv = sensitiveInfo?.cvv ?: ""
            )

            LogUtils.debug(TAG, "UPay 敏感信息获取成功")
            Result.success(cardSensitiveInfo)

        } catch (e: Exception) {
            LogUtils.error(TAG, "获取 UPay 敏感信息失败: ${e.message}", printStack = true)
            // The original message is only logged; callers see the generic text.
            Result.failure(Exception(StringResources.instance.getString(R.string.system_error_please_again_later)))
        }
    }
}
