/*
 * Shows a copier's profit-sharing figures. refreshData asks this screen's view model for the
 * follower data and stamps a last-updated time, and the observed result fills six money fields. A
 * skeleton placeholder shows from initView until a result or error arrives, and each outcome sends
 * "refresh_end" to the view model shared with the grandparent fragment. Refreshes come from
 * initData, from "refresh" events only while resumed, from "refresh_data_by_user_login" events
 * while the view exists, and from three app-wide data events.
 */
package com.quavalor.vau.copytrading.biz.mycopy

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.common.widget.dialog.BottomInfoListDialog
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.copytrading.biz.home.CopyTradingViewModel
import com.quavalor.vau.copytrading.biz.mycopy.viewmodel.StCopyTradingProfitSharingViewModel
import com.quavalor.vau.copytrading.databinding.FragmentMyCopyProfitSharingBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC15SingleBinding
import com.quavalor.vau.language.R
import com.torrovo.kmp.network.ktor.model.copy.StProfileSharingFollowerData
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.AssetChecker
import unnamed.DateUtils
import unnamed.HelpUrlProvider
import unnamed.MoneyStyle
import unnamed.RefreshDataEvent
import unnamed.ReloadDataEvent
import unnamed.SensorsTracker
import unnamed.SkeletonController
import unnamed.StringResolver
import unnamed.SyncDataEvent
import unnamed.ViewSkeletonHolder
import unnamed.appendText
import unnamed.debounceClick
import unnamed.formatMoney
import unnamed.observe
import unnamed.observeEvents

class MyCopyProfitSharingFragment : BaseMvvmFragment<FragmentMyCopyProfitSharingBinding, StCopyTradingProfitSharingViewModel>() {

    /**
     * Created in initView and set to null in onDestroyView, so the null-checked calls in the
     * result handlers do nothing once the view is gone.
     */
    private var mSkeletonController: SkeletonController? = null

    // Shared with the copy-trading host two fragment levels up
    private val viewModel by viewModels<CopyTradingViewModel>(ownerProducer = { requireParentFragment().requireParentFragment() })

    /**
     * A null result still ends the refresh and removes the skeleton, but the values already on
     * screen stay unchanged.
     */
    private fun onProfitSharingDataChanged(data: StProfileSharingFollowerData?) {
        viewModel.sendEvent("refresh_end")
        mSkeletonController?.hideSkeleton()
        data?.let {
            bindProfitSharingData(it)
        }
    }

    /**
     * The message is not displayed; an error only ends the refresh and removes the skeleton, so
     * earlier figures remain visible.
     */
    private fun onProfitSharingError(msg: String?) {
        viewModel.sendEvent("refresh_end")
        mSkeletonController?.hideSkeleton()
    }

    override fun onViewReady() {
        super.onViewReady()
        // Tapping the title text and tapping its info icon both open the same explanation dialog.
        viewBinding.tvCopiersTitle.debounceClick {
            showProfitSharingInfoDialog()
        }
        viewBinding.tvCopiersTitle.setOnInfoIconClickListener {
            showProfitSharingInfoDialog()
        }
        // Opens the statement web page and records the click with both trackers.
        viewBinding.tvViewStatement.debounceClick {
            NewHtmlActivity.openPage(context, HelpUrlProvider.statementUrl())
            AnalyticsTracker.logEvent("ct_order_view_statement_btn_click")
            SensorsTracker.trackDefault("CopyMyCopy_ViewStatement_Click")
        }
    }

    override fun initData() {
        super.initData()
        refreshData()
    }

    override fun initView() {
        // The skeleton view comes from its own inflated binding and is placed into mFrameLoading,
        // which this holder controls.
        mSkeletonController = ViewSkeletonHolder(viewBinding.mFrameLoading,SkeletonListC15SingleBinding.inflate(layoutInflater).mSkeletonView)
        mSkeletonController?.showSkeleton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mSkeletonController = null
    }

    override fun onResume() {
        super.onResume()
        // Restarts the asset auto-check loop on every resume; nothing in this fragment stops it.
        AssetChecker.getInstance().startLoopAssetAutoCheck()
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed, matching the
        // skeleton controller being cleared.
        mViewModel.profitSharingKmpUi.observe(
            viewLifecycleOwner,
            onDataChanged = { onProfitSharingDataChanged(it) },
            onError = { onProfitSharingError(it) })

        // Refresh requests are only handled while the view is resumed
        viewLifecycleOwner.lifecycleScope.launch {
            // Gated to RESUMED, so "refresh" events do not reach this collector while the fragment
            // is not resumed.
            viewModel.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { event ->
                when(event) {
                    "refresh" -> refreshData()
                }
            }
        }
        // This second collector has no lifecycle gate, so a login-triggered refresh runs even
        // while the view is only started or paused.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collect { event ->
                when(event) {
                    "refresh_data_by_user_login" -> refreshData()
                }
            }
        }

        // Any of the three event types leads to the same full refresh.
        viewLifecycleOwner.observeEvents(RefreshDataEvent::class, ReloadDataEvent::class, SyncDataEvent::class) {
            refreshData()
        }
    }

    /**
     * The last-updated label uses the time the request is sent, not the time the data arrives,
     * formatted as hour:minute followed by month/day.
     */
    fun refreshData() {
        mViewModel.profitSharingProfileFollowerApi()
        viewBinding.tvLastUpdated.text = StringResolver.resolve(R.string.last_update) + " " + DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm MM/dd")
    }

    /**
     * All six fields use MONEY_STYLE_SPACE plus an appended trailing space.
     */
    fun bindProfitSharingData(it: StProfileSharingFollowerData) {
        viewBinding.tvCurrentFloatingProfits.text = it.currentTotalProfit.formatMoney(MoneyStyle.MONEY_STYLE_SPACE).appendText(" ")
        viewBinding.tvHighWaterMark.text = it.lastTotalProfit.formatMoney(MoneyStyle.MONEY_STYLE_SPACE).appendText(" ")
        viewBinding.tvEligibleProfitsForSharing.text = it.netProfit.formatMoney(MoneyStyle.MONEY_STYLE_SPACE).appendText(" ")
        viewBinding.tvShareableProfits.text = it.sharableProfit.formatMoney(MoneyStyle.MONEY_STYLE_SPACE).appendText(" ")
        viewBinding.tvPendingShareableProfits.text = it.pendingProfit.formatMoney(MoneyStyle.MONEY_STYLE_SPACE).appendText(" ")
        viewBinding.tvTotalSharedProfits.text = it.totalSharedProfit.formatMoney(MoneyStyle.MONEY_STYLE_SPACE).appendText(" ")
    }

    /**
     * Each dialog row takes its heading from the title text currently shown on screen, so the
     * headings always match the visible labels; the link opens the learn-more help page.
     */
    fun showProfitSharingInfoDialog() {
        BottomInfoListDialog.BottomInfoListBuilder(requireActivity())
            .setTitle(getString(R.string.profit_sharing))
            .setDataList(listOf(
                HintLocalData(viewBinding.tvCurrentFloatingProfitsTitle.text.toString(),getString(R.string.your_current_floating_copy_trading)),
                HintLocalData(viewBinding.tvHighWaterMarkTitle.text.toString(),getString(R.string.your_highest_historical_floating_profits)),
                HintLocalData(viewBinding.tvEligibleProfitsForSharingTitle.text.toString(),getString(R.string.the_positive_difference_if_there_profit_sharing)),
                HintLocalData(viewBinding.tvShareableProfitsTitle.text.toString(),getString(R.string.eligible_profits_for_you_copied)),
                HintLocalData(viewBinding.tvPendingShareableProfitsTitle.text.toString(),getString(R.string.shareable_profits_to_are_met)),
                HintLocalData(viewBinding.tvTotalSharedProfitsTitle.text.toString(),getString(R.string.the_total_profit_have_copied)),
            ))
            .setLinkText(getString(R.string.learn_more))
            .setLinkListener {
                NewHtmlActivity.openPage(
                    context,
                    HelpUrlProvider.learnMoreUrl(),
                )
            }
            .build()
            .showDialog()
    }
}
