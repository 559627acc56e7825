/*
 * Shows a strategy's portfolio positions in a list with a header whose label switches between PnL
 * and daily change. onRestoreState copies the arguments into strategyId and isSignalProfile, which
 * initView and initData then read to pick the tips text and request positions, so they must be set
 * first. Each result from the position flow hides the skeleton and updates the header and adapter.
 * The activity-scoped details flow supplies the strategy bean that decides whether the header gets
 * a dropdown icon. An owner tapping the header picks a display mode, which is passed to
 * strategyPositionSetPortfolioShowApi.
 */
package com.quavalor.vau.copytrading.biz.strategy

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.dialog.BottomSelectListDialog
import com.quavalor.vau.base.ui.widget.NoDataView
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StStrategyDetailsPortfolioKmpViewModel
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StStrategyDetailsViewModel
import com.quavalor.vau.copytrading.databinding.FragmentCopySmartRecycleBaseBinding
import com.quavalor.vau.copytrading.databinding.HeaderRecyclerStrategyDetailsPortfolioBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC5C6Binding
import com.quavalor.vau.language.R
import com.torrovo.kmp.network.ktor.model.copy.StrategyData
import com.torrovo.kmp.network.ktor.model.copy.StrategyPositionListBean
import unnamed.PortfolioPositionAdapter
import unnamed.SkeletonController
import unnamed.ViewSkeletonHolder
import unnamed.bundleOf
import unnamed.intOrDefault
import unnamed.observeFlow
import unnamed.setDebouncedClickListener
import unnamed.setDrawableEnd

/**
 * Portfolio tab of the strategy details page.
 */
class StStrategyDetailsPortfolioKmpFragment :
    BaseMvvmFragment<FragmentCopySmartRecycleBaseBinding, StStrategyDetailsPortfolioKmpViewModel>() {

    // Activity-scoped details ViewModel
    private val detailsViewModel: StStrategyDetailsViewModel by activityViewModels()
    /**
     * Nullable so onDestroyView can drop it; the flow callbacks use safe calls, so they do nothing
     * once it is cleared.
     */
    private var skeletonHelper: SkeletonController? = null
    private var strategyId: String? = null
    private var isSignalProfile: Boolean = false

    /**
     * Order matters: index 0 is PnL and index 1 is daily change, matching showType, so a dialog
     * index is stored directly as portfolioShowIndex.
     */
    private val tabTitles by lazy {
        arrayListOf(
            getString(R.string.old_pnl),
            getString(R.string.daily_change)
        )
    }

    /**
     * Inflated against the recycler without attaching; it only becomes visible when
     * updatePortfolio adds it as an adapter header.
     */
    private val headerBinding by lazy {
        HeaderRecyclerStrategyDetailsPortfolioBinding.inflate(layoutInflater, binding.mRecyclerView, false)
    }

    private val portfolioAdapter by lazy {
        PortfolioPositionAdapter().apply {
            // Shown by the adapter when it has no rows, for example when symbolInfo is null or
            // empty.
            val emptyView = NoDataView(requireContext())
            emptyView.setHintMessage(getString(R.string.old_no_records_found))
            setEmptyView(emptyView)
        }
    }

    override fun onInitDataFinished() {
        // Observe Portfolio data from VM
        viewModel.strategyPositionKmpUi.observeFlow(
            viewLifecycleOwner,
            onSuccess = { bean: StrategyPositionListBean? ->
                skeletonHelper?.hideSkeleton()
                updatePortfolio(bean)
            },
            onError = { message: String? ->
                skeletonHelper?.hideSkeleton()
            }
        )

        // Observe the activity-scoped details to update the daily change icon
        detailsViewModel.strategyDetailTopKmpUi.observeFlow(
            viewLifecycleOwner,
            onSuccess = { data: StrategyData? ->
                if (data != null) {
                    // Cached in the portfolio view model so updatePortfolio can reapply the icon
                    // whichever of the two flows delivers first.
                    viewModel.mBean = data
                    updateDailyChangeIcon()
                }
            }
        )
    }

    override fun onViewReady() {
        headerBinding.tvDailyChange.setDebouncedClickListener {
            // Taps are ignored until the details response exists, and only the strategy owner gets
            // the selection dialog.
            val strategyData = detailsViewModel.mResponseDataKmp ?: return@setDebouncedClickListener
            if (strategyData.owner) {
                showPortfolioDialog()
            }
        }
    }

    override fun onRestoreState(bundle: Bundle?) {
        arguments?.let {
            strategyId = it.getString("strategy_id")
            isSignalProfile = it.getBoolean("isSignalInvestmentProfile")
        }
    }

    override fun initData() {
        // strategyId is null if the argument was missing; it is passed on unchanged.
        viewModel.stStrategyPositionApi(strategyId)
    }

    override fun initView() {
        // Setup Skeleton
        skeletonHelper = ViewSkeletonHolder(
            binding.mFrameLoading,
            SkeletonListC5C6Binding.inflate(layoutInflater).mSkeletonView
        )
        skeletonHelper?.showSkeleton()

        // Setup RecyclerView
        binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.mRecyclerView.setHasFixedSize(true)
        binding.mRecyclerView.adapter = portfolioAdapter

        // Set tips text
        if (isSignalProfile) {
            headerBinding.tvTips.text = getString(R.string.the_statistics_are_trading_data)
        } else {
            headerBinding.tvTips.text = getString(R.string.the_following_information_investment_performance)
        }
    }

    private fun updatePortfolio(mBeans: StrategyPositionListBean?) {
        val contents = mBeans?.symbolInfo
        if (contents != null && contents.isNotEmpty()) {
            // Removing before adding keeps repeated results from stacking a second copy of the
            // header.
            portfolioAdapter.removeHeaderView(headerBinding.root)
            portfolioAdapter.addHeaderView(headerBinding.root)
        }

        // showType: 0 shows PnL, 1 shows daily change (default)
        val showType = mBeans?.showType.intOrDefault(1)
        // Stores the server's choice so the dialog preselects it; a null bean or null showType
        // falls back to 1, which means daily change.
        viewModel.portfolioShowIndex = showType

        // For example, showType 0 with currency USD gives the PnL string followed by "(USD)"; any
        // other value shows the daily change string.
        headerBinding.tvDailyChange.text = if (showType == 0) {
            "${getString(R.string.old_pnl)}(${mBeans?.currency})"
        } else {
            getString(R.string.daily_change)
        }
        // Rerun here because setting the header text may happen after the details bean has already
        // arrived.
        updateDailyChangeIcon()

        // The adapter receives the same showType and currency as the header, so the rows match the
        // label.
        portfolioAdapter.setDisplayConfig(showType, mBeans?.currency)
        portfolioAdapter.setNewData(mBeans?.symbolInfo)
    }

    private fun showPortfolioDialog() {
        BottomSelectListDialog.Builder(requireActivity())
            .setTitle4(getString(R.string.select))
            .addData(tabTitles)
            .setSelectIndex2(viewModel.portfolioShowIndex)
            .setOnItemClickListener2 { index ->
                if (viewModel.portfolioShowIndex == index) return@setOnItemClickListener2
                // Choosing the index already in use returns early, so only a real change triggers
                // the request.
                viewModel.portfolioShowIndex = index
                viewModel.strategyPositionSetPortfolioShowApi(strategyId)
            }
            .build()
            .showDialog()
    }

    private fun updateDailyChangeIcon() {
        val bean = viewModel.mBean
        // The icon is added only for owners outside the signal profile. Nothing here removes it
        // once set.
        if (bean != null && bean.owner && !isSignalProfile) {
            headerBinding.tvDailyChange.setDrawableEnd(com.quavalor.vau.resources.R.drawable.ic_fill_direction_down)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the holder tied to the destroyed view.
        skeletonHelper = null
    }

    companion object {
        /**
         * Create portfolio fragment instance
         * @param strategyId strategy ID
         */
        fun newInstance(strategyId: String?, isSignalProfile: Boolean = false): StStrategyDetailsPortfolioKmpFragment {
            val fragment = StStrategyDetailsPortfolioKmpFragment()
            // The keys must match those read in onRestoreState.
            fragment.arguments = bundleOf(
                "strategy_id" to strategyId,
                "isSignalInvestmentProfile" to isSignalProfile
            )
            return fragment
        }
    }
}
