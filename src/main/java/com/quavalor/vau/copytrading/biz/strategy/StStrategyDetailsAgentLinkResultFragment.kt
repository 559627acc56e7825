/*
 * Shows the outcome of an agent-link application on a strategy-details screen: a status badge, a
 * tip line, the payment account, fee percentage and scope, the reviewer's message, and settlement
 * totals. A feature toggle picks the data source, either a flow of AgentLinkUiState or a LiveData
 * emission followed by reading the bean held in the view model. Each bindX/bindXFromBean pair
 * applies the same rules to one of these two sources. After every emission the approval status
 * goes to the activity-scoped strategy view model. Tapping the account opens a picker; if no
 * account list is cached, the list is fetched first and the picker opens when it arrives.
 */
package com.quavalor.vau.copytrading.biz.strategy

import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.dialog.BottomSelectListDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.kyc.KycVerifyProvider
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StStrategyDetailsAgentLinkViewModel
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StStrategyDetailsViewModel
import com.quavalor.vau.copytrading.databinding.FragmentStStrategyDetailsAgentLinkResultBinding
import com.quavalor.vau.language.R
import com.torrovo.ui.component.AuBadge
import unnamed.AgentLinkUiState
import unnamed.AppRouter
import unnamed.CurrencyPrecision
import unnamed.DateFormatter
import unnamed.FeatureToggles
import unnamed.FlowObserver
import unnamed.HelpUrls
import unnamed.MoneyFormatter
import unnamed.MoneyStyle
import unnamed.NumberFormatter
import unnamed.ServiceLocator
import unnamed.StringUtils
import unnamed.click

class StStrategyDetailsAgentLinkResultFragment :
    BaseMvvmBindingFragment<FragmentStStrategyDetailsAgentLinkResultBinding>() {
    // region Properties
    // 标记是否等待账户列表加载
    private var waitingForAccountList = false

    /**
     * Scoped to the parent fragment, so this fragment and anything else under that parent share
     * one instance and its submit and account-list state.
     */
    private val agentLinkViewModel by viewModels<StStrategyDetailsAgentLinkViewModel>(
        ownerProducer = {
            val parentVm: Fragment = requireParentFragment()
            parentVm
        }
    )

    /**
     * Activity-scoped, so the strategy-details screen receives the approval status used to refresh
     * its next button.
     */
    private val strategyViewModel by activityViewModels<StStrategyDetailsViewModel>()

    /**
     * Built lazily on the first tap of the percentage label and then reused for every later tap.
     */
    val feeInfoDialog by lazy {
        BottomContentDialog.Builder(requireActivity())
            .setTitle(getString(R.string.agent_fee_percentage))
            .setContent(getString(R.string.when_you_earn_a_based_agreed_upon_ratio))
            .build()
    }

    // region Dialog
    private val accountSelectDialog by lazy {
        // The list is read once, when the lazy dialog is first built. Both the item labels and the
        // lookup in the selection listener use that same snapshot on every later showing.
        val accountList = agentLinkViewModel.accountListLiveData.value
        val dialogBuilder = BottomSelectListDialog.Builder(requireActivity())
            .setTitle(getString(com.quavalor.vau.language.R.string.payment_account))
        // Labels are the account ids in list order, so a selected index maps straight back to
        // accountList.
        val displayList = accountList?.map { StringUtils.orEmpty(it.accountId) }

        dialogBuilder
            .setDataList(displayList)
            .setOnItemSelectedListener { selectedIndex ->
                val account = accountList?.getOrNull(selectedIndex)
                // On a valid pick, the account text view is updated before the view model is told.
                // findSelectedAccountIndex later reads that text back to preselect the row.
                if (account != null) {
                    mBinding.tvAccount.text = StringUtils.orEmpty(account.accountId)
                    agentLinkViewModel.setAccountParams(account)
                }

                // The update call follows setAccountParams, so the request carries the account
                // just chosen.
                agentLinkViewModel.agentMstUpdatePaymentAccountApi()
            }
            .build()
    }
    // region Observer
    override fun createObserver() {
        // Both branches end with refreshNextButton(approveStatus). In the KMP branch a null state
        // skips the view binding but still passes a null status on.
        if (FeatureToggles.isKmpEnabled()) {
            FlowObserver.observe(
                agentLinkViewModel.submitLoadKmpUi,
                viewLifecycleOwner
            ) { resultData ->
                resultData?.let { bindFromBean(it) }
                strategyViewModel.refreshNextButton(resultData?.approveStatus)
            }
        } else {
            // Here the emitted value is used only for its approveStatus. Each binder reads
            // agentLinkViewModel.agentLinkSubmitLoadBean instead and does nothing when that bean
            // is null.
            agentLinkViewModel.submitLoadLiveData.observe(viewLifecycleOwner) { resultData ->
                bindStatus()
                bindTips()
                bindAgentLinkDetails()
                bindMessage()
                bindSettlement()
                strategyViewModel.refreshNextButton(resultData?.approveStatus)
            }
        }

        // The flag ensures that only a list load started by tapping the account opens a dialog.
        // Other emissions are ignored, including the latest value LiveData delivers again when a
        // new view lifecycle starts observing.
        agentLinkViewModel.accountListLiveData.observe(viewLifecycleOwner) { list ->
            if (waitingForAccountList) {
                // Cleared before branching, so one request opens at most one dialog, whether the
                // list is full or empty.
                waitingForAccountList = false

                // A null list is treated the same as an empty one and leads to the confirmation
                // dialog instead of the picker.
                if (!list.isNullOrEmpty()) {
                    // 刷新选中索引
                    accountSelectDialog.setSelectIndex(findSelectedAccountIndex())
                    // The selection index is refreshed before showing, because the dialog instance
                    // is kept between showings and may still hold an older selection.
                    accountSelectDialog.showDialog()
                } else {
                    // With no live account to pay into, this dialog offers to proceed. Proceeding
                    // opens KYC verification when it is enabled, otherwise the account-opening
                    // route.
                    BottomActionDialog.Builder(requireActivity())
                        .setTitle(getString(R.string.confirmation))
                        .setContent(getString(R.string.no_available_live_open_live_account))
                        .setStartText(getString(R.string.cancel))
                        .setEndText(getString(R.string.proceed))
                        .setOnEndListener { _ ->
                            if (SpManager.isKycVerifyEnabled()) {
                                // If no KycVerifyProvider is registered, the lookup yields null
                                // and the tap does nothing.
                                ServiceLocator.get(KycVerifyProvider::class.java)
                                    ?.showKycDialog(
                                        requireActivity(),
                                        mapOf("code" to "2")
                                    )
                            } else {
                                AppRouter.navigate("/account/openSameAsic")
                            }
                        }
                        .build()
                        .showDialog()
                }
            }
        }
    }

    override fun initView() {
    }

    // region Listener Initialization
    override fun initListener() {
        // A cached non-empty list opens the picker at once. Otherwise a load is requested, and the
        // accountListLiveData observer shows the dialog when the result arrives.
        mBinding.tvAccount.click {
            val accountList = agentLinkViewModel.accountListLiveData.value
            if (!accountList.isNullOrEmpty()) {
                // 刷新选中索引为当前状态
                accountSelectDialog.setSelectIndex(findSelectedAccountIndex())
                accountSelectDialog.showDialog()
            } else {
                // The flag is set before the request, so it is already true when the observer
                // receives the loaded list.
                waitingForAccountList = true
                agentLinkViewModel.getLiveAccountApi(true)
            }
        }
        mBinding.tvPercentageKey.click { feeInfoDialog.showDialog() }
    }

    // endregion

    // region Binding
    fun bindFromBean(agentLinkBean: AgentLinkUiState) {
        // Applies the same five steps as the LiveData path, using the given state instead of the
        // view model's bean.
        bindStatusFromBean(agentLinkBean)
        bindTipsFromBean(agentLinkBean)
        bindBasicDetails(agentLinkBean)
        bindMessageFromBean(agentLinkBean)
        bindSettlementFromBean(agentLinkBean)
    }

    fun bindStatus() {
        val agentLinkBean = agentLinkViewModel.agentLinkSubmitLoadBean ?: return

        mBinding.tvStatus.apply {
            // 0 means pending, 1 approved and 2 rejected. Any other value matches no branch, so
            // the badge keeps its previous text and style, although the background is still made
            // transparent.
            when (agentLinkBean.approveStatus) {
                0 -> {
                    setText(getString(R.string.pending))
                    setStyle(AuBadge.Style.INFO_BLUE)
                }

                1 -> {
                    setText(getString(R.string.approved))
                    setStyle(AuBadge.Style.SUCCESS)
                }

                2 -> {
                    setText(getString(R.string.rejected))
                    setStyle(AuBadge.Style.BRAND)
                }
            }
            setBadgeBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Same mapping as bindStatus. It has no null guard, because the caller passes a non-null
     * state.
     */
    fun bindStatusFromBean(agentLinkBean: AgentLinkUiState) {
        mBinding.tvStatus.apply {
            when (agentLinkBean.approveStatus) {
                0 -> {
                    setText(getString(R.string.pending))
                    setStyle(AuBadge.Style.INFO_BLUE)
                }

                1 -> {
                    setText(getString(R.string.approved))
                    setStyle(AuBadge.Style.SUCCESS)
                }

                2 -> {
                    setText(getString(R.string.rejected))
                    setStyle(AuBadge.Style.BRAND)
                }
            }
            setBadgeBackgroundColor(Color.TRANSPARENT)
        }
    }

    fun bindTips() {
        val agentLinkBean = agentLinkViewModel.agentLinkSubmitLoadBean ?: return

        mBinding.tvTips.apply {
            // A status outside 0 to 2 leaves the tip's visibility and text as they were.
            when (agentLinkBean.approveStatus) {
                0 -> {
                    visibility = View.GONE
                }

                1 -> {
                    visibility = View.VISIBLE
                    // reviewTime arrives as a string, is converted with toLongOrDefault, and is
                    // shown as day/month/year inside the "set up since" sentence.
                    text = getString(
                        R.string.agent_link_set_up_since_x,
                        DateFormatter.format(
                            StringUtils.toLongOrDefault(agentLinkBean.reviewTime),
                            "dd/MM/yyyy"
                        )
                    )
                }

                2 -> {
                    visibility = View.VISIBLE
                    text = getString(R.string.your_agent_link_you_the_rejection)
                }
            }
        }
    }

    fun bindTipsFromBean(agentLinkBean: AgentLinkUiState) {
        mBinding.tvTips.apply {
            // Same rules as bindTips: hidden while pending, the review date when approved, the
            // rejection notice when rejected.
            when (agentLinkBean.approveStatus) {
                0 -> {
                    visibility = View.GONE
                }

                1 -> {
                    visibility = View.VISIBLE
                    text = getString(
                        R.string.agent_link_set_up_since_x,
                        DateFormatter.format(
                            StringUtils.toLongOrDefault(agentLinkBean.reviewTime),
                            "dd/MM/yyyy"
                        )
                    )
                }

                2 -> {
                    visibility = View.VISIBLE
                    text = getString(R.string.your_agent_link_you_the_rejection)
                }
            }
        }
    }

    fun bindAgentLinkDetails() {
        val agentLinkSubmitLoadBean = agentLinkViewModel.agentLinkSubmitLoadBean ?: return

        // This text also acts as the current selection. findSelectedAccountIndex matches it
        // against the account ids to preselect a row in the picker.
        mBinding.tvAccount.text =
            StringUtils.orEmpty(agentLinkSubmitLoadBean.agentPaymentAccount)

        // A fee percentage of "15" is shown as "15%".
        mBinding.tvPercentage.text =
            "${StringUtils.orEmpty(agentLinkSubmitLoadBean.agentFeePercentage)}%"

        mBinding.tvScope.text =
            when (agentLinkSubmitLoadBean.scope) {
                0 -> getString(R.string.this_strategy_only)
                else -> getString(R.string.all_existing_and_future_strategies)
            }
    }

    fun bindBasicDetails(agentLinkBean: AgentLinkUiState) {

        // The same views as bindAgentLinkDetails, filled from the state fields account and
        // feePercentage.
        mBinding.tvAccount.text =
            StringUtils.orEmpty(agentLinkBean.account)

        mBinding.tvPercentage.text =
            "${StringUtils.orEmpty(agentLinkBean.feePercentage)}%"

        mBinding.tvScope.text = when (agentLinkBean.scope) {
            0 -> getString(R.string.this_strategy_only)
            else -> getString(R.string.all_existing_and_future_strategies)
        }
    }

    fun bindMessage() {
        val agentLinkBean = agentLinkViewModel.agentLinkSubmitLoadBean ?: return

        // Hidden first, so a message from an earlier emission does not stay on screen when the
        // status is now approved or the message is empty. The early return below leaves it hidden.
        mBinding.groupMessage.visibility = View.GONE
        when (agentLinkBean.approveStatus) {
            0, 2 -> {
                val message = agentLinkBean.message
                if (message.isNullOrEmpty()) return

                mBinding.groupMessage.visibility = View.VISIBLE
                mBinding.tvMessage.text = agentLinkBean.message
            }
        }
    }

    fun bindMessageFromBean(agentLinkBean: AgentLinkUiState) {
        // Same hide-then-show rule as bindMessage, applied to the given state.
        mBinding.groupMessage.visibility = View.GONE
        when (agentLinkBean.approveStatus) {
            0, 2 -> {
                val message = agentLinkBean.message
                if (message.isNullOrEmpty()) return

                mBinding.groupMessage.visibility = View.VISIBLE
                mBinding.tvMessage.text = agentLinkBean.message
            }
        }
    }

    fun bindSettlement() {
        val agentLinkBean = agentLinkViewModel.agentLinkSubmitLoadBean ?: return
        // Totals are shown only when the link is approved. A status outside 0 to 2 leaves the
        // group's visibility unchanged.
        when (agentLinkBean.approveStatus) {
            0, 2 -> {
                mBinding.groupSettlement.visibility = View.GONE
            }

            1 -> {
                // The blank check uses the raw signalCurrency, while the formatted branch uses
                // this non-null copy as both the scaling key and the suffix.
                val currency = StringUtils.orEmpty(agentLinkBean.signalCurrency)
                mBinding.groupSettlement.visibility = View.VISIBLE
                if (agentLinkBean.signalCurrency.isNullOrBlank()) {
                    // Without a currency, both amounts use the plain MONEY_STYLE_NONE formatting
                    // and carry no unit.
                    mBinding.tvPayout.text = MoneyFormatter.style(
                        agentLinkBean.totalPaidAgentFee,
                        MoneyStyle.MONEY_STYLE_NONE
                    )
                    mBinding.tvLastPeriod.text = MoneyFormatter.style(
                        agentLinkBean.lastAgentFeePayment,
                        MoneyStyle.MONEY_STYLE_NONE
                    )
                } else {
                    // With a currency such as "USD", the amount is scaled for that currency,
                    // formatted to that currency's precision, and followed by a space and "USD".
                    mBinding.tvPayout.text = "${
                        NumberFormatter.format(
                            MoneyFormatter.scaled(
                                agentLinkBean.totalPaidAgentFee,
                                currency
                            ),
                            CurrencyPrecision.precisionOf(currency)
                        )
                    } $currency"
                    mBinding.tvLastPeriod.text = "${
                        NumberFormatter.format(
                            MoneyFormatter.scaled(
                                agentLinkBean.lastAgentFeePayment,
                                currency
                            ),
                            CurrencyPrecision.precisionOf(currency)
                        )
                    } $currency"
                }
            }
        }
    }

    fun bindSettlementFromBean(agentLinkBean: AgentLinkUiState) {
        // Same rules as bindSettlement, using the given state's signalCurrency and fee totals.
        when (agentLinkBean.approveStatus) {
            0, 2 -> {
                mBinding.groupSettlement.visibility = View.GONE
            }

            1 -> {
                val currency = StringUtils.orEmpty(agentLinkBean.signalCurrency)
                mBinding.groupSettlement.visibility = View.VISIBLE
                if (agentLinkBean.signalCurrency.isNullOrBlank()) {
                    mBinding.tvPayout.text = MoneyFormatter.style(
                        agentLinkBean.totalPaidAgentFee,
                        MoneyStyle.MONEY_STYLE_NONE
                    )
                    mBinding.tvLastPeriod.text = MoneyFormatter.style(
                        agentLinkBean.lastAgentFeePayment,
                        MoneyStyle.MONEY_STYLE_NONE
                    )
                } else {
                    mBinding.tvPayout.text = "${
                        NumberFormatter.format(
                            MoneyFormatter.scaled(
                                agentLinkBean.totalPaidAgentFee,
                                currency
                            ),
                            CurrencyPrecision.precisionOf(currency)
                        )
                    } $currency"
                    mBinding.tvLastPeriod.text = "${
                        NumberFormatter.format(
                            MoneyFormatter.scaled(
                                agentLinkBean.lastAgentFeePayment,
                                currency
                            ),
                            CurrencyPrecision.precisionOf(currency)
                        )
                    } $currency"
                }
            }
        }
    }


    // region Helper Functions
    private fun findSelectedAccountIndex(): Int {
        // Reads the cached list at call time, which may differ from the snapshot held by the
        // lazily built dialog.
        val accountList = agentLinkViewModel.accountListLiveData.value
        val selectedAccountId = mBinding.tvAccount.text

        // Returns -1 when no account is shown or there is no list. indexOfFirst also gives -1 when
        // nothing matches, and that value is passed on to setSelectIndex.
        if (selectedAccountId.isNullOrEmpty() || accountList.isNullOrEmpty()) {
            return -1
        }

        return accountList.indexOfFirst { it.accountId == selectedAccountId }
    }
    // endregion

    // region Actions
    fun openHtmlPage() {
        // Returns early when the base class reports the fragment destroyed, before requireContext
        // can be reached.
        if (isDestroyed) return

        val url = HelpUrls.url()
        NewHtmlActivity.open(
            requireContext(),
            url
        )
    }
    // endregion

}
