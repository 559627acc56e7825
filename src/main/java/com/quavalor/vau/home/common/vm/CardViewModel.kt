/*
 * Keeps the card payment state for the app. It checks the wallet card info and wallet URL, matches
 * the server's touch ID binding against the local keystore key, and polls for pending card orders.
 * The polling job emits orders, and handleOrder routes each one by its authForm, either to a
 * device report followed by an auth or password screen, or to a verification code dialog. The
 * shared phase flow coordinates all of this: CardHandlingPhase pauses the loop, and event bus
 * events or dismissals set it back to CardIdlePhase. looperOrder starts polling and stopLoopOrder
 * stops it, and both do nothing while an order is being handled.
 */
package com.quavalor.vau.home.common.vm

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.business.card.bean.CardPayDialogParams
import com.quavalor.vau.business.card.bean.CardPayOrderData
import com.quavalor.vau.business.card.bean.DeviceReportResult
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.widget.dialog.BottomPayVerificationCodeDialogFragment
import com.quavalor.vau.language.R.string
import com.quavalor.vau.wallet.card.auth.CardPayAuthActivity
import com.quavalor.vau.wallet.card.auth.CardPayAuthParams
import com.quavalor.vau.wallet.card.auth.CardPayPwdActivity
import com.quavalor.vau.wallet.card.auth.CardPayPwdParams
import java.security.Signature
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import unnamed.ActivityStackManager
import unnamed.ApiClient
import unnamed.AppContextProvider
import unnamed.AppRouter
import unnamed.CardHandlingPhase
import unnamed.CardIdlePhase
import unnamed.CardOrderCloseEvent
import unnamed.CardOrderResultEvent
import unnamed.CardOtpConfirmEvent
import unnamed.CardOtpCopyEvent
import unnamed.CardPayDialogDismissEvent
import unnamed.CardPollingConfig
import unnamed.DialogStatus
import unnamed.FlowEventBus
import unnamed.KeyStoreUtil as KeyStoreHelper
import unnamed.LogUtil
import unnamed.ResourceUtil
import unnamed.UserManager
import unnamed.WalletGlobalStatusRepository
import unnamed.copyToClipboard
import unnamed.generateRequestId
import unnamed.getDeviceId
import unnamed.isCardApplySuccessful
import unnamed.launchCollect
import unnamed.launchRequest
import unnamed.showToast

/**
 * 卡模块处理：
 *
 * 1.卡用户状态获取
 * 2.卡用户本地密钥校验
 * 3.支付流程的轮询处理（暂停&恢复）；
 */
class CardViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the polling coroutine. looperOrder cancels the previous job before it launches a new
     * one, so that method never leaves two loops running.
     */
    private var job: Job? = null
    /**
     * While true, orders that are not downgraded are dropped after the device report instead of
     * opening the general auth screen.
     */
    private var maintenanceDialogShowing: Boolean = false

    /**
     * Typed Any, but the code here only sets CardIdlePhase or CardHandlingPhase(order). The
     * polling loop reads it on every tick and only waits while it holds an order.
     */
    internal val phase: MutableStateFlow<Any> = MutableStateFlow(CardIdlePhase)
    private val walletGlobalStatusRepository: WalletGlobalStatusRepository = WalletGlobalStatusRepository

    /**
     * The event collectors are registered before the first card info fetch starts.
     */
    init {
        observeCardEvents()
        fetchWalletCardInfo()
    }

    /**
     * Only the first emission of the repository flow is taken, and its result is only logged. The
     * polling loop reads card info from the repository's getCardInfo rather than from this call.
     */
    fun fetchWalletCardInfo() {
        if (!UserManager.isLoggedIn()) {
            return
        }
        LogUtil.debug("CardViewModel", "fetchWalletCardInfo")

        viewModelScope.launch {
            walletGlobalStatusRepository.fetchCardInfo().first()
                .onSuccess {
                    LogUtil.debug("CardViewModel", "fetchWalletCardInfo onSuccess: ${isCardApplySuccessful(it)}")
                }.onFailure {
                    LogUtil.warn("CardViewModel", "fetchWalletCardInfo onFailure:${it.message}")
                }
        }
    }

    fun updateWalletUrl() {
        if (!UserManager.isLoggedIn()) {
            return
        }
        LogUtil.debug("CardViewModel", "getWalletUrl")
        launchRequest(
            commonRequest = {
                ApiClient.cardService().getWalletUrl()
            },
            successBack = { response ->
                if (response.isSuccess()) {
                    // When data or the URL is null, nothing is stored and the previously saved URL
                    // stays.
                    val walletH5Url = response.data()?.getWalletH5Url()
                    LogUtil.debug("CardViewModel", "getWalletUrl walletH5Url:$walletH5Url")
                    walletH5Url?.let {
                        SpManager.setWalletH5Url(it)
                    }
                } else {
                    LogUtil.warn("CardViewModel", "getWalletUrl failed: ${response.message()}")
                }
            },
            errorBack = {
                LogUtil.error("CardViewModel", "getWalletUrl error!", true)
            }
        )
    }

    /**
     * If the server reports the binding, the local key is verified. Otherwise the server binding
     * is cleared and the local touch ID flag is turned off without showing a dialog. A response
     * that is not a success changes nothing.
     */
    fun checkPrivateKey() {
        if (!UserManager.isLoggedIn()) {
            return
        }
        launchRequest(
            commonRequest = {
                val map = mapOf(
                    "userId" to UserManager.getUserId(),
                    "deviceId" to getDeviceId()
                )
                LogUtil.debug(
                    "CardViewModel",
                    "bsnUserLiveInformationBindingSelectByUserIdAndDeviceIdApi"
                )
                ApiClient.cardService().queryTouchIdBinding(GsonUtil.getGson().toJsonTree(map).asJsonObject)
            },
            successBack = { response ->
                if (response.isSuccess()) {
                    val bindData = response.data
                    if (bindData?.getTouchIdBind() == true) {
                        checkLocalPrivateKey()
                    } else {
                        unBindKeyApi()
                        SpManager.setTouchIdEnabled(false)
                    }
                }
            }
        )
    }

    /**
     * There are three outcomes. If there is no key and the flag is on, the key is unbound and the
     * dialog is shown. If there is no key and the flag is off, nothing happens. If a key exists,
     * it is tested by initialising a signature.
     */
    private fun checkLocalPrivateKey() {
        if (!KeyStoreHelper.hasKey(UserManager.getUserId()) && SpManager.isTouchIdEnabled()) {
            performUnbindKey()
            return
        }
        if (!KeyStoreHelper.hasKey(UserManager.getUserId())) {
            return
        }
        val privateKey = KeyStoreHelper.getPrivateKey(UserManager.getUserId())
        // A key invalidated by a biometric change can no longer initialise a signature
        val signature = try {
            Signature.getInstance("SHA256withECDSA").apply {
                initSign(privateKey)
            }
        } catch (e: Exception) {
            LogUtil.info("CardViewModel", "checkPrivateKey 创建与密钥关联的签名对象时出现异常: $e")
            null
        }
        // After the key is deleted, performUnbindKey turns the flag off. The next check therefore
        // takes the quiet path of no key and flag off, and the dialog does not appear again.
        if (signature == null) {
            KeyStoreHelper.deleteKey(UserManager.getUserId())
            LogUtil.record("CardViewModel", "checkPrivateKey 指纹等发生变化，无法验证，需重新设置", true)
            performUnbindKey()
            return
        }
        LogUtil.warn("CardViewModel", "checkPrivateKey 密钥存在")
    }

    /**
     * Clears the binding on the server, disables the local flag and prompts the user, in that
     * order.
     */
    private fun performUnbindKey() {
        unBindKeyApi()
        SpManager.setTouchIdEnabled(false)
        showRebindTouchIdDialog()
    }

    /**
     * The dialog is built on the topmost activity. Only the single button navigates, to the
     * payment settings route.
     */
    private fun showRebindTouchIdDialog() {
        BottomActionWithIconDialog.Builder(getLastActivityOfStack())
            .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
            .setTitle(AppContextProvider.getContext().getString(string.unable_to_process_touch_id))
            .setContent(AppContextProvider.getContext().getString(com.torbedex.config.R.string.your_biometric_information_for_please_id_recognition))
            .setSingleButton(true)
            .setSingleButtonText(AppContextProvider.getContext().getString(string.reset_touch_id))
            .setLinkText(AppContextProvider.getContext().getString(string.old_maybe_later))
            .setSingleButtonListener {
                AppRouter.navigate("/flutter/wallet/cardPaymentSettings")
            }
            .build()
            .showDialog()
    }

    /**
     * Sends touchIdBind false with an empty encryptKey and a request id that is freshly generated
     * on each call. The response is ignored.
     */
    private fun unBindKeyApi() {
        val map = mapOf(
            "userId" to UserManager.getUserId(),
            "deviceId" to getDeviceId(),
            "deviceType" to 0,
            "touchIdBind" to false,
            "encryptKey" to "",
            "requestId" to generateRequestId()
        )
        launchRequest(
            commonRequest = {
                ApiClient.cardService().updateTouchIdBinding(GsonUtil.getGson().toJsonTree(map).asJsonObject)
            },
            successBack = {}
        )
    }

    /**
     * A null or unknown authForm only logs. The phase stays idle, so the loop keeps polling and
     * handles whatever order it gets next.
     */
    private suspend fun handleOrder(order: CardPayOrderData) {
        if (order.getAuthForm() == null) {
            LogUtil.warn("CardViewModel", "handleOrder order.authForm is null")
            return
        }
        when (order.getAuthForm()) {
            "0" -> reportDeviceInfoApi(order)
            "1" -> showPayVerificationCodeDialog(order)
            else -> LogUtil.warn("CardViewModel", "handleOrder order.authForm(${order.getAuthForm()}) is illegal")
        }
    }

    /**
     * If the OTP code is missing, the method returns before the phase changes, so polling goes on.
     */
    private fun showPayVerificationCodeDialog(order: CardPayOrderData) {
        val otpCode = order.getOtpCode()
        if (otpCode == null) {
            LogUtil.warn("CardViewModel", "copyVerificationCode order.otpCode is null")
            return
        }
        val dialogPhase = CardHandlingPhase(order)
        // The phase is set before the dialog opens, so the polling loop pauses from its next tick
        // onward.
        phase.value = dialogPhase
        LogUtil.debug("CardViewModel", "showPayVerificationCodeDialog")
        BottomPayVerificationCodeDialogFragment.show(
            getLastActivityOfStack(),
            CardPayDialogParams(order, null)
        )
    }

    /**
     * Returns null whenever the phase is idle, including after any dismissal.
     */
    private fun getHandlingOrder(): CardPayOrderData? =
        (phase.value as? CardHandlingPhase)?.order

    /**
     * shouldCopy is true for CardOtpCopyEvent and false for CardOtpConfirmEvent. Both mark the
     * order as read on the server. A missing order or OTP closes the dialog at once.
     */
    private fun handleVerificationCodeCopy(shouldCopy: Boolean) {
        val handlingOrder = getHandlingOrder()
        if (handlingOrder == null) {
            LogUtil.warn("CardViewModel", "copyVerificationCode order is null")
            dismissVerificationCodeDialog()
            return
        }
        val otpCode = handlingOrder.getOtpCode()
        if (otpCode == null) {
            LogUtil.warn("CardViewModel", "copyVerificationCode order.otpCode is null")
            dismissVerificationCodeDialog()
            return
        }
        if (shouldCopy) {
            LogUtil.debug("CardViewModel", "copyVerificationCode performCopy")
            otpCode.copyToClipboard(ResourceUtil.getString(string.copy_successful_only))
        }

        LogUtil.debug("CardViewModel", "copyVerificationCode requestThreeDsAppOrderReadApi")
        requestThreeDsAppOrderReadApi(handlingOrder.getOrderNo())
    }

    /**
     * The dialog closes and the phase resets only on a successful response. Otherwise a toast is
     * shown and the phase stays on handling, so polling stays paused. A request error is only
     * logged.
     */
    private fun requestThreeDsAppOrderReadApi(orderNo: String) {
        val map = mapOf("orderNo" to orderNo)
        launchRequest(
            commonRequest = {
                ApiClient.cardService().readThreeDsAppOrder(GsonUtil.getGson().toJsonTree(map).asJsonObject)
            },
            successBack = { response ->
                LogUtil.verbose(
                    "CardViewModel",
                    "threeDsAppOrdersReadApi onSuccess ${response.isSuccess()}, ${response.message()}"
                )
                if (response.isSuccess()) {
                    dismissVerificationCodeDialog()
                } else {
                    showToast(response.message())
                }
            },
            errorBack = {
                LogUtil.warn("CardViewModel", "threeDsAppOrdersReadApi onError")
            }
        )
    }

    /**
     * Posting the dismiss event and resetting the phase together let polling resume at the next
     * tick.
     */
    private fun dismissVerificationCodeDialog() {
        LogUtil.debug("CardViewModel", "dismissVerificationCodeDialog")
        FlowEventBus.post(CardPayDialogDismissEvent)
        phase.value = CardIdlePhase
    }

    /**
     * The result and close events reset the phase only when their orderNo matches the order being
     * handled. Events for other orders leave polling paused.
     */
    private fun observeCardEvents() {
        launchCollect(this, FlowEventBus.observe(CardOrderResultEvent::class), null) { event ->
            if (getHandlingOrder()?.orderNo == event.orderNo) {
                phase.value = CardIdlePhase
            }
        }

        launchCollect(this, FlowEventBus.observe(CardOtpCopyEvent::class), null) {
            handleVerificationCodeCopy(true)
        }

        launchCollect(this, FlowEventBus.observe(CardOtpConfirmEvent::class), null) {
            handleVerificationCodeCopy(false)
        }

        launchCollect(this, FlowEventBus.observe(CardOrderCloseEvent::class), null) { event ->
            if (getHandlingOrder()?.orderNo == event.orderNo) {
                phase.value = CardIdlePhase
            }
        }
    }

    /**
     * The activity stack must not be empty, because last() throws on an empty list.
     */
    private fun getLastActivityOfStack(): Activity =
        ActivityStackManager.getInstance().getActivityList().last()

    /**
     * runCatching covers only the request. A thrown error is dropped, the phase stays idle and
     * polling continues. The success branch runs even when the response reports failure, and each
     * screen receives that response.
     */
    private suspend fun reportDeviceInfoApi(order: CardPayOrderData) {
        runCatching {
            val map = mapOf(
                "orderNo" to order.getOrderNo(),
                "deviceId" to getDeviceId(),
                "deviceType" to "APP"
            )
            ApiClient.cardService().reportDeviceInfo(GsonUtil.getGson().toJsonTree(map).asJsonObject)
        }.onSuccess { response ->
            if (order.enableAuthDowngrade == true) {
                performDowngradedAuth(response, order)
            } else if (!maintenanceDialogShowing) {
                performGeneralAuth(response, order)
            }
        }
    }

    private fun performGeneralAuth(
        response: ApiResponse<DeviceReportResult>,
        order: CardPayOrderData
    ) {
        // Any open OTP dialog is dismissed before the auth screen starts. The phase is then set to
        // handling, so polling waits for a result or close event.
        FlowEventBus.post(CardPayDialogDismissEvent)
        val authExtra = CardPayAuthParams.create(order, response)
        CardPayAuthActivity.start(getLastActivityOfStack(), authExtra)
        phase.value = CardHandlingPhase(order)
    }

    private fun performDowngradedAuth(
        response: ApiResponse<DeviceReportResult>,
        order: CardPayOrderData
    ) {
        FlowEventBus.post(CardPayDialogDismissEvent)
        // The password screen receives the success flag, the code and the data of the device
        // report.
        CardPayPwdActivity.start(
            getLastActivityOfStack() as Context,
            CardPayPwdParams(response.isSuccess(), response.code(), response.data, order)
        )
        phase.value = CardHandlingPhase(order)
    }

    private fun checkAndReset() {
    }

    // Polls for a pending order while the card is active and no order is being handled
    private fun orderPollingFlow(): Flow<CardPayOrderData?> = flow {
        // The loop ends only when the collecting coroutine is cancelled, and delay is where that
        // cancellation takes effect.
        while (true) {
            val cardApplySuccessful =
                isCardApplySuccessful(walletGlobalStatusRepository.getCardInfo().value)
            LogUtil.debug(
                "CardViewModel",
                "LoopOrder polling phase=${phase.value}, cardApplySuccessful=$cardApplySuccessful"
            )

            // The branches are tried in order: handling, then card state, then login. For example,
            // with the phase idle, the card applied and the user logged in, the else branch
            // queries the server.
            when {
                phase.value is CardHandlingPhase -> {
                    delay(CardPollingConfig.getPollingInterval())
                }

                !cardApplySuccessful -> {
                    delay(CardPollingConfig.getPollingInterval())
                }

                !UserManager.isLoggedIn() -> {
                    // The collector ignores null, so being logged out here emits nothing that gets
                    // handled.
                    emit(null)
                    delay(CardPollingConfig.getPollingInterval())
                }

                else -> {
                    try {
                        // A successful response may still carry null data, which is also skipped.
                        // A failed response emits nothing, and an exception is logged without
                        // ending the loop.
                        val response = ApiClient.cardService().queryPendingOrder()
                        if (response.isSuccess()) {
                            emit(response.data)
                        }
                    } catch (error: Exception) {
                        LogUtil.exception(error)
                    }
                    delay(CardPollingConfig.getPollingInterval())
                }
            }
        }
    }

    fun looperOrder() {
        LogUtil.debug("CardViewModel", "LoopOrder start phase=${phase.value}")
        // While an order is being handled, a restart is refused and the existing job keeps
        // running.
        if (phase.value is CardHandlingPhase) return
        job?.cancel()
        checkAndReset()
        // Nothing is launched when the user is logged out. The previous job has already been
        // cancelled at this point.
        if (UserManager.isLoggedIn()) job = viewModelScope.launch {
            orderPollingFlow()
                .catch { exception ->
                    LogUtil.exception(exception)
                }.collect { orderData ->
                    LogUtil.debug(
                        "CardViewModel",
                        "LoopOrder collect phase=${phase.value}, orderData=$orderData"
                    )
                    if (orderData != null) {
                        handleOrder(orderData)
                    }
                }
        }
    }

    /**
     * Hiding the dialog only clears the flag. Showing it also resets the flow through
     * endAndRestart.
     */
    fun notifyMaintenanceDialogChanged(showing: Boolean) {
        maintenanceDialogShowing = showing
        LogUtil.debug("CardViewModel", "notifyMaintenanceDialogChanged showing=$showing")
        if (showing) {
            endAndRestart()
        }
    }

    fun stopLoopOrder() {
        LogUtil.debug("CardViewModel", "LoopOrder stop phase=${phase.value}")
        // This guard means a stop request during handling leaves the job running.
        if (phase.value is CardHandlingPhase) return
        job?.cancel()
    }

    /**
     * The phase must be idle before stopLoopOrder and looperOrder are called. Otherwise both would
     * return early on their handling guard, and the loop would not restart.
     */
    private fun endAndRestart() {
        FlowEventBus.post(CardPayDialogDismissEvent)
        phase.value = CardIdlePhase
        stopLoopOrder()
        looperOrder()
    }
}
