/*
 * Shows a copy-trading follower's profit-sharing figures: eligible profits, total shared profit,
 * high-water mark, sharing ratio and settlement frequency. A loading skeleton is shown first. The
 * portfolio request goes through a view model scoped to the activity, and the skeleton is hidden
 * when the portfolio LiveData delivers a result. Pull-to-refresh sends the same request again. The
 * spinner is stopped separately, by a string tag on another LiveData. Tapping the summary title
 * opens a glossary dialog, and the statement link opens a web page.
 */
package com.quavalor.vau.copytrading.biz.order

import android.view.View
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.common.widget.dialog.BottomInfoListDialog
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.copytrading.biz.order.viewholder.StStrategyOrdersViewModel
import com.quavalor.vau.copytrading.databinding.FragmentCopyOrderProfitSharingBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC15SingleBinding
import com.quavalor.vau.copytrading.net.entities.StFollowerStrategyPortfolioData
import com.quavalor.vau.language.R
import unnamed.AccountManager
import unnamed.LoopManager
import unnamed.LoopType
import unnamed.MoneyStyle
import unnamed.SkeletonHelper
import unnamed.SkeletonHelperImpl
import unnamed.UrlProvider
import unnamed.clickWithTrigger
import unnamed.formatAmount
import unnamed.formatDecimal
import unnamed.multiply
import unnamed.toDisplayText
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.withSeparator
import java.math.RoundingMode

class CopyOrderProfitSharingFragment :
    BaseMvvmBindingFragment<FragmentCopyOrderProfitSharingBinding>() {

    /**
     * Scoped to the hosting activity, so this fragment shares one instance, including its baseData
     * and LiveData, with anything else in that activity using the same type.
     */
    private val viewModel by activityViewModels<StStrategyOrdersViewModel>()

    val currencyType = AccountManager.getInstance().currencyType

    /**
     * Lazy, so mBinding and layoutInflater are only touched on first use in initView, after the
     * view binding exists; the skeleton layout is inflated once and reused.
     */
    private val skeletonHelper: SkeletonHelper by lazy {
        SkeletonHelperImpl(
            mBinding.mFrameLoading,
            SkeletonListC15SingleBinding.inflate(layoutInflater).mSkeletonView
        )
    }

    override fun createObserver() {
        super.createObserver()
        with(viewModel) {
            // Any String tag reaches onProfitSharingLoaded, which ignores the tags it does not
            // recognise.
            responseLiveData.observe(viewLifecycleOwner) {
                onProfitSharingLoaded(it)
            }
            stProfitSharingProfileFollowerPortfolioLiveData.observe(viewLifecycleOwner) {
                bindPortfolioData(it)
            }
        }
    }

    override fun initData() {
        super.initData()
        viewModel.stProfitSharingProfileFollowerPortfolio()
    }

    override fun initListener() {
        super.initListener()
        // Tapping the info icon re-dispatches as a click on the title, so both entry points go
        // through the single clickWithTrigger handler below.
        mBinding.tvProfitSharingSummaryTitle.setOnInfoIconClickListener {
            mBinding.tvProfitSharingSummaryTitle.performClick()
        }
        mBinding.tvProfitSharingSummaryTitle.clickWithTrigger {
            showSummaryDialog(it)
        }
        mBinding.tvViewStatement.clickWithTrigger {
            NewHtmlActivity.start(context, UrlProvider.getStatementUrl())
        }
        mBinding.mRefreshLayout.setOnRefreshListener {
            refreshProfitSharing(it)
        }
    }

    override fun initView() {
        skeletonHelper.showSkeleton()
    }

    // Stops the pull-to-refresh animation once the profit-sharing request has answered
    private fun onProfitSharingLoaded(something: String?) {
        // The tag is compared against a localized resource string. A null or any other value
        // leaves the refresh animation running.
        if (something == getString(R.string.profit_sharing)) {
            mBinding.mRefreshLayout.finishRefresh(100)
        }
    }

    private fun bindPortfolioData(data: StFollowerStrategyPortfolioData) {
        // Runs on every delivery, including ones triggered by pull-to-refresh, so hiding an
        // already hidden skeleton must be harmless.
        skeletonHelper.hideSkeleton()
        mBinding.tvEligibleProfitsForSharing.text =
            data.netProfit.formatAmount(MoneyStyle.MONEY_STYLE_SPACE)
                .withSeparator(" ").toDisplayText()
        mBinding.tvTotalSharedProfit.text =
            data.totalSharedProfit.formatAmount(MoneyStyle.MONEY_STYLE_SPACE)
                .withSeparator(" ").toDisplayText()
        mBinding.tvHighWaterMark.text =
            data.lastTotalProfit.formatAmount(MoneyStyle.MONEY_STYLE_SPACE)
                .withSeparator(" ").toDisplayText()
        // The ratio arrives as a fraction, is scaled by 100 and is floored to zero decimals, so
        // 0.155 becomes 15.5 and shows as "15%", never rounded up.
        mBinding.tvProfitSharingRatio.text =
            "${data.profitShareRatioPercentage
                .multiply("100")
                .formatDecimal(0, RoundingMode.FLOOR)}%"
        // Only 1 and 2 have their own labels. Any other code, including 0 or an unexpected value,
        // shows as monthly.
        mBinding.tvSettlementFrequency.text = when (data.settlementFrequency) {
            1 -> getString(R.string.daily)
            2 -> getString(R.string.weekly)
            else -> getString(R.string.monthly)
        }
    }

    override fun onResume() {
        super.onResume()
        // The ORDER_ASSET loop starts only when the follow state is OPEN; a null baseData starts
        // nothing. Nothing in this class stops the loop.
        if (viewModel.baseData?.type == EnumStrategyFollowState.OPEN) {
            LoopManager.getInstance().startLoop(LoopType.ORDER_ASSET)
        }
    }

    /**
     * A new dialog is built on every tap. Its five term and definition pairs follow the same order
     * as the figures bound in bindPortfolioData.
     */
    private fun showSummaryDialog(v: View) {
        BottomInfoListDialog.Builder(requireActivity())
            .setTitle(getString(R.string.profit_sharing_summary))
            .setData(
                arrayListOf(
                    HintLocalData(
                        getString(R.string.eligible_profits_for_sharing),
                        getString(R.string.glossary_copiers_eligible_profits_for_sharing)
                    ),
                    HintLocalData(
                        getString(R.string.total_shared_profit),
                        getString(R.string.glossary_copiers_total_shared_profit)
                    ),
                    HintLocalData(
                        getString(R.string.high_water_mark),
                        getString(R.string.glossary_copiers_high_water_mark)
                    ),
                    HintLocalData(
                        getString(R.string.profit_sharing_ratio),
                        getString(R.string.glossary_profit_sharing_ratio)
                    ),
                    HintLocalData(
                        getString(R.string.settlement_frequency),
                        getString(R.string.the_profit_sharing_amount_settlement_cycle)
                    ),
                )
            ).build().show()
    }

    /**
     * Only re-issues the request; the refresh layout is not finished here but when the matching
     * tag arrives in onProfitSharingLoaded.
     */
    private fun refreshProfitSharing(it: RefreshLayout) {
        viewModel.stProfitSharingProfileFollowerPortfolio()
    }

}
