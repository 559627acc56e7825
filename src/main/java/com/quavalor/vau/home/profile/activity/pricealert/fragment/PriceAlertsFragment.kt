/*
 * Lists the price alerts for one group, or for every group when the key is "ALL_TAB", using data
 * held by a CFD view model scoped to the parent fragment. Calling getPriceWarn refreshes
 * priceAlertListLiveData, and its observer calls initData only when the serialized list has
 * changed. initData flattens or filters the groups, swaps the adapter list while the exposure
 * tracker is detached, and reports the symbols for analytics. Edit mode and selection changes go
 * through an activity-scoped view model, so every tab repaints with the same "edit" or "select"
 * payloads.
 */
package com.quavalor.vau.home.profile.activity.pricealert.fragment

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.trade.bean.alter.ProduceAlterDataWrap
import com.quavalor.vau.business.trade.bean.alter.ProductAlterSymbolListDataWrap
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.R
import com.quavalor.vau.home.common.view.popup.BottomCreatePriceAlertDialog
import com.quavalor.vau.home.databinding.FragmentPriceAlertsBinding
import com.quavalor.vau.home.profile.activity.pricealert.viewmodel.CfdPriceAlertsManageViewModel
import com.quavalor.vau.home.profile.activity.pricealert.viewmodel.PriceAlertsManageViewModel
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.DensityUtils
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.MarketChannelSubscription
import unnamed.PageType
import unnamed.PriceAlertManageItem
import unnamed.RecommendCallback
import unnamed.SpacingItemDecoration
import unnamed.booleanOrDefault
import unnamed.observeEvent
import unnamed.stringOrDefault

@StabilityInferred(parameters = 0)
class PriceAlertsFragment :
    BaseMvvmBindingFragment<FragmentPriceAlertsBinding>() {

    /**
     * Scoped to the parent fragment, so sibling tabs share one list. requireParentFragment throws
     * if this fragment is not hosted as a child.
     */
    private val cfdViewModel: CfdPriceAlertsManageViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Scoped to the activity, so edit mode and "select" events reach every tab.
     */
    private val viewModel: PriceAlertsManageViewModel by activityViewModels()

    /**
     * Read once from the arguments that newInstance writes, on first access.
     */
    private val groupKeyLazy = lazy { arguments?.getString("group_key").orEmpty() }
    val groupKey: String
        get() = groupKeyLazy.value

    private val adapterLazy = lazy {
        PriceAlertManageItem()
    }
    private val adapter: PriceAlertManageItem
        get() = adapterLazy.value

    var statusHelper: ExposureTracker? = null

    companion object {

        fun newInstance(groupKey: String): PriceAlertsFragment {
            return PriceAlertsFragment().apply {
                arguments = Bundle().apply {
                    putString("group_key", groupKey)
                }
            }
        }
    }

    /**
     * The guard skips the dialog when the activity is finishing or destroyed, or the fragment is
     * not attached. In the dialog callback, a non-blank string is passed to
     * removeCfdPriceAlertById, and the list is reloaded in every case.
     */
    private fun showCreatePriceAlertDialog(symbol: String, data: ProduceAlterDataWrap?) {
        activity?.takeIf {
            it.isFinishing.not() && it.isDestroyed.not() && isAdded && isDetached.not()
        }?.let {
            BottomCreatePriceAlertDialog.show(
                it,
                symbol,
                "CFDS",
                true,
                data,
                { data ->
                    if (!data.isNullOrBlank()) {
                        cfdViewModel.removeCfdPriceAlertById(data)
                    }
                    cfdViewModel.getPriceWarn()
                }
            )
        }
    }


    private fun reportSymbolList(data: List<ProductAlterSymbolListDataWrap>?) {
        if (data == null) return
        // Blank symbols are dropped and duplicates removed, so symbols A, null, A, B report as [A,
        // B].
        val symbolList = data.filter { it.symbol.isNullOrEmpty().not() }.map { it.symbol.stringOrDefault() }.distinct().toList()
        Analytics.trackPage(
            viewLifecycleOwner,
            PageType.TradePriceAlertManagerPage,
            MarketChannelSubscription.symbolsProperty(symbolList)
        )
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        observeEvent(cfdViewModel.toastEvent)
        // Posting to the RecyclerView delays the full-range "select" repaint until the view's
        // pending work has run.
        lifecycleScope.launch {
            viewModel.eventFlow.collect {
                if ("select" == it) {
                    // 通知刷新
                    binding.mRecyclerView.post {
                        adapter.notifyItemRangeChanged(0, adapter.data.size, "select")
                    }
                }
            }
        }
        cfdViewModel.priceAlertListLiveData.observe(viewLifecycleOwner) {
            if (binding.mRefreshLayout.isRefreshing) {
                binding.mRefreshLayout.finishRefresh()
            }

            // The serialized forms are compared, so a new list whose content matches oldData does
            // not rebuild the adapter.
            val isChanged = GsonUtil.toJson(cfdViewModel.oldData) != GsonUtil.toJson(it)

            if (isChanged) {
                // 刷新数据
                initData()
            }
        }
        viewModel.isEditLiveData().observe(viewLifecycleOwner) { isEdit ->
            setEditMode(isEdit.booleanOrDefault())
        }
    }


    /**
     * Repaints every row with the "edit" payload so the rows can switch layout without full
     * rebinding.
     */
    fun setEditMode(isEdit: Boolean) {
        adapter.isEdit = isEdit
        adapter.notifyItemRangeChanged(0, adapter.data.size, "edit")
    }

    override fun onViewReady() {
        super.onViewReady()
        // In edit mode a tap marks the row for repaint and broadcasts "select". Otherwise it opens
        // the create dialog with the row's symbol and data.
        adapter.itemClickListener = { data, da ->
            if (adapter.isEdit) {
                adapter.notifyItemChanged(adapter.positionOf(data), "select")
                viewModel.sendEvent("select")
            } else {
                showCreatePriceAlertDialog(data.symbol.orEmpty(), da)
            }
        }

        adapter.selectListener = { data, da ->
            adapter.notifyItemChanged(adapter.positionOf(data), "select")
            viewModel.sendEvent("select")
        }

        // The result callback lets the row learn whether the suspend enable or disable call
        // succeeded. The list is reloaded only on success.
        adapter.symbolActionListener = { _, id, enable, result ->
            lifecycleScope.launch {
                val isSuccess = cfdViewModel.enableAndDisablePriceWarn(id, enable)
                result(isSuccess)
                if (isSuccess) {
                    cfdViewModel.getPriceWarn()
                }
            }
        }
        adapter.setOnItemChildClickListener { adapter, view, pos ->
            when (view.id) {
                R.id.viewBg -> {
                    // 只有编辑模式下才处理选择事件
                    if (this@PriceAlertsFragment.adapter.isEdit) {
                        // 切换选中状态
                        val isMark = this@PriceAlertsFragment.adapter.data.getOrNull(pos)?.list?.all {
                            it.isSelect
                        } ?: false
                        this@PriceAlertsFragment.adapter.data.getOrNull(pos)?.list?.forEach {
                            it.isSelect = !isMark
                        }
                        this@PriceAlertsFragment.adapter.notifyItemChanged(pos, "select")
                        this@PriceAlertsFragment.viewModel.sendEvent("select")
                    }
                }

                R.id.ivExtent -> {
                    // 切换展开状态
                    val isShowList = this@PriceAlertsFragment.adapter.data.getOrNull(pos)?.isShowList.booleanOrDefault()
                    this@PriceAlertsFragment.adapter.data.getOrNull(pos)?.isShowList = !isShowList
                    // 刷新该项
                    this@PriceAlertsFragment.adapter.notifyItemChanged(pos, "show_list")
                }
            }
        }
        binding.mRefreshLayout.setOnRefreshListener {
            cfdViewModel.getPriceWarn()
        }
    }


    override fun initData() {
        super.initData()
        // Reads the LiveData's current value, so it works both on first load and from the
        // observer.
        val data = cfdViewModel.priceAlertListLiveData.value
        val newData = when {
            groupKey == "ALL_TAB" -> {
                data?.flatMap {
                    it.list.orEmpty()
                }?.toMutableList()
            }

            else -> {
                // Uses the first group whose name equals groupKey. If no group matches, newData is
                // null.
                val priceGroups = data?.find { it.groupName.stringOrDefault().equals(groupKey) }
                priceGroups?.list?.toMutableList()
            }
        }
        // The tracker is detached while the list is replaced and attached again afterwards.
        statusHelper?.detach()
        adapter.setList(newData)
        statusHelper?.attach()
        reportSymbolList(newData)
    }

    override fun initView() {
        binding.mRecyclerView.adapter = adapter
        binding.mRecyclerView.addItemDecoration(SpacingItemDecoration(DensityUtils.dp2px(8)))
        // Clearing the view animation leaves item updates to the payload-based repaints above.
        binding.mRecyclerView.animation = null

        statusHelper = ExposureTrackers.create(
            ExposureTrackers.CFD_PRODUCTS,
            viewLifecycleOwner,
            binding.mRecyclerView,
            adapter,
            PageType.TradePriceAlertManagerPage,
            object : RecommendCallback {
                override fun symbolAt(position: Int): String? {
                    // An out-of-range position yields null instead of throwing.
                    return adapter.data.getOrNull(position)?.symbol
                }

                // Every position is tracked under the same "price" type.
                override fun typeKey(position: Int): Any {
                    return "price"
                }
            }
        )
    }

}
