/*
 * Shows one perpetual-account transfer. initParam stores the order number from the launching
 * intent on the view model, initData asks the view model to fetch the detail, and createObserver
 * routes each emitted item into bindDetail. bindDetail repaints the status header, accounts,
 * amounts, rate, time and order number from that item. Every field is read through the nullable
 * transferItem, so a null emission still renders the processing status and placeholder text
 * instead of failing.
 */
package com.quavalor.vau.funds.activity

import android.os.Bundle
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualTransferListItemData
import com.quavalor.vau.funds.viewmodel.PerpTransferDetailsViewModel
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.ActivityPerpTransferDetailsBinding
import unnamed.AccountType
import unnamed.CurrencyDigits
import unnamed.DateUtils
import unnamed.StatusViewHelper
import unnamed.TransferStatus
import unnamed.formatDecimal
import unnamed.formatString
import unnamed.setVauText
import unnamed.stringOrDefault
import unnamed.stringOrEmpty

class PerpetualTransferDetailsActivity :
    BaseMvvmActivity<ActivityPerpTransferDetailsBinding, PerpTransferDetailsViewModel>() {
    private var transferItem: PerpetualTransferListItemData? = null
    /**
     * Resolved lazily on first access, after the activity has resources; it is handed to the copy
     * binding in initListener.
     */
    private val copiedText: String by lazy { getString(R.string.number_copied) }
    private val perpLabel: String by lazy { getString(AccountType.PERP.displayNameRes) }
    private val walletLabel: String by lazy { getString(AccountType.WALLET.displayNameRes) }

    /**
     * 关闭当前页面。
     */
    private fun closePage() {
        finish()
    }

    /**
     * 绑定账户互转详情。
     */
    private fun bindDetail(data: PerpetualTransferListItemData?) {
        transferItem = data
        // A null item, or any status other than Failed and Successful, falls into the processing
        // branch, so unknown codes appear as in progress.
        when (transferItem?.transferStatus) {
            // 转账失败：展示失败状态背景与文案。
            TransferStatus.Failed.status -> {
                StatusViewHelper.setStatus(
                    mBinding.ivStatus,
                    mBinding.ivTopBg,
                    mBinding.tvStatusContent,
                    StatusViewHelper.Status.FAILED,
                    getString(R.string.transfer_failed),
                )
            }

            // 转账成功：展示成功状态背景与文案。
            TransferStatus.Successful.status -> {
                StatusViewHelper.setStatus(
                    mBinding.ivStatus,
                    mBinding.ivTopBg,
                    mBinding.tvStatusContent,
                    StatusViewHelper.Status.SUCCESS,
                    getString(R.string.transfer_successfully),
                )
            }

            // 待处理或未知：展示处理中状态背景与文案。
            else -> {
                StatusViewHelper.setStatus(
                    mBinding.ivStatus,
                    mBinding.ivTopBg,
                    mBinding.tvStatusContent,
                    StatusViewHelper.Status.PROCESSING,
                    getString(R.string.transfer_processing),
                )
            }
        }
        // 读取转出与转入币种（默认 USD）及其精度。
        val fromCurrency = stringOrDefault(transferItem?.fromCurrency, "USD")
        val toCurrency = stringOrDefault(transferItem?.toCurrency, "USD")
        val fromPrecision = CurrencyDigits.precisionOf(fromCurrency)
        val toPrecision = CurrencyDigits.precisionOf(toCurrency)
        // 计算转出账户文案：钱包与合约使用对应名称，其他类型使用接口账户号。
        val fromTypeText = when (transferItem?.fromAccountType) {
            AccountType.WALLET.type -> {
                walletLabel
            }

            AccountType.PERP.type -> {
                perpLabel
            }

            else -> {
                transferItem?.fromAccountNo
            }
        }
        // 计算转入账户文案：钱包与合约使用对应名称，其他类型使用接口账户号。
        val toTypeText = when (transferItem?.toAccountType) {
            AccountType.WALLET.type -> {
                walletLabel
            }

            AccountType.PERP.type -> {
                perpLabel
            }

            else -> {
                transferItem?.toAccountNo
            }
        }
        // 计算提交金额展示文本，并执行本币精度格式化。
        val submittedAmount = transferItem?.transferAmount?.trim().stringOrEmpty()
            .takeIf { it.isNotEmpty() }
            ?.let { it.formatString(fromPrecision).formatDecimal(fromPrecision) + " $fromCurrency" }
        // 确保提交金额展示不为空，空值显示占位横线。
        val submittedAmountText = stringOrDefault(submittedAmount, "--")
        // 填充金额、转出账户、转账金额和转入账户。
        mBinding.tvAmount.setVauText(submittedAmountText)
        // Both amount rows receive the same submitted text, so they always match, including the
        // "--" case.
        mBinding.tvFromAccount.setVauText("$fromTypeText($fromCurrency)")
        mBinding.tvTransferAmount.setVauText(submittedAmountText)
        mBinding.tvTo.setVauText(stringOrDefault(toTypeText, "--"))
        // 计算实际到账金额文本，并要求转账已成功后才展示。
        val receiptAmount = transferItem?.actualAmount?.trim().stringOrEmpty()
            .takeIf {
                it.isNotEmpty() && TransferStatus.Successful.status == transferItem?.transferStatus
            }
            ?.let { it.formatString(toPrecision).formatDecimal(toPrecision) + " $toCurrency" }
        // 确保实际到账金额展示不为空，空值显示占位横线。
        mBinding.tvReceiptAmount.setVauText(stringOrDefault(receiptAmount, "--"))
        // 计算汇率文本，并要求转账已成功后才展示。
        val rateText = transferItem?.rate
            ?.takeIf {
                it.isNotEmpty() && TransferStatus.Successful.status == transferItem?.transferStatus
            }
            // 组装汇率展示文本，包含原币种、目标币种和目标币种精度。
            ?.let {
                "1 $fromCurrency ≈ ${it.formatString(toPrecision)} $toCurrency"
            }
        // 确保汇率展示不为空，空值显示占位横线。
        mBinding.tvRate.setVauText(stringOrDefault(rateText, "--"))
        // 填充订单时间和订单号。
        val time = runCatching {
            DateUtils.formatTime(transferItem?.createdTimestamp ?: 0L, "dd/MM/yyyy HH:mm:ss").plus(
                if (transferItem?.timeZone.isNullOrBlank()) "" else "(" + transferItem?.timeZone + ")"
            )
        }
        mBinding.tvTime.setVauText(stringOrDefault(time.getOrNull(), "--"))
        // A missing order number leaves this view empty rather than showing "--"; the same view is
        // passed to bindCopy in initListener.
        mBinding.tvOrderNo.setVauText(transferItem?.orderNo.stringOrEmpty())
    }

    /**
     * 创建状态观察者。
     */
    override fun createObserver() {
        // Each emission rebinds the whole screen, and observing with this ties delivery to the
        // activity lifecycle.
        mViewModel.transferDetailLiveData.observe(this) {
            bindDetail(it)
        }
    }

    /**
     * 加载转账详情。
     */
    override fun initData() {
        mViewModel.fundTransferDetail()
    }

    /**
     * 绑定点击事件。
     */
    override fun initListener() {
        mBinding.setOnClickListener(this)
        mBinding.mHeaderBar.setStartBackIconClickListener { closePage() }
        // Pairs the order-number text with its copy icon and the lazily loaded confirmation
        // message.
        StatusViewHelper.bindCopy(
            textView = mBinding.tvOrderNo,
            iconView = mBinding.ivCopy,
            copiedText = copiedText,
        )
    }

    /**
     * 读取路由参数。
     */
    override fun initParam(savedInstanceState: Bundle?) {
        // The "orderNo" extra is the only route input read here; a missing intent, extras or key
        // leaves it as an empty string.
        mViewModel.orderNo = intent?.extras?.getString("orderNo", "").stringOrEmpty()
    }

    /**
     * 设置状态栏与导航栏。
     */
    override fun initTheme() {
        super.initTheme()
        // Applied after the base theme so this window setup runs last.
        StatusViewHelper.setStatusBarTheme(this@PerpetualTransferDetailsActivity.window)
    }

    override fun initView() {
        // Lets the header account for system insets on the root view.
        StatusViewHelper.setHeaderInsets(mBinding.root, mBinding.mHeaderBar)
    }
}
