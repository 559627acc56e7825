/*
 * Shows a follower's profit-sharing summary for a copy-trading order, reading data from a
 * ViewModel shared with the host activity. initView shows a skeleton placeholder and initData asks
 * the ViewModel to load the portfolio. onInitDataFinished then observes the result, sending
 * successes to bindPortfolioData and failures to onPortfolioError; both end any pull-to-refresh
 * and hide the skeleton. A pull-to-refresh sends the same load request again. Tapping the summary
 * title opens an explanation dialog, and the statement link opens a help page.
 */
package com.quavalor.vau.copytrading.biz.order

import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.common.widget.dialog.BottomInfoListDialog
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.copytrading.biz.order.viewholder.StStrategyOrdersKmpViewModel
import com.quavalor.vau.copytrading.databinding.FragmentCopyOrderProfitSharingBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC15SingleBinding
import com.quavalor.vau.language.R
import com.torrovo.kmp.network.ktor.model.copy.StFollowerStrategyPortfolioData
import java.math.RoundingMode
import unnamed.DecimalFormatUtils
import unnamed.DecimalMath
import unnamed.HelpUrlProvider
import unnamed.LoopManager
import unnamed.LoopType
import unnamed.MoneyFormatUtils
import unnamed.MoneyStyle
import unnamed.ObserverUtils
import unnamed.RefreshEvent
import unnamed.SkeletonController
import unnamed.TextHelper
import unnamed.ViewSkeletonHolder
import unnamed.ViewUtils
import unnamed.stringOrDefault

class CopyOrderProfitSharingKmpFragment :
    BaseMvvmBindingFragment<FragmentCopyOrderProfitSharingBinding>() {
    /**
     * Created in initView and cleared in onDestroyView, so the null-safe calls do nothing while no
     * view hierarchy exists.
     */
    private var skeletonHelper: SkeletonController? = null

    // 与宿主 Activity 共享 ViewModel
    private val viewModelDelegate: Lazy<StStrategyOrdersKmpViewModel> = createViewModelLazy(
        viewModelClass = StStrategyOrdersKmpViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )

    private fun getViewModel(): StStrategyOrdersKmpViewModel {
        return viewModelDelegate.value
    }

    /**
     * Forwards a tap on the info icon to a click on the title itself. onViewReady gives the title
     * showSummaryInfoDialog as its click handler, so the icon and the title open the same dialog.
     */
    private fun onSummaryTitleInfoClick(view: View) {
        binding.tvProfitSharingSummaryTitle.performClick()
    }

    /**
     * Builds five title and explanation pairs from string resources, one for each summary row, and
     * shows them in a bottom sheet; the view argument is not read.
     */
    private fun showSummaryInfoDialog(view: View) {
        val dataList = listOf(
            HintLocalData(
                title = getString(R.string.eligible_profits_for_sharing),
                content = getString(
                    R.string.the_positive_difference_if_there_profit_sharing,
                )
            ),
            HintLocalData(
                title = getString(R.string.total_shared_profit),
                content = getString(R.string.the_total_profit_have_copied)
            ),
            HintLocalData(
                title = getString(R.string.high_water_mark),
                content = getString(R.string.your_highest_historical_floating_profits)
            ),
            HintLocalData(
                title = getString(R.string.profit_sharing_ratio),
                content = getString(R.string.the_percentage_of_ranging_50_percent)
            ),
            HintLocalData(
                title = getString(R.string.settlement_frequency),
                content = getString(R.string.the_profit_sharing_amount_settlement_cycle)
            ),
        )
        BottomInfoListDialog.BottomInfoListBuilder(requireActivity())
            .setTitle(getString(R.string.profit_sharing_summary))
            .setDataList(dataList)
            .build()
            .show()
    }

    /**
     * Opens the statement help URL in the in-app web page.
     */
    private fun openStatementPage(view: View) {
        NewHtmlActivity.openHtml(context, HelpUrlProvider.getStatementUrl())
    }

    private fun onPortfolioRefresh(event: RefreshEvent) {
        getViewModel().stProfitSharingProfileFollowerPortfolio()
    }

    /**
     * The error text is ignored. The call only stops the refresh animation and removes the
     * skeleton, so values already on screen stay in place.
     */
    private fun onPortfolioError(error: String) {
        if (binding.mRefreshLayout.isRefreshing) {
            binding.mRefreshLayout.finishRefresh(100)
        }
        skeletonHelper?.hideSkeleton()
    }

    /**
     * The loading state ends before the null check, so a null payload still clears the spinner and
     * skeleton but leaves the old text showing.
     */
    private fun bindPortfolioData(data: StFollowerStrategyPortfolioData?) {
        if (binding.mRefreshLayout.isRefreshing) {
            binding.mRefreshLayout.finishRefresh(100)
        }
        skeletonHelper?.hideSkeleton()
        if (data == null) return

        // Each money field uses the spaced money style joined with a space, and stringOrDefault
        // covers a null result.
        binding.tvEligibleProfitsForSharing.text = TextHelper.withSeparator(
            MoneyFormatUtils.formatMoney(
                amount = data.netProfit,
                style = MoneyStyle.MONEY_STYLE_SPACE,
            ),
            " ",
        ).stringOrDefault()
        binding.tvTotalSharedProfit.text = TextHelper.withSeparator(
            MoneyFormatUtils.formatMoney(
                amount = data.totalSharedProfit,
                style = MoneyStyle.MONEY_STYLE_SPACE,
            ),
            " ",
        ).stringOrDefault()
        // After this field, the ratio is floored to a whole percent: for example, 0.155 becomes
        // 15.5 and shows as 15%.
        binding.tvHighWaterMark.text = TextHelper.withSeparator(
            MoneyFormatUtils.formatMoney(
                amount = data.lastTotalProfit,
                style = MoneyStyle.MONEY_STYLE_SPACE,
            ),
            " ",
        ).stringOrDefault()

        // 比例值乘以 100 后按百分比显示
        binding.tvProfitSharingRatio.text = DecimalFormatUtils.formatString(
            DecimalMath.multiply2(data.profitShareRatioPercentage, "100"),
            0,
            RoundingMode.FLOOR,
        ) + "%"

        // A null value counts as 0, so null, 0 and any code other than 1 or 2 all show monthly.
        binding.tvSettlementFrequency.text = when (data.settlementFrequency ?: 0) {
            1 -> getString(R.string.daily)
            2 -> getString(R.string.weekly)
            else -> getString(R.string.monthly)
        }
    }

    /**
     * Observation is tied to viewLifecycleOwner, so results stop arriving once the view is
     * destroyed.
     */
    override fun onInitDataFinished() {
        super.onInitDataFinished()
        ObserverUtils.observe(
            viewModelDelegate.value.stProfitSharingKmpUi,
            lifecycleOwner = viewLifecycleOwner,
            onSuccess = ::bindPortfolioData,
            onFailure = ::onPortfolioError,
        )
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.tvProfitSharingSummaryTitle.setOnInfoIconClickListener(this::onSummaryTitleInfoClick)
        ViewUtils.setOnSingleClickListener(binding.tvProfitSharingSummaryTitle, onClick = this::showSummaryInfoDialog)
        ViewUtils.setOnSingleClickListener(binding.tvViewStatement, onClick = this::openStatementPage)
        // The refresh event is passed on but not used; a pull repeats the same request that
        // initData makes.
        binding.mRefreshLayout.setOnRefreshListener { event -> onPortfolioRefresh(event) }
    }

    override fun initData() {
        super.initData()
        // The result of this request arrives through stProfitSharingKmpUi, which
        // onInitDataFinished observes.
        getViewModel().stProfitSharingProfileFollowerPortfolio()
    }

    override fun initView() {
        // The skeleton appears at once inside mFrameLoading and stays until the first success or
        // failure hides it.
        skeletonHelper = ViewSkeletonHolder(
            binding.mFrameLoading,
            SkeletonListC15SingleBinding.inflate(layoutInflater).mSkeletonView,
        ).apply {
            showSkeleton()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so that the helper, which holds views from the destroyed hierarchy, is not kept
        // alive.
        skeletonHelper = null
    }

    override fun onResume() {
        super.onResume()
        // 持仓中的跟单才轮询订单资产
        if (getViewModel().type == EnumStrategyFollowState.OPEN) {
            // The type is read from the shared ViewModel on every resume, so a change made
            // elsewhere takes effect on the next resume.
            LoopManager.getInstance().startLoop(LoopType.ORDER_ASSET)
        }
    }
}
