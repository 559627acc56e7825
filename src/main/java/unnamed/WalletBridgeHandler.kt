/*
 * Answers Flutter MethodChannel calls for wallet and card features by choosing a handler from the
 * method name. Each handler reads its arguments, works with SharedPreferences-style storage, MMKV
 * storage, a flow cache, the router or a manager, and replies through the Result. Handlers that
 * pass the Result on to CardOtpManager, PasswordFreeManager or BiometricPaymentManager leave the
 * reply to that manager. Method names not in the table get notImplemented.
 */
package unnamed

import android.os.Bundle
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

class WalletBridgeHandler(private val channel: MethodChannel) {

    
    /**
     * Flutter expects exactly one reply per call. Every branch either replies itself or passes
     * result to a manager that does.
     */
    fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "walletCardOtpAction" -> handleWalletCardOtp(call, result)
            "getPasswordFreeEnter" -> handleGetPasswordFreeEnter(result)
            "updatePasswordFreeEnter" -> handleUpdatePasswordFreeEnter(call, result)
            "updatePasswordFreeSet" -> handleUpdatePasswordFreeSet(call, result)
            "getWalletEarnConfig" -> handleGetWalletEarnConfig(result)
            "bindBiometricForPayment" -> handleBindBiometric(result)
            "unbindBiometricPayment" -> handleUnbindBiometric(result)
            "getFlutterStorageBool" -> handleGetFlutterStorage(call, result)
            "setFlutterStorageBool" -> handleSetFlutterStorage(call, result)
            "earnAnalysisBalanceVisibleChanged" -> handleEarnBalanceVisibility(result)
            "walletCardDetailAction" -> handleWalletCardDetail(call, result)
            "walletCardUpgradeAction" -> handleWalletCardUpgrade(call, result)
            else -> {
                result.notImplemented()
            }
        }
    }
    
    private fun handleWalletCardOtp(call: MethodCall, result: MethodChannel.Result) {
        // A missing action becomes an empty string and is still forwarded.
        val action = call.argument<String>("action") ?: ""
        Logger4.logDebugWithTag(
            "flutter",
            "Flutter walletCardOtpAction action=$action"
        )
        CardOtpManager.performAction(action, result)
    }
    
    private fun handleGetPasswordFreeEnter(result: MethodChannel.Result) {
        // An empty stored string counts as no cache. A missing or unparseable cache then yields
        // false.
        val cachedData = SpManager.getCardHomeData().takeIf { it.isNotEmpty() }
        
        // 从缓存中获取卡信息
        val cardInfo = cachedData?.let { GsonUtil.parseStringOrNull(it, CardInfoData::class.java) }
        
        // 获取免密支付配置（默认false）
        val showPasswordFreeEnter = cardInfo?.showPaymentSettingsMenu ?: false
        
        result.success(showPasswordFreeEnter)
        Logger4.logDebugWithTag("flutter", "Flutter 免密支付配置: $showPasswordFreeEnter")
    }
    private fun handleUpdatePasswordFreeEnter(call: MethodCall, result: MethodChannel.Result) {
        // A missing showEnter argument counts as false.
        val showPasswordFreeEnter = call.argument<Boolean>("showEnter") ?: false
        Logger4.logDebugWithTag("flutter", "Flutter handleUpdatePasswordFreeEnter showEnter=$showPasswordFreeEnter")
        // If the cache is empty or fails to parse, nothing is written, yet the call still replies
        // true.
        val cachedData = SpManager.getCardHomeData().takeIf { it.isNotEmpty() }
        if (cachedData != null) {
            val cachedCardInfo =
                GsonUtil.parseStringOrNull(cachedData, CardInfoData::class.java)
            if (cachedCardInfo != null) {
                // 更新缓存
                val updatedCardInfo = cachedCardInfo.copy(showPaymentSettingsMenu = showPasswordFreeEnter)
                SpManager.saveCardHomeData(GsonUtil.toJson(updatedCardInfo))
            }
        }

        result.success(true)
        Logger4.logDebugWithTag("flutter", "Flutter 免密支付配置已经更新")
    }

    private fun handleUpdatePasswordFreeSet(call: MethodCall, result: MethodChannel.Result) {
        Logger4.logDebugWithTag("flutter", "Flutter handleUpdatePasswordFreeSet call.arguments=${call.arguments}")
        try {
            // A missing argument throws here and ends in the INVALID_ARGUMENT reply. Anything
            // setPasswordFree throws synchronously is reported the same way.
            val enabled = call.argument<Boolean>("enabled") ?: throw IllegalArgumentException("Argument 'enabled' is missing")
            
            // 调用免密支付管理类
            PasswordFreeManager.setPasswordFree(enabled, result)
            
        } catch (e: Exception) {
            Logger4.logInfoWithTag("flutter", "Flutter handleUpdatePasswordFreeSet error=$e")
            result.error("INVALID_ARGUMENT", "Failed to parse 'enabled' parameter", e.message)
        }
    }

    private fun handleGetWalletEarnConfig(result: MethodChannel.Result) {
        // cryptoCurrency is always empty, fiatCurrency falls back to USD, and showCurrency is the
        // inverse of the eye-hide flag. The reply is a JSON string such as
        // {"cryptoCurrency":"","fiatCurrency":"USD","showCurrency":true}.
        val config = hashMapOf(
            "cryptoCurrency" to "",
            "fiatCurrency" to SpManager.getWalletCurrentFiatCurrencySetting("USD"),
            "showCurrency" to !SpManager.isAssetEyeHide()
        )
        
        val jsonObj = JSONObject(config)
        result.success(jsonObj.toString())
        Logger4.logInfoWithTag("flutter", "Flutter 获取钱包配置: $config")
    }

    private fun handleBindBiometric(result: MethodChannel.Result) {
        Logger4.logDebugWithTag("flutter", "Flutter handleBindBiometricForPayment")
        // true binds biometric payment and false (below) unbinds it. The manager sends the reply.
        BiometricPaymentManager.setBiometricBound(true, result)
    }

    private fun handleUnbindBiometric(result: MethodChannel.Result) {
        Logger4.logDebugWithTag("flutter", "Flutter handleUnbindBiometricForPayment")
        BiometricPaymentManager.setBiometricBound(false, result)
    }
    
    private fun handleGetFlutterStorage(call: MethodCall, result: MethodChannel.Result) {
        // A null, empty or whitespace-only key is rejected. The return after the error keeps the
        // call from getting a second reply.
        val storageKey = call.argument<String>("storageKey")?.takeIf { it.isNotBlank() }
        if (storageKey == null) {
            result.error("INVALID_ARGUMENT", "Argument 'storageKey' must not be empty", null)
            return
        }

        // A key that was never stored reads as false.
        val keyValue = MmkvCaches.getLocalData().getBoolean(storageKey, false)
        
        result.success(keyValue)
    }
    
    private fun handleSetFlutterStorage(call: MethodCall, result: MethodChannel.Result) {
        val storageKey = call.argument<String>("storageKey")?.takeIf { it.isNotBlank() }
        val boolValue = call.argument<Boolean>("boolValue")
        if (storageKey == null || boolValue == null) {
            result.error("INVALID_ARGUMENT", "Arguments 'storageKey' and 'boolValue' are required", null)
            return
        }

        // The reply follows the boolean returned by putBoolean: null on success,
        // STORAGE_WRITE_FAILED otherwise.
        val success =
            MmkvCaches.getLocalData().putBoolean(storageKey, boolValue)
        if (success) {
            result.success(null)
        } else {
            result.error("STORAGE_WRITE_FAILED", "Failed to persist Flutter bool value", null)
        }
    }
    
    private fun handleEarnBalanceVisibility(result: MethodChannel.Result) {
        // tryEmit does not suspend. Its result is ignored, so the call replies with an empty
        // string whether or not the event was taken.
        FlowCache.tryEmit(EarnBalanceVisibleChanged)
        
        Logger4.logInfoWithTag("flutter", "Flutter 通知资产隐藏显示")
        result.success("")
    }

    private fun handleWalletCardDetail(call: MethodCall, result: MethodChannel.Result) {
        val channelCode = call.argument<String>("channelCode") ?: ""
        // A non-numeric code such as "abc" is logged and stored as -1, while "12" is stored as 12.
        // Navigation goes ahead in both cases.
        val channelCodeInt = channelCode.toIntOrNull()
        if (channelCodeInt == null) {
            Logger4.logErrorWithTag("flutter", "Flutter walletCardDetailAction invalid channelCode=$channelCode")
        }
        val cardId = call.argument<String>("cardId") ?: ""

        Logger4.logDebugWithTag(
            "flutter",
            "Flutter walletCardDetailAction channelCode=$channelCodeInt cardId=$cardId"
        )
        val action = Bundle().apply {
            putInt("key_card_manage_channel_code", channelCodeInt ?: -1)
            putString("key_card_manage_card_id", cardId)
        }
        // The reply is true as soon as the route is posted. It does not wait for the screen to
        // open.
        RouterLauncher.postOpenWithBundle("/wallet/cardManageDetail", action)
        result.success(true)
    }

    private fun handleWalletCardUpgrade(call: MethodCall, result: MethodChannel.Result) {
        // Missing integer arguments default to 0 and missing strings to an empty string.
        val cardLevel = call.argument<Int>("cardLevel") ?: 0
        val cardholderId = call.argument<String>("cardholderId") ?: ""
        val poaAuditStatus = call.argument<Int>("poaAuditStatus") ?: 0
        val cardId = call.argument<String>("cardId") ?: ""
        
        Logger4.logDebugWithTag(
            "flutter",
            "Flutter walletCardUpgradeAction cardLevel=$cardLevel poaAuditStatus=$poaAuditStatus cardId=$cardId"
        )
        // The card id uses the same bundle key as the detail route. The other keys are specific to
        // the upgrade route.
        val payload = Bundle().apply {
            putInt("key_card_manage_upgrade_card_level", cardLevel)
            putString("key_card_manage_upgrade_cardholder_id", cardholderId)
            putInt("key_card_manage_upgrade_poa_audit_status", poaAuditStatus)
            putString("key_card_manage_card_id", cardId)
        }
        RouterLauncher.postOpenWithBundle("/wallet/cardManageUpgrade", payload)
        result.success(true)
    }
}
