/*
 * Runs the wallet activation screen for opening a trading account, supplying the base activation
 * fragment with its title, intro stub, privacy text, agreement checkbox and activate button.
 * initData requests the fund account status, and onInitDataFinished collects three view model
 * flows. The status flow sets isRequireFiat and isRequireCrypto, which choose the privacy text and
 * whether the convert section shows. The account-creation and KYC-failure events drive the host
 * callback, toasts and dialogs, and onActivationConfirmed sends whatever flag values the status
 * collector last set.
 */
package com.quavalor.vau.wallet.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.wallet.R
import com.quavalor.vau.wallet.databinding.FragmentWalletActivationBinding
import com.quavalor.vau.wallet.vm.TradingAccountOpenedViewModel
import com.torrovo.ui.component.AuButton
import com.torrovo.ui.component.AuCheckBox
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.ToastUtil
import unnamed.WalletActivationDialogs

/**
 * 交易账户开通 Fragment
 * 负责开通交易账户，支持可选的法币和加密货币账户
 */
class TradingAccountOpenedFragment : BaseWalletActivationFragment<FragmentWalletActivationBinding, TradingAccountOpenedViewModel>() {

    companion object {
        fun newInstance(
            hasCard: Boolean,
            hasEarn: Boolean,
            fromTab: String?
        ): TradingAccountOpenedFragment {
            // The three values are stored in the fragment arguments so they survive when the
            // system re-creates the fragment; fromTab may be null.
            return TradingAccountOpenedFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("arg_has_card", hasCard)
                    putBoolean("arg_has_earn", hasEarn)
                    putString("arg_from_tab", fromTab)
                }
            }
        }
    }



    // 重写抽象属性，提供具体的View实现
    override val titleRes: Int
        get() = LanguageR.string.enjoy_diverse_low_cost_convenient_channels

    override val titleView: TextView
        get() = binding.tvActivatePrompt

    override val introStub: ViewStub
        get() = binding.vsServiceIntro

    override val privacyTextView: android.widget.TextView
        get() = binding.tvPrivacy

    override val agreementCheckBox: AuCheckBox
        get() = binding.cbAgreement

    override val activateButton: AuButton
        get() = binding.btnActivate

    override fun initView() {
        super.initView()

        // 默认隐藏兑换功能
        binding.root.findViewById<ViewGroup>(R.id.clFeatureConvert)?.visibility = View.GONE
    }

    override fun onInitDataFinished() {
        // 监听开户结果
        lifecycleScope.launch {
            // Events are handled only while the screen is resumed, so dialogs are not shown on a
            // paused screen.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.createAccountFinishEvent.collect { _ ->
                    val uiState = viewModel.uiState.value
                    // The event payload is ignored and the result is read from uiState at that
                    // moment, so the view model must update uiState before emitting. On failure, a
                    // null errorMsg shows nothing; code "999008" gets a toast, and any other code
                    // gets a dialog.
                    if (uiState.createSuccess) {
                        // 交易账户开通成功
                        host?.onCreateAccountSuccess(isRequireFiat, isRequireCrypto)
                    } else {
                        // 开户失败
                        uiState.errorMsg?.let { errorMsg ->
                            if (uiState.errorCode == "999008") {
                                // 显示Toast提示
                                ToastUtil.show(errorMsg)
                            } else {
                                // 其他错误，显示失败对话框
                                WalletActivationDialogs.showFailureDialog(activity, errorMsg)
                            }
                        }
                    }
                }
            }
        }

        // 监听KYC检查失败事件
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.kycCheckFailedEvent.collect { kycData ->
                    // KYC检查失败，显示KYC激活提示
                    WalletActivationDialogs.showKycActivationPrompt(activity, kycData)
                }
            }
        }

        // 监听基金账户状态
        lifecycleScope.launch {
            // This collector is not bound to RESUMED, and distinctUntilChanged skips re-running
            // when only other uiState fields change; a null status is ignored.
            viewModel.uiState.map { it.fundAccountStatusData }.distinctUntilChanged().collect { fundAccountData ->
                fundAccountData?.let {
                    // 确定开通类型
                    isRequireFiat = it.fiatSupportEnabled == true && it.fiatEnabled == false
                    // A flag is true only when support is explicitly true and the account is
                    // explicitly false, e.g. support true with enabled false gives true. A null in
                    // either field gives false.
                    isRequireCrypto = it.cryptoSupportEnabled == true && it.cryptoEnabled == false

                    // 更新隐私协议文案
                    when {
                        // When both flags are true or both are false, the else branch falls back
                        // to the base default text.
                        isRequireFiat && !isRequireCrypto -> {
                            // 仅需开通法币
                            privacyTextView.text = buildFiatPrivacyText()
                        }

                        isRequireCrypto && !isRequireFiat -> {
                            // 仅需开通加密货币
                            privacyTextView.text = buildCryptoPrivacyText()
                        }

                        else -> {
                            // 默认（两者都需要或都不需要）
                            setupPrivacyText()
                        }
                    }

                    // 更新兑换功能可用性
                    val enableConvert = it.cryptoSupportEnabled == true
                    // This only ever shows the section, so a later status without crypto support
                    // leaves it visible.
                    if (enableConvert) {
                        binding.root.findViewById<ViewGroup>(R.id.clFeatureConvert)?.visibility =
                            View.VISIBLE
                    }
                }
            }
        }
    }

    override fun initData() {
        // The response arrives through uiState and is handled by the status collector above.
        viewModel.requestFundAccountStatusApi()
    }

    override fun onActivationConfirmed() {
        // 交易账户开通：请求KYC状态检查
        viewModel.requestKycActivationCheck(isRequireFiat, isRequireCrypto)
    }
}
