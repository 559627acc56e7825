/*
 * Shows the public agents for the user's strategies, with a strategy picker above the list and a
 * header showing the selected strategy's agent fee ratio and total agent fee. Loading starts from
 * initData, which asks the view model for the list of strategies that allow public agents. When
 * that list arrives, one strategy is chosen, its id is stored in the view model, and the agent
 * list is refreshed for it. Paging, the empty state and the skeleton overlay are then driven by
 * the agent-list result. The skeleton is shown at setup and on every retry, and hidden once a load
 * finishes or no strategies come back.
 */
package com.quavalor.vau.copytrading.biz.signal

import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.copytrading.biz.signal.viewmodel.StAgentLinkViewModel
import com.quavalor.vau.copytrading.databinding.FragmentSignalPublicAgentBinding
import com.quavalor.vau.copytrading.databinding.SkeletonSignalAgentLinkPublicFragmentBinding
import com.quavalor.vau.copytrading.net.entities.StrategyAllowPublicAgentListBean
import com.quavalor.vau.copytrading.util.NoDataViewFactory
import unnamed.CustomLoadMoreView
import unnamed.DecimalMath
import unnamed.MoneyFormatUtils
import unnamed.MoneyStyle
import unnamed.PublicAgentAdapter
import unnamed.SkeletonController
import unnamed.ViewSkeletonHolder
import unnamed.ViewUtils
import unnamed.observeResultWithDefaults
import unnamed.toIntOrDefault

/**
 * 公开经纪人选择列表
 */
class SignalAgentLinkPublicAgentFragment :
    BaseMvvmFragment<FragmentSignalPublicAgentBinding, StAgentLinkViewModel>() {

    /**
     * Wraps views inflated in initView, so it is nulled in onDestroyView and read through safe
     * calls everywhere else.
     */
    private var skeleton: SkeletonController? = null

    /**
     * Lazy because requireContext() only works once the fragment is attached; its first use is in
     * initView, through setupLoadMore.
     */
    val adapter: PublicAgentAdapter by lazy {
        PublicAgentAdapter().apply {
            setUseEmpty(true)
            setEmptyView(
                NoDataViewFactory.createView(
                    requireContext(),
                    110,
                    0
                ) {
                    // Tapping the empty view restarts the whole chain from the strategy list, not
                    // just the agent page, and shows the skeleton again until the load ends.
                    skeleton?.showSkeleton()
                    fetchAgentList()
                }
            )
        }
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // Each strategy-list result, including an empty or null one, goes through
        // refreshStrategyList, which decides whether agents are fetched at all.
        viewModel.strategyAllowPublicAgentListLiveData.observe(viewLifecycleOwner) { result ->
            refreshStrategyList(result)
        }
        // After a first page arrives, paging is enabled; an empty first page ends paging. After
        // any later page, paging is ended with the end marker hidden. A failed later page shows
        // the retry state.
        viewModel.strategyPublicAgentListLiveData.observeResultWithDefaults(
            viewLifecycleOwner,
            adapter,
            updateLoadingStateOnRefreshSuccess = {
                adapter.loadMoreModule.setEnableLoadMore(true)
            }, updateLoadingStateOnRefreshEmpty = {
                adapter.loadMoreModule.loadMoreEnd()
            }, updateLoadingStateOnLoadMoreSuccess = {
                adapter.loadMoreModule.loadMoreEnd(true)
            }, updateLoadingStateOnLoadMoreFailed = {
                adapter.loadMoreModule.loadMoreFail()
            }, onLoadFinished = {
                hideLoadDialog()
                skeleton?.hideSkeleton()
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the skeleton so it does not keep the destroyed view tree alive.
        skeleton = null
    }

    companion object {
        fun newInstance(): SignalAgentLinkPublicAgentFragment {
            return SignalAgentLinkPublicAgentFragment()
        }
    }

    override fun initData() {
        fetchAgentList()
    }

    override fun initView() {
        skeleton = ViewSkeletonHolder(binding.mFrameLoading, SkeletonSignalAgentLinkPublicFragmentBinding.inflate(layoutInflater).mSkeletonView)
        skeleton?.showSkeleton()

        setupLoadMore()
        setupRecyclerView()
        // Picking another strategy stores its id first, so the refresh that follows loads that
        // strategy's agents.
        binding.strategySelectView.setOnSelectListener {
            selectStrategy(it)
            viewModel.refreshPublicAgent(true)
        }
    }

    private fun setupRecyclerView() {
        binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.mRecyclerView.adapter = adapter
        binding.mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }

    fun setupLoadMore() {
        adapter.loadMoreModule.setEnableLoadMoreIfNotFullPage(false)
        adapter.loadMoreModule.setLoadMoreView(CustomLoadMoreView())
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadMorePublicAgent()
        }
    }

    private fun refreshStrategyList(result: List<StrategyAllowPublicAgentListBean>?) {
        if (!result.isNullOrEmpty()) {
            val index = binding.strategySelectView.selectIndex
            // Keeps the picker's current position when the new list still has it. If the selected
            // index is 3 and only 2 strategies come back, the first strategy is selected instead.
            val item = if (index in result.indices) result[index] else result.firstOrNull()
            selectStrategy(item)
            binding.strategySelectView.setStrategyList(result)
            // Passes true only while the adapter has no rows yet, as on the first load.
            viewModel.refreshPublicAgent(adapter.data.isEmpty())
        } else {
            // With no strategies, both header values show "--", the list is cleared so the empty
            // view appears, and the picker and totals are hidden.
            ViewUtils.setText(
                binding.publicAgentRatio, "--"
            )
            ViewUtils.setText(
                binding.totalAgentFree, "--"
            )
            adapter.setList(null)
            skeleton?.hideSkeleton()
        }
        binding.strategySelectView.visibility =
            if (result.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.totalContainer.visibility = if (result.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun fetchAgentList() {
        // Skips the request when the fragment is no longer in a usable state.
        if (isInvalidState()) return
        viewModel.strategyAllowPublicAgentList()
    }

    fun selectStrategy(bean: StrategyAllowPublicAgentListBean?) {
        // A null bean leaves the stored strategy id and the header unchanged.
        if (bean == null) return
        viewModel.setStrategyId(bean.strategyId)
        updateStrategyView(bean)
    }

    /**
     * A rate that already contains "%" is shown as it is. Any other rate is multiplied by 100 and
     * shown as a whole number with "%", so "0.15" shows as 15%. A null or empty rate shows "--".
     */
    fun updateStrategyView(bean: StrategyAllowPublicAgentListBean) {
        // 经纪人费率配置:如果经纪人费用比例没有%号则转成(x100)
        bean.signalPublicAgentPercentage
            ?.takeIf { rate -> rate.isNotEmpty() }?.let { rate ->
                ViewUtils.setText(
                    binding.publicAgentRatio, if (rate.contains("%")) rate else {
                        "${DecimalMath.multiply2(
                            rate, "100"
                        ).toDoubleOrNull().toIntOrDefault(0)}%"
                    }
                )
            } ?: ViewUtils.setText(
            binding.publicAgentRatio, "--"
        )
        // 总代理收益
        ViewUtils.setText(
            binding.totalAgentFree, MoneyFormatUtils.formatMoney(
                bean.totalAgentFee,
                MoneyStyle.MONEY_STYLE_SPACE,
                bean.currency
            )
        )
    }
}
