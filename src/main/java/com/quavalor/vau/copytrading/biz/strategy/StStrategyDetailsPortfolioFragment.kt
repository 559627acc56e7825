/*
 * Shows a strategy's portfolio as a list of symbols whose column reads either PnL or daily change.
 * A skeleton covers the list until the view model reports the position load finished. The loaded
 * bean decides both the column mode and the header text. The strategy's top bean comes from the
 * activity-scoped view model and is copied into this fragment's view model. That copy makes the
 * header column clickable for the owner, who can pick the mode in a bottom dialog. The chosen mode
 * is then sent back through the view model.
 */
package com.quavalor.vau.copytrading.biz.strategy

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.dialog.BottomSelectListDialog
import com.quavalor.vau.base.ui.widget.NoDataView
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StStrategyDetailsPortfolioViewModel
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StStrategyDetailsViewModel
import com.quavalor.vau.copytrading.databinding.FragmentCopySmartRecycleBaseBinding
import com.quavalor.vau.copytrading.databinding.HeaderRecyclerStrategyDetailsPortfolioBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC5C6Binding
import com.quavalor.vau.copytrading.net.entities.StrategyPositionListBean
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R as ResourcesR
import unnamed.FrameSkeletonHelper
import unnamed.SkeletonHelper
import unnamed.StringUtils
import unnamed.StrategyPortfolioAdapter
import unnamed.debouncedClick
import unnamed.setDrawableIcon

class StStrategyDetailsPortfolioFragment : BaseMvvmFragment<FragmentCopySmartRecycleBaseBinding,
        StStrategyDetailsPortfolioViewModel>() {
    private var strategyId: String? = null
    /**
     * Read from the "isSignalInvestmentProfile" argument and false by default. It changes the
     * header tip and suppresses the owner's dropdown icon.
     */
    private var signalInvestmentProfile: Boolean = false  // 是否是信号跟单交易员投资概况
    // 骨架屏
    private val skeletonHelper: SkeletonHelper by lazy {
        FrameSkeletonHelper(
            mBinding.mFrameLoading,
            SkeletonListC5C6Binding.inflate(layoutInflater).mSkeletonView
        )
    }
    private val strategyViewModel by activityViewModels<StStrategyDetailsViewModel>()
    /**
     * The order matters: index 0 is PnL and index 1 is daily change, matching the showType values
     * kept in portfolioShowIndex.
     */
    private val sortOptions: ArrayList<String> by lazy {
        arrayListOf(getString(R.string.pnl), getString(R.string.daily_change))
    }
    private val adapter: StrategyPortfolioAdapter by lazy {
        StrategyPortfolioAdapter().apply {
            setEmptyView(NoDataView(requireContext()).apply {
                setHintMessage(getString(R.string.no_records_found))
            })
        }
    }
    /**
     * Inflated with the RecyclerView as parent for layout params but not attached; the adapter
     * attaches it as a header in showPositionList.
     */
    private val headerBinding by lazy {
        HeaderRecyclerStrategyDetailsPortfolioBinding.inflate(
            layoutInflater,
            mBinding.mRecyclerView,
            false
        )
    }

    companion object {
        /**
         * 获取策略详情-投资组合Fragment
         *
         * @param strategyId String 策略id
         * @param signalInvestmentProfile Boolean 是否是信号跟单交易员投资概况
         * @return StStrategyDetailsPortfolioFragment
         */
        fun newInstance(
            strategyId: String,
            signalInvestmentProfile: Boolean = false,
        ): StStrategyDetailsPortfolioFragment {
            val fragment = StStrategyDetailsPortfolioFragment()
            fragment.arguments = bundleOf(
                "strategy_id" to strategyId,
                "isSignalInvestmentProfile" to signalInvestmentProfile
            )
            return fragment
        }
    }


    /**
     * Without arguments, strategyId stays null and signalInvestmentProfile false.
     */
    override fun initParam(savedInstanceState: Bundle?) {
        arguments?.let {
            strategyId = it.getString("strategy_id")
            signalInvestmentProfile = it.getBoolean("isSignalInvestmentProfile")
        }
    }

    override fun initView() {
        // 显示骨架屏
        skeletonHelper.showSkeleton()
        mBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        mBinding.mRecyclerView.setHasFixedSize(true)
        mBinding.mRecyclerView.adapter = adapter
        // The tip text is fixed once per view creation; only the daily-change label changes later.
        if (signalInvestmentProfile) {    // 信号跟单交易员投资概况提示语
            headerBinding.tvTips.text =
                getString(R.string.signal_investment_notice)
        } else {
            headerBinding.tvTips.text =
                getString(R.string.the_following_information_investment_performance)
        }
    }

    override fun initData() {
        mViewModel.stStrategyPositionApi(strategyId)
    }

    override fun createObserver() {
        // The skeleton is hidden on its own signal, separately from the list data arriving.
        mViewModel.hideSkeletonLiveData.observe(viewLifecycleOwner) { skeletonHelper.hideSkeleton() }
        mViewModel.strategyPositionLiveData.observe(viewLifecycleOwner) { bean ->
            showPositionList(bean)
        }
        strategyViewModel.strategyDetailTopLiveData.observe(viewLifecycleOwner) {
            // Both this observer and showPositionList call updateDailyChangeIcon, because the top
            // bean and the position list can arrive in either order.
            mViewModel.mBean = it
            // 更新每日变化图标
            updateDailyChangeIcon()
        }
    }

    override fun initListener() {
        headerBinding.tvDailyChange.debouncedClick {    // 每日变化
            // Until the top bean has loaded, clicks are ignored; non-owners never get the dialog.
            val topBean = strategyViewModel.strategyDetailTopLiveData.value ?: return@debouncedClick
            if (topBean.owner) {     // 是我自己-弹出选择框
                showPortfolioDialog()
            }
        }
    }


    /**
     * 展示持仓列表
     *
     * @param positionListBean StrategyPositionListBean
     */
    private fun showPositionList(positionListBean: StrategyPositionListBean?) {
        // 盈亏情况列表头
        if (!positionListBean?.symbolInfo.isNullOrEmpty()) {
            // Removing first keeps the header from being added twice on repeated loads. The header
            // is only attached when there is at least one symbol.
            adapter.removeHeaderView(headerBinding.root)
            adapter.addHeaderView(headerBinding.root)
        }
        // 显示模式 0:pnl，1:日变化
        val showType = StringUtils.orDefault(positionListBean?.showType, 1)
        // Stored so the dialog preselects the current mode and can skip reselecting it.
        mViewModel.portfolioShowIndex = showType
        // For example, showType 0 with currency "USD" gives the PnL label followed by "(USD)"; any
        // other value shows the daily-change label.
        headerBinding.tvDailyChange.text = if (showType == 0) {
            getString(R.string.pnl) + "(" + positionListBean?.currency + ")"
        } else {
            getString(R.string.daily_change)
        }

        // 更新每日变化图标
        updateDailyChangeIcon()
        // The adapter gets the same mode and currency as the header, so the column matches its
        // label.
        adapter.setShowType(showType, positionListBean?.currency)
        adapter.setList(positionListBean?.symbolInfo)
    }

    /**
     * 显示投资组合选择框
     */
    private fun showPortfolioDialog() {
        // The dialog is built from sortOptions, so a selected index maps directly to a showType
        // value.
        BottomSelectListDialog.Builder(requireActivity())
            .setTitle(getString(R.string.select))
            .setDataList(sortOptions)
            .setSelectIndex(mViewModel.portfolioShowIndex)
            .setOnSelectListener { index ->
                if (mViewModel.portfolioShowIndex == index) return@setOnSelectListener
                // The index is updated before the request, so the next dialog opening preselects
                // it; the list itself is redrawn only through showPositionList.
                mViewModel.portfolioShowIndex = index
                // 远程修改显示方式
                mViewModel.strategyPositionSetPortfolioShowApi(strategyId)
            }.build().showDialog()
    }

    /**
     * 更新每日变化图标
     */
    private fun updateDailyChangeIcon() {
        val topBean = mViewModel.mBean
        // The icon needs the owner's top bean and a non-signal profile; this code only sets it and
        // never clears it.
        if (topBean != null && topBean.owner && !signalInvestmentProfile) {
            headerBinding.tvDailyChange.setDrawableIcon(ResourcesR.drawable.ic_fill_direction_down)
        }
    }
}
