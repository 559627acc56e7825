/*
 * Shows one recycler list of copy-trading rows, choosing once in initView between the signal
 * adapter and the strategy adapter based on CopyTradingConfig.isSignalEnabled(). Both modes share
 * the same row handling: tapping a row opens strategy detail, the action button opens order detail
 * or strategy detail depending on follow state, and the key labels and introduction open info
 * dialogs. Rows come in from outside through updateStrategyList or updateSignalList, which replace
 * the data and attach the shared empty view. The adapters, empty view and dialog builder are lazy,
 * so each is built on first access, and the empty view reads the activity-scoped view model only
 * at that moment.
 */
package com.quavalor.vau.copytrading.biz.signal

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.widget.NoDataView
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.business.trade.bean.copytrading.CopyOrderDetailParamsData
import com.quavalor.vau.business.trade.bean.copytrading.CopyStrategyDetailParamsData
import com.quavalor.vau.business.trade.bean.copytrading.StrategyData
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.databinding.FragmentRecyclerviewBinding
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.copytrading.biz.signal.viewmodel.StSignalDetailsViewModel
import com.quavalor.vau.language.R as LanguageR
import com.torrovo.ui.R as UiR
import unnamed.AccountManager
import unnamed.Analytics
import unnamed.AppRouter
import unnamed.BundleBuilder
import unnamed.CopyOrderRoute
import unnamed.CopyTradingConfig
import unnamed.DensityUtils2
import unnamed.SignalAdapter
import unnamed.SignalItem
import unnamed.SpacingItemDecoration
import unnamed.StrategyAdapter
import unnamed.StringUtils
import unnamed.ViewClickUtils

/** Shared recycler view fragment for signal and strategy lists. */
internal class CopySignalStrategyListFragment : BaseMvvmBindingFragment<FragmentRecyclerviewBinding>() {
    /**
     * Scoped to the host activity, so it is the same instance other fragments of that activity
     * see; here it is read only when the empty view is created.
     */
    val signalDetailsViewModel by activityViewModels<StSignalDetailsViewModel>()
    /**
     * Created on first access; calling updateStrategyList while the signal mode is bound still
     * builds and fills this adapter, but it stays detached from the recycler view.
     */
    val strategyAdapter by lazy { createStrategyAdapter() }
    val signalAdapter by lazy { createSignalAdapter() }
    /**
     * One view instance serves both modes; its hint text is chosen once when first accessed, so
     * later changes to the view model params or the copy account do not update it.
     */
    val noDataView by lazy { createNoDataView(this) }
    /**
     * A single builder is reused for every dialog; showInfoDialog overwrites title and content on
     * it before each build.
     */
    private val dialogBuilder by lazy { createDialogBuilder(this) }

    /**
     * Initializes the list UI based on the current signal feature configuration.
     */
    override fun initView() {
        initList()
    }

    private fun initList() {
        // Each call adds another decoration on top of any already present, so this path runs once
        // per created view.
        addListDecoration()
        // The flag is read only here, so changing it later does not swap the attached adapter
        // until the view is initialized again.
        if (CopyTradingConfig.isSignalEnabled()) {
            bindSignalList()
        } else {
            bindStrategyList()
        }
    }

    /**
     * Adds the spacing decoration shared by all strategy and signal rows.
     */
    fun addListDecoration() {
        // Both gaps use the inset_lg dimension and the divider is transparent, so only spacing is
        // visible between rows and after the last row.
        mBinding.mRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                spacing = DensityUtils2.getDimensionPx(UiR.dimen.dimensions_spacing_inset_lg),
                dividerColor = requireContext().getColor(CommonR.color.transparent),
                endSpacing = DensityUtils2.getDimensionPx(UiR.dimen.dimensions_spacing_inset_lg),
            ),
        )
    }

    /**
     * Binds the signal adapter and routes its item and child click events to strategy details or order detail.
     */
    fun bindSignalList() {
        mBinding.mRecyclerView.adapter = signalAdapter
        // getOrNull drops taps whose position is outside the current data, for example position 5
        // after the list shrank to 3 rows.
        ViewClickUtils.setNoRepeatItemClickListener(signalAdapter) { _, _, position ->
            val item = signalAdapter.data.getOrNull(position) ?: return@setNoRepeatItemClickListener
            // 跳转复制策略详情页
            AppRouter.navigate(
                "/copytrading/copyStrategyDetail",
                Bundle().apply {
                    // The strategy detail screen receives only name, avatar, strategy id and offer
                    // id under this key; follow state is not passed.
                    putParcelable(
                        "copy_params_strategy_detail_data",
                        CopyStrategyDetailParamsData().apply {
                            strategyName = item.strategyName
                            strategyAvatar = item.avatar
                            strategyId = item.strategyId
                            offerId = item.offerId
                        },
                    )
                },
            )
            // Tracked after navigating, and only on paths that open strategy detail.
            trackStrategyPageView(strategyId = item.strategyId)
        }
        // Child clicks fire only for view ids registered here, so a new clickable view in the row
        // needs its id added both here and in the when below.
        signalAdapter.addChildClickViewIds(
            R.id.tvAction,
            R.id.tvRiskKey,
            R.id.tvProfitSharingKey,
        )
        ViewClickUtils.setNoRepeatItemChildClickListener(signalAdapter) { _, view, position ->
            val item = signalAdapter.data.getOrNull(position) ?: return@setNoRepeatItemChildClickListener
            // Any other registered child id falls through to the empty else branch.
            when (view.id) {
                // 点击按钮
                R.id.tvAction -> {
                    // Branch order sets priority: a row with pendingApplyApproval true opens order
                    // detail as PENDING_REVIEW even if followerStatus is also true.
                    when {
                        item.pendingApplyApproval -> {
                            // 跳转复制订单详情页-申请审核中
                            AppRouter.navigate(
                                CopyOrderRoute.orderDetailPath(),
                                Bundle().apply {
                                    putParcelable(
                                        "copy_params_order_detail_data",
                                        CopyOrderDetailParamsData().apply {
                                            // Both order-detail branches copy the same five item
                                            // fields and differ only in this state value.
                                            type = EnumStrategyFollowState.PENDING_REVIEW
                                            strategyId = item.strategyId
                                            portfolioId = item.portfolioId
                                            followRequestId = item.followRequestId
                                            offerId = item.offerId
                                            // sharingDisabled is forwarded unchanged so the order
                                            // detail screen sees the row's own setting.
                                            sharingDisabled = item.sharingDisabled
                                        },
                                    )
                                },
                            )
                        }

                        // followerStatus is compared with true, so null and false both fall to the
                        // strategy detail branch below.
                        item.followerStatus == true -> {
                            // 已跟随跳转复制订单详情页
                            AppRouter.navigate(
                                CopyOrderRoute.orderDetailPath(),
                                Bundle().apply {
                                    putParcelable(
                                        "copy_params_order_detail_data",
                                        CopyOrderDetailParamsData().apply {
                                            type = EnumStrategyFollowState.OPEN
                                            strategyId = item.strategyId
                                            portfolioId = item.portfolioId
                                            followRequestId = item.followRequestId
                                            offerId = item.offerId
                                            sharingDisabled = item.sharingDisabled
                                        },
                                    )
                                },
                            )
                        }

                        else -> {
                            // 未跟随跳转复制策略详情页
                            AppRouter.navigate(
                                "/copytrading/copyStrategyDetail",
                                Bundle().apply {
                                    putParcelable(
                                        "copy_params_strategy_detail_data",
                                        CopyStrategyDetailParamsData().apply {
                                            strategyName = item.strategyName
                                            strategyAvatar = item.avatar
                                            strategyId = item.strategyId
                                            offerId = item.offerId
                                        },
                                    )
                                },
                            )
                            // The order-detail branches above send no analytics event; only this
                            // branch and the plain row tap do.
                            trackStrategyPageView(strategyId = item.strategyId)
                        }
                    }
                }
                // 点击RiskKey
                R.id.tvRiskKey -> {
                    // The dialog text comes from fixed string resources, so every row shows the
                    // same explanation whatever its own risk value.
                    showInfoDialog(
                        getString(LanguageR.string.risk_band),
                        getString(LanguageR.string.the_risk_band_high_risk),
                    )
                }
                // 点击profitSharingKey
                R.id.tvProfitSharingKey -> {
                    // Same fixed texts for all rows; nothing from the item is used here.
                    showInfoDialog(
                        getString(LanguageR.string.profit_sharing_ratio),
                        getString(LanguageR.string.the_percentage_of_signal_provider),
                    )
                }
                else -> {}
            }
        }

        // The adapter hands over the introduction text directly, so no position lookup or bounds
        // check happens here.
        signalAdapter.setIntroductionClickListener { _, intro ->
            showInfoDialog(
                getString(LanguageR.string.introduction),
                intro,
            )
        }
    }

    /**
     * Binds the strategy adapter with the same row interactions as the signal list.
     */
    fun bindStrategyList() {
        // Mirrors bindSignalList line for line except for the adapter and item type; a change to
        // routing or tracking in one mode needs the same change in the other.
        mBinding.mRecyclerView.adapter = strategyAdapter
        // Stale positions are ignored the same way as in the signal list.
        ViewClickUtils.setNoRepeatItemClickListener(strategyAdapter) { _, _, position ->
            val item = strategyAdapter.data.getOrNull(position) ?: return@setNoRepeatItemClickListener
            // 跳转复制策略详情页
            AppRouter.navigate(
                "/copytrading/copyStrategyDetail",
                Bundle().apply {
                    putParcelable(
                        "copy_params_strategy_detail_data",
                        CopyStrategyDetailParamsData().apply {
                            strategyName = item.strategyName
                            strategyAvatar = item.avatar
                            strategyId = item.strategyId
                            offerId = item.offerId
                        },
                    )
                },
            )
            trackStrategyPageView(strategyId = item.strategyId)
        }
        strategyAdapter.addChildClickViewIds(
            R.id.tvAction,
            R.id.tvRiskKey,
            R.id.tvProfitSharingKey,
        )
        // Child ids must match those registered just above for this adapter.
        ViewClickUtils.setNoRepeatItemChildClickListener(strategyAdapter) { _, view, position ->
            val item = strategyAdapter.data.getOrNull(position) ?: return@setNoRepeatItemChildClickListener
            when (view.id) {
                // 点击按钮
                R.id.tvAction -> {
                    when {
                        // Same precedence as the signal list: pending approval wins over
                        // followerStatus.
                        item.pendingApplyApproval -> {
                            // 跳转复制订单详情页-申请审核中
                            AppRouter.navigate(
                                CopyOrderRoute.orderDetailPath(),
                                Bundle().apply {
                                    putParcelable(
                                        "copy_params_order_detail_data",
                                        CopyOrderDetailParamsData().apply {
                                            type = EnumStrategyFollowState.PENDING_REVIEW
                                            strategyId = item.strategyId
                                            portfolioId = item.portfolioId
                                            followRequestId = item.followRequestId
                                            offerId = item.offerId
                                            sharingDisabled = item.sharingDisabled
                                        },
                                    )
                                },
                            )
                        }

                        // Null followerStatus is treated as not following.
                        item.followerStatus == true -> {
                            // 已跟随跳转复制订单详情页
                            AppRouter.navigate(
                                CopyOrderRoute.orderDetailPath(),
                                Bundle().apply {
                                    putParcelable(
                                        "copy_params_order_detail_data",
                                        CopyOrderDetailParamsData().apply {
                                            type = EnumStrategyFollowState.OPEN
                                            strategyId = item.strategyId
                                            portfolioId = item.portfolioId
                                            followRequestId = item.followRequestId
                                            offerId = item.offerId
                                            sharingDisabled = item.sharingDisabled
                                        },
                                    )
                                },
                            )
                        }

                        else -> {
                            // 未跟随跳转复制策略详情页
                            AppRouter.navigate(
                                "/copytrading/copyStrategyDetail",
                                Bundle().apply {
                                    putParcelable(
                                        "copy_params_strategy_detail_data",
                                        CopyStrategyDetailParamsData().apply {
                                            strategyName = item.strategyName
                                            strategyAvatar = item.avatar
                                            strategyId = item.strategyId
                                            offerId = item.offerId
                                        },
                                    )
                                },
                            )
                            // Event fields are identical to the signal list, including Position,
                            // so the two modes cannot be told apart in the tracked data.
                            trackStrategyPageView(strategyId = item.strategyId)
                        }
                    }
                }
                // 点击RiskKey
                R.id.tvRiskKey -> {
                    showInfoDialog(
                        getString(LanguageR.string.risk_band),
                        getString(LanguageR.string.the_risk_band_high_risk),
                    )
                }
                // 点击profitSharingKey
                R.id.tvProfitSharingKey -> {
                    showInfoDialog(
                        getString(LanguageR.string.profit_sharing_ratio),
                        getString(LanguageR.string.the_percentage_of_signal_provider),
                    )
                }
                else -> {}
            }
        }

        // The introduction dialog reuses the shared builder, replacing whatever title and content
        // the last dialog set.
        strategyAdapter.setIntroductionClickListener { _, intro ->
            showInfoDialog(
                getString(LanguageR.string.introduction),
                intro,
            )
        }
    }

    /**
     * Updates the strategy adapter rows and shows the empty state when no strategies are available.
     */
    fun updateStrategyList(list: List<StrategyData>?) {
        // Results arriving after the fragment is destroyed are dropped instead of touching the
        // adapter.
        if (isDestroyed) return
        // The whole row set is replaced, not appended to.
        strategyAdapter.setList(list)
        // The empty view is attached only for null or empty input; a non-empty list leaves any
        // earlier empty view setting on the adapter as it was.
        if (list.isNullOrEmpty()) {
            strategyAdapter.setEmptyView(noDataView)
        }
    }

    /**
     * Updates the signal adapter rows and shows the empty state when no signals are available.
     */
    fun updateSignalList(list: List<SignalItem>?) {
        // Same early return as updateStrategyList for late results.
        if (isDestroyed) return
        signalAdapter.setList(list)
        if (list.isNullOrEmpty()) {
            // This is the same noDataView instance as the strategy list uses; in each mode only
            // one of the two adapters is attached to the recycler view.
            signalAdapter.setEmptyView(noDataView)
        }
    }

    /**
     * build runs on every call, so each tap creates a dialog from the builder's current title and
     * content.
     */
    private fun showInfoDialog(title: String, intro: String) {
        // 显示浮窗
        dialogBuilder.setTitle(title)
            .setContent(intro)
            .build()
            .also { it.showDialog() }
    }

    /**
     * Type_of_account and Position are fixed strings; only the strategy id varies, and a null id
     * is replaced by StringUtils.nullToDefault before being sent.
     */
    private fun trackStrategyPageView(strategyId: String?) {
        Analytics.trackEvent(
            "ct_strategy_page_view",
            BundleBuilder.build(
                "Type_of_account" to "Copy Trading",
                "Position" to "Signal_provider",
                "Strategy_ID" to StringUtils.nullToDefault(strategyId),
            ),
        )
    }

    /**
     * The factories receive the fragment as a parameter because the companion has no instance;
     * they are called from the lazy delegates, so requireActivity and requireContext run when a
     * field is first used, not at construction.
     */
    companion object {
        /**
         * Creates the strategy feature list adapter.
         */
        private fun createStrategyAdapter(): StrategyAdapter = StrategyAdapter()

        /**
         * Creates the signal feature list adapter.
         */
        private fun createSignalAdapter(): SignalAdapter = SignalAdapter()

        /**
         * Creates the bottom dialog builder used by list introductions and risk explanations.
         */
        private fun createDialogBuilder(fragment: CopySignalStrategyListFragment): BottomContentDialog.Builder =
            BottomContentDialog.Builder(fragment.requireActivity())

        /**
         * Creates the empty view shown by both recycler list modes.
         */
        private fun createNoDataView(fragment: CopySignalStrategyListFragment): NoDataView =
            NoDataView(fragment.requireContext()).apply {
                // Example: signalId "A1" and copy accountId "A1" select the publish prompt, while
                // any mismatch, or missing params against a non-null account id, selects no
                // records found.
                val msgRes =
                    if (fragment.signalDetailsViewModel.mParamsBaseData?.signalId == AccountManager.getInstance().copyAccount.accountId) {
                        LanguageR.string.publish_your_strategy_and_start_earning
                    } else {
                        LanguageR.string.no_records_found
                    }
                setHintMessage(fragment.getString(msgRes))
                // Top padding pushes the hint below the list top by the stack_3xl dimension.
                setPaddingTop(DensityUtils2.getDimensionPx(UiR.dimen.dimensions_spacing_stack_3xl))
            }
    }
}
