/*
 * Drives the agent application form. The user picks a payment account, an agent fee percentage and
 * a scope, and types a message. Each choice is written into a view model shared with the parent
 * fragment, and submit() checks the required fields before calling the view model's submit API.
 * Earlier submission data comes from one of two sources, a KMP flow or LiveData, chosen by
 * KmpConfig. That data fills in the last-message section and the account field. The account list
 * can load on demand: tapping the account field with no list sets a flag, and the list observer
 * then opens a picker or an open-account prompt.
 */
package com.quavalor.vau.copytrading.biz.strategy

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.viewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.dialog.BottomSelectListDialog
import com.quavalor.vau.business.kyc.KycVerifyProvider
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StStrategyDetailsAgentLinkViewModel
import com.quavalor.vau.copytrading.biz.strategy.widget.BottomAgentFeePercentageDialog
import com.quavalor.vau.copytrading.databinding.FragmentStStrategyDetailsAgentLinkApplyBinding
import com.quavalor.vau.copytrading.net.entities.AgentLinkBean
import com.quavalor.vau.language.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.AppRouter
import unnamed.KmpAgentLinkBean
import unnamed.KmpConfig
import unnamed.ServiceLocator
import unnamed.ToastUtils
import unnamed.observeFlow
import unnamed.setDebouncedClick
import cn.com.torrovo.signals.live.showKeyboard
import unnamed.toSafeString

/**
 * 申请代理
 */
class StStrategyDetailsAgentLinkApplyFragment : BaseMvvmBindingFragment<FragmentStStrategyDetailsAgentLinkApplyBinding>() {

    /**
     * The owner is the parent fragment, so this fragment reads and writes the same view model
     * instance as the parent. requireParentFragment() throws if this fragment is not nested.
     */
    val viewModel by viewModels<StStrategyDetailsAgentLinkViewModel>(ownerProducer = { requireParentFragment() })
    private val contentDialog: BottomContentDialog by lazy {
        BottomContentDialog.Builder(requireActivity()).title(getString(R.string.details)).content(getString(R.string.earn_commissions_by_when_you_agent_fee)).build()
    }
    /**
     * Set only by the account click when no list is loaded yet. The list observer checks and
     * clears it, so only a load started by that tap opens a dialog.
     */
    private var openAccountDialogOnLoad = false

    /**
     * Being lazy, the dialog takes the account list as it stands on first access. Its items and
     * its onSelect lookup both use that same snapshot, so their indexes always match.
     */
    private val accountDialog: BottomSelectListDialog by lazy { // 支付账户
        val accounts = viewModel.accountListLiveData.value
        BottomSelectListDialog.Builder(requireActivity()).title(getString(R.string.payment_account)).setItems(accounts?.map { it.accountId.toSafeString() } as ArrayList<String>?).onSelect {
            // getOrNull ignores indexes outside the snapshot. Nothing changes for those.
            val item = accounts?.getOrNull(it)
            if (item != null) {
                mBinding.tvAccount.setContent(item.accountId.toSafeString())
                viewModel.setAccountParams(item)
            }
        }.build()
    }
    private val percentageDialog: BottomAgentFeePercentageDialog by lazy { // 代理费百分比
        // Stores the chosen value and shows it with a percent sign, for example 15 becomes "15%".
        BottomAgentFeePercentageDialog.Builder(requireActivity()).title(getString(R.string.agent_fee_percentage)).onValueChanged {
            viewModel.agentFeePercentageProgress = it
            mBinding.tvPercentage.setContent("$it%")
        }.setAutoFocusEditText(false).build()
    }
    private val scopeDialog: BottomSelectListDialog by lazy { // 范围
        // The order of this list sets the meaning of viewModel.scopeIndex: 0 means all existing
        // and future strategies, 1 means this strategy only.
        val items = arrayListOf(getString(R.string.all_existing_and_future_strategies), getString(R.string.this_strategy_only))
        BottomSelectListDialog.Builder(requireActivity()).title(getString(R.string.scope)).setItems(items).onSelect {
            viewModel.scopeIndex = it
            mBinding.tvScope.setContent(items.getOrNull(it).toSafeString())
        }.build()
    }

    override fun createObserver() {
        // Exactly one source of earlier submission data is observed. Both sources feed the same
        // views and fields.
        if (KmpConfig.isEnabled()) {
            viewModel.submitLoadKmpUi.observeFlow(
                viewLifecycleOwner,
                onData = { showLastMessageKmp(it) }
            )
        } else {
            viewModel.submitLoadLiveData.observe(viewLifecycleOwner) { showLastMessage(it) }
        }
        viewModel.accountListLiveData.observe(viewLifecycleOwner) {
            if (openAccountDialogOnLoad) {
                // The flag is cleared before branching, so later updates to the list do not reopen
                // a dialog.
                openAccountDialogOnLoad = false
                if (it.isNullOrEmpty()) {
                    BottomActionDialog.Builder(requireActivity())
                        .title(getString(R.string.confirmation))
                        .message(getString(R.string.no_available_live_open_live_account))
                        .cancelText(getString(R.string.cancel))
                        .confirmText(getString(R.string.proceed))
                        .onConfirm {
                            // Restricted users are sent to KYC verification with a fixed parameter
                            // map. Everyone else goes to the account-opening route.
                            if (SpManager.isOpenAccountRestricted()) {
                                ServiceLocator.get(KycVerifyProvider::class.java)?.createKycIntent(
                                    requireActivity(),
                                    mapOf("code" to "2")
                                )
                            } else {
                                AppRouter.navigate("/account/openSameAsic")
                            }
                        }
                        .build()
                        .showDialog()
                } else {
                    // Preselects the row that matches the account already shown in the field, or
                    // -1 if there is none.
                    accountDialog.setSelectIndex(findSelectedAccountIndex())
                    accountDialog.showDialog()
                }
            }
        }
    }

    override fun initView() {
        // 消息输入框配置 - 200字符限制
        mBinding.etMessage.setMaxLength(200)

        // 设置提示文本
        val tvTips = mBinding.tvTips
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(getString(R.string.set_up_the_agent_fee))
        // start and end bracket just the appended "details" text. For example, with a 30-character
        // tip and a 7-character word, the span covers 30 to 37.
        val start = spannableStringBuilder.length
        spannableStringBuilder.append(getString(R.string.details))
        val end = spannableStringBuilder.length
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                contentDialog.showDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Turns off the default link underline and uses the brand color instead.
                ds.isUnderlineText = false
                ds.color = requireContext().getColor(com.torrovo.ui.R.color.brand_content)
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTips.text = SpannedString(spannableStringBuilder)
        // A ClickableSpan only receives taps when LinkMovementMethod is set. The transparent
        // highlight hides the press background.
        mBinding.tvTips.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvTips.highlightColor = requireContext().getColor(com.quavalor.vau.common.R.color.transparent)
    }

    override fun initListener() {
        // Account selection
        mBinding.tvAccount.setDebouncedClick {
            val accounts = viewModel.accountListLiveData.value
            if (accounts.isNullOrEmpty()) {
                // The flag must be set before the request so the observer sees it when the list
                // arrives.
                openAccountDialogOnLoad = true
                viewModel.getLiveAccountApi(true)
            } else {
                accountDialog.setSelectIndex(findSelectedAccountIndex())
                accountDialog.showDialog()
            }
        }

        // Agent fee percentage selection
        mBinding.tvPercentage.setDebouncedClick {
            // Both dialogs open on the value currently held in the view model.
            percentageDialog.setProgress(viewModel.agentFeePercentageProgress)
            percentageDialog.showDialog()
        }

        // Scope selection
        mBinding.tvScope.setDebouncedClick {
            scopeDialog.setSelectIndex(viewModel.scopeIndex)
            scopeDialog.showDialog()
        }

        // Use it again button
        mBinding.tvUseItAgain.setOnClickListener {
            // Copies the earlier message into the input and opens the keyboard to edit it.
            mBinding.etMessage.setText(mBinding.tvLastMessage.text.toString())
            showKeyboard(mBinding.etMessage.editText)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Returns -1 in three cases: the list is not loaded, no account is shown, or no account id
     * matches the shown text.
     */
    private fun findSelectedAccountIndex(): Int {
        val accounts = viewModel.accountListLiveData.value ?: return -1
        val selectedAccountId = mBinding.tvAccount.contentTextView?.text
        if (selectedAccountId.isNullOrEmpty()) {
            return -1
        }
        return accounts.indexOfFirst { it.accountId == selectedAccountId }
    }

    fun submit() {
        // Returns early once the fragment is destroyed, so no view access happens after teardown.
        if (isDestroyed) {
            return
        }
        // 处理申请提交逻辑
        if (viewModel.agentPaymentAccount.isNullOrBlank() || viewModel.agentFeePercentageProgress == 0) {
            ToastUtils.show(getString(R.string.please_complete_all_required_information))
            return
        }
        // The message is read from the input only at submit time. Empty input becomes an empty
        // string.
        viewModel.message = mBinding.etMessage.text.toSafeString()
        viewModel.agentLinkSubmitApi()

    }

    private fun showLastMessage(bean: AgentLinkBean?) {
        // A null bean or an empty message hides the whole last-message group.
        if (bean?.message.isNullOrEmpty()) {
            mBinding.groupLastMessage.visibility = View.GONE
        } else {
            mBinding.groupLastMessage.visibility = View.VISIBLE
            mBinding.tvLastMessage.text = bean?.message
        }
        if (bean?.agentPaymentAccount.isNullOrEmpty().not()) {
            mBinding.tvAccount.setContent(bean?.agentPaymentAccount ?: "")
            // The non-empty account check means bean is non-null here, so the !! cannot fail. The
            // whole bean goes to the view model, not just the account id.
            viewModel.setAccountParams(bean!!)
        }
    }

    private fun showLastMessageKmp(bean: KmpAgentLinkBean?) {
        if (bean?.message.isNullOrEmpty()) {
            mBinding.groupLastMessage.visibility = View.GONE
        } else {
            mBinding.groupLastMessage.visibility = View.VISIBLE
            mBinding.tvLastMessage.text = bean?.message
        }
        // Mirrors showLastMessage for the KMP bean type. It passes the bean to the KMP-specific
        // setter.
        if (bean?.agentPaymentAccount.isNullOrEmpty().not()) {
            mBinding.tvAccount.setContent(bean?.agentPaymentAccount ?: "")
            viewModel.setAccountParamsFromKmp(bean!!)
        }
    }
}
