/*
 * Turns wallet activation events from two view models into dialogs. checkWalletStatus starts the
 * flow, either by marking the trading account as opened or by fetching KYC info. The first view
 * model then emits a KYC status event, which selects a dialog. Confirming the trading-opened
 * dialog asks the second view model to create the wallet account. Its finish event then shows a
 * success dialog, whose dismissal calls onActivationSuccess, or an error. observe must be called
 * for any of these events to be handled.
 */
package com.quavalor.vau.home.ui.card.open.helper

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.business.wallet.AccountFlagData
import com.quavalor.vau.business.wallet.KYCStatus
import com.quavalor.vau.home.ui.card.utils.CardDataTrackUtil
import com.quavalor.vau.wallet.vm.TradingAccountOpenedViewModel
import com.quavalor.vau.wallet.vm.WalletUnactivatedViewModel
import kotlinx.coroutines.launch
import unnamed.DialogHelper
import unnamed.LifecycleOwnerHolder
import unnamed.LogUtils
import unnamed.ToastUtil

/**
 * 钱包激活处理器
 * 统一管理钱包激活逻辑，包括观察KYC状态、创建钱包账户、以及处理各种状态的UI展示
 *
 */
@StabilityInferred(parameters = 0)
class WalletActivationHandler(
    private val activity: FragmentActivity,
    private val lifecycleOwner: LifecycleOwnerHolder,
    private val viewModel: WalletUnactivatedViewModel,
    private val tradingAccountOpenedViewModel: TradingAccountOpenedViewModel,
    private val activatedFundingViewEventName: String,
    var onActivationSuccess: () -> Unit,
) {

    companion object {
        private const val TAG = "WalletActivationHandler"
    }

    /**
     * 监听钱包账户创建结果事件
     */
    private suspend fun observeWalletCreateResultEvent() {
        // The event value is ignored, and the outcome is read from uiState when the event arrives,
        // so uiState must already hold the result by then.
        this.tradingAccountOpenedViewModel.createAccountFinishEvent.collect {
            val uiState = this.tradingAccountOpenedViewModel.uiState.value
            if (uiState.createSuccess) {
                // 创建钱包账户成功
                DialogHelper.showSuccessDialog(
                    activity = this.activity,
                    onDismiss = {
                        this.onActivationSuccess()
                    })
            } else {
                // A failure with a null errorMsg shows nothing. Error code "999008" alone gets a
                // short toast, and every other code gets an error dialog.
                uiState.errorMsg?.let { errorMsg ->
                    // 创建钱包账号失败
                    if (uiState.errorCode == "999008") {
                        ToastUtil.showToast(errorMsg)
                    } else {
                        DialogHelper.showErrorDialog(
                            activity = this.activity,
                            message = errorMsg
                        )
                    }
                }
            }
        }
    }

    /**
     * 观察钱包 KYC 状态（激活提示弹窗状态）
     *
     * 根据用户 KYC 状态，决定显示哪种弹窗。
     *
     * 状态逻辑：
     * 1. [KYCStatus.NULL] → 无 KYC 信息，记录日志。
     * 2. [KYCStatus.ERROR] → 状态异常，记录日志。
     * 3. [KYCStatus.CLIENT_DELETED]、[KYCStatus.CLIENT_SUBMITTED] → 展示不同提示弹窗。
     * 4. [KYCStatus.IB_NORMAL]、[KYCStatus.CLIENT_HISTORY]、[KYCStatus.CLIENT_NEW] → 展示激活提示弹窗。
     * 5. [KYCStatus.IB_PROCESSING]、[KYCStatus.CLIENT_PROCESSING] → 展示「处理中」弹窗。
     * 6. [KYCStatus.TRADING_OPENED] → 展示「已开户」弹窗，确认后创建钱包账户。
     */
    private suspend fun observeWalletKycEvent() {
        // collect does not return while the scope is active, which is why each observer runs in
        // its own launch.
        this.viewModel.showStatusDialogEvent.collect {
            this.showDialogByKycStatus(it)
        }
    }

    /**
     * 根据KYC状态显示相应的对话框
     */
    private fun showDialogByKycStatus(kycStatus: KYCStatus) {
        when (kycStatus) {
            // Only this branch can lead to account creation, and only when the user confirms.
            KYCStatus.TRADING_OPENED -> {
                // 已开户弹窗
                DialogHelper.showTradingOpenedDialog(
                    activity = this.activity,
                    onConfirm = {
                        // 创建理财账户
                        this.tradingAccountOpenedViewModel.createWalletAccount()
                    }
                )
                // Tracking fires when the dialog is shown, not on confirm. The activation branch
                // below sends the same event name.
                CardDataTrackUtil.track(
                    eventName = this.activatedFundingViewEventName
                )
            }

            KYCStatus.IB_NORMAL, KYCStatus.CLIENT_HISTORY, KYCStatus.CLIENT_NEW -> {
                // 激活提示弹窗
                DialogHelper.showActivationDialog(
                    activity = this.activity
                )
                CardDataTrackUtil.track(
                    eventName = this.activatedFundingViewEventName
                )
            }

            // The processing, deleted and submitted dialogs are shown without tracking.
            KYCStatus.IB_PROCESSING, KYCStatus.CLIENT_PROCESSING -> {
                // 处理中提示弹窗
                DialogHelper.showProcessingDialog(
                    activity = this.activity
                )
            }

            KYCStatus.CLIENT_DELETED -> {
                // 删除提示弹窗
                DialogHelper.showDeletedDialog(
                    activity = this.activity
                )

            }

            KYCStatus.CLIENT_SUBMITTED -> {
                // 提交提示弹窗
                DialogHelper.showSubmittedDialog(
                    activity = this.activity
                )
            }

            // The ERROR and NULL statuses only log and show no UI.
            KYCStatus.ERROR -> {
                // 异常
                LogUtils.logError(TAG, "KYC status error")
            }

            KYCStatus.NULL -> {
                // 暂无状态
                LogUtils.logError(TAG, "KYC info is null")
            }
        }
    }

    /**
     * 启动钱包状态检查流程
     * 先检查交易账户状态，如果交易账户已开户则直接更新状态，否则获取KYC信息
     */
    fun checkWalletStatus(walletFlagData: AccountFlagData?) {
        // 需要检查交易账户状态
        val tradingOpen = walletFlagData?.openTradingAccountFlag ?: false
        // A null walletFlagData or a null flag counts as false, so the KYC info is fetched.
        if (tradingOpen) {
            this.viewModel.setTradingAccountOpened()
        } else {
            this.viewModel.getKYCLevelInfo()
        }
    }

    /**
     * 统一注册所有观察者
     */
    fun observe() {
        // Both collectors are cancelled whenever the owner drops below STARTED and relaunched when
        // it returns. Each call to observe adds another pair of collectors, so a second call would
        // handle every event twice.
        this.lifecycleOwner.lifecycleScope.launch {
            this@WalletActivationHandler.lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    this@WalletActivationHandler.observeWalletKycEvent()
                }

                // This collector runs beside the KYC collector, so account-creation results are
                // handled while KYC events are still being collected.
                launch {
                    this@WalletActivationHandler.observeWalletCreateResultEvent()
                }
            }
        }
    }
}
