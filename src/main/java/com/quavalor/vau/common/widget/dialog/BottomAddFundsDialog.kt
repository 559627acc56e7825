/*
 * Shows a bottom sheet offering Transfer and Deposit, built either directly or through
 * AddFundsDialogBuilder. Each button first runs the caller's callback, then stops if no user is
 * logged in. Otherwise it opens the matching screen, dismisses the sheet and records an analytics
 * event. When isEquityLoss is set, all tracking, including a view event on show, goes to the
 * insufficient-funds events tagged with fromType. Otherwise, clicks go to the add-funds popup
 * event plus a contract deposit event whose location comes from fromType.
 */
package com.quavalor.vau.common.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context

import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.common.databinding.TradeLayoutBottomAddFundsBinding
import com.quavalor.vau.language.R

import org.json.JSONObject

import unnamed.AccountAction
import unnamed.AccountSelectorService
import unnamed.AppEventTracker
import unnamed.BaseDialogBuilder
import unnamed.HtmlUrlHelper
import unnamed.SensorsTracker
import unnamed.ServiceProvider
import unnamed.StringResolver
import unnamed.UserSession
import unnamed.setDebouncedClickListener
import unnamed.showToast

/**
 * 添加资金 Dialog
 */
@SuppressLint("ViewConstructor")
class BottomAddFundsDialog(
    context: Context,
    title: CharSequence? = StringResolver.getString(R.string.add_funds),
    private val paramMap: Map<String, Any>? = null,
    onDismissListener: (() -> Unit)? = null,
    private val isPerp: Boolean = false,
    private val hideDepositButton: Boolean = false,
    private val onTransferClick: (() -> Unit)? = null,
    private val onDepositClick: (() -> Unit)? = null,
    private val isEquityLoss: Boolean = false,
    private val fromType: String = AddFundsFromType.TRADE // 来源页面类型（kline 或 trade）
) :
    BottomDialog<TradeLayoutBottomAddFundsBinding>(
        context,
        TradeLayoutBottomAddFundsBinding::inflate,
        title,
        onDismissListener = onDismissListener
    ) {

    override fun setContentView() {
        super.setContentView()
        updateDepositVisibility()
        initListener()
    }

    override fun onShow() {
        super.onShow()
        // 统计资金不足弹窗展示事件
        if (isEquityLoss) {
            // Only the equity-loss variant logs a view; the plain add-funds sheet records clicks
            // only.
            AppEventTracker.logInsufficientFundsView(fromType)
        }
    }

    private fun updateDepositVisibility() {
        // GONE removes the deposit row from the layout rather than just hiding it.
        mContentBinding.clDeposit.visibility = if (hideDepositButton) GONE else VISIBLE
    }

    private fun initListener() {
        mContentBinding.clTransfer.setDebouncedClickListener {
            // 执行传入的 Transfer 回调
            onTransferClick?.invoke()
            // The caller's callback has already run at this point, so it fires even for a
            // logged-out user. For that user the sheet stays open, and nothing is opened or
            // tracked.
            if (!UserSession.isLoggedIn()) return@setDebouncedClickListener
            // Account type "3" is refused with a toast unless isPerp is true, and the sheet stays
            // open.
            if (!isPerp && UserSession.getAccountType() == "3") {
                showToast(StringResolver.getString(R.string.this_feature_is_live_accounts))
                return@setDebouncedClickListener
            }
            // 打开 Transfer 页面
            if (paramMap != null) {
                // A non-null paramMap only selects this branch. Its entries are not passed to the
                // transfer screen, which gets the current account id instead.
                ServiceProvider.getService(AccountSelectorService::class.java)
                    ?.openTransferForAccount(context, UserSession.getCurrentAccount().getAccountId())
            } else {
                ServiceProvider.getService(AccountSelectorService::class.java)
                    ?.openTransfer(context)
            }
            // If the service lookup returns null, nothing opens, yet the sheet is still dismissed
            // and the click is still tracked.
            dismissDialog()
            // 统一的埋点
            val sensorsDataObject = JSONObject()
            sensorsDataObject.put("button_name", "Transfer")
            // Equity-loss clicks are logged only as insufficient-funds clicks, so the add-funds
            // event and trackClick are both skipped.
            if (isEquityLoss) {
                AppEventTracker.logInsufficientFundsClick(sensorsDataObject, fromType)
            } else {
                SensorsTracker.trackWithProperties("AddFundsPopup_Click", sensorsDataObject)
                trackClick("Transfer")
            }
        }

        mContentBinding.clDeposit.setDebouncedClickListener {
            // 执行传入的 Deposit 回调
            onDepositClick?.invoke()
            // Unlike Transfer, Deposit has no account-type check.
            if (!UserSession.isLoggedIn()) return@setDebouncedClickListener
            // 打开 Deposit 页面
            if (paramMap != null) {
                // Here paramMap is forwarded to the deposit page.
                HtmlUrlHelper.openPage(
                    context,
                    AccountAction.DEPOSIT,
                    paramMap = paramMap
                )
            } else {
                HtmlUrlHelper.openPage(
                    context,
                    AccountAction.DEPOSIT
                )
            }
            dismissDialog()
            // 统一的埋点
            val sensorsDataObject = JSONObject()
            sensorsDataObject.put("button_name", "Deposit")
            if (isEquityLoss) {
                AppEventTracker.logInsufficientFundsClick(sensorsDataObject, fromType)
            } else {
                SensorsTracker.trackWithProperties("AddFundsPopup_Click", sensorsDataObject)
                trackClick("Deposit")
            }
        }
    }

    private fun trackClick(button: String) {
        // Maps fromType to a location, for example "kline" to "Candlestickchart". Any other string
        // returns without logging anything.
        val location = when (fromType) {
            AddFundsFromType.KLINE -> "Candlestickchart"
            AddFundsFromType.TRADE -> "Trade"
            else -> return
        }
        AppEventTracker.logContractDepositClick(location, button)
    }


    /**
     * 使用 Builder 模式构建 Dialog
     */
    class AddFundsDialogBuilder(activity: Activity) :
        BaseDialogBuilder<BottomAddFundsDialog>(activity) {
        private var paramMap: Map<String, Any>? = null
        private val isPerp: Boolean = false
        private var hideDepositButton: Boolean = false
        private var onTransferClick: (() -> Unit)? = null
        private var onDepositClick: (() -> Unit)? = null
        private var isEquityLoss: Boolean = false // 是否来自权益不足弹窗
        private var fromType: String = AddFundsFromType.TRADE // 来源页面类型（kline 或 trade）

        fun setParamMap(map: Map<String, Any>?): AddFundsDialogBuilder {
            paramMap = map
            return this
        }


        fun setHideDepositButton(hide: Boolean): AddFundsDialogBuilder {
            hideDepositButton = hide
            return this
        }

        fun setOnTransferClick(callback: (() -> Unit)?): AddFundsDialogBuilder {
            onTransferClick = callback
            return this
        }

        fun setOnDepositClick(callback: (() -> Unit)?): AddFundsDialogBuilder {
            onDepositClick = callback
            return this
        }

        fun setEquityLoss(isEquityLoss: Boolean): AddFundsDialogBuilder {
            this.isEquityLoss = isEquityLoss
            return this
        }

        fun setFromType(fromType: String): AddFundsDialogBuilder {
            this.fromType = fromType
            return this
        }

        /**
         * No title is passed, so built dialogs use the default add-funds title. The dismiss
         * listener comes from the base builder's params.
         */
        override fun createDialog(context: Context): BottomAddFundsDialog {
            return BottomAddFundsDialog(
                context = context,
                paramMap = paramMap,
                onDismissListener = params().onDismissListener(),
                isPerp = isPerp,
                hideDepositButton = hideDepositButton,
                onTransferClick = onTransferClick,
                onDepositClick = onDepositClick,
                isEquityLoss = isEquityLoss,
                fromType = fromType
            )
        }

        fun build(): BottomAddFundsDialog = create()
    }

    /**
     * With SOURCE retention the annotation leaves no trace at runtime. fromType stays a plain
     * String, so values other than these two are accepted and simply skip trackClick.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AddFundsFromType {
        companion object {
            /**
             * K线页面
             */
            const val KLINE = "kline"

            /**
             * 交易页面
             */
            const val TRADE = "trade"
        }
    }
}
