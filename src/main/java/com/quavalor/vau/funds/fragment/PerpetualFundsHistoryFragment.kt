/*
 * Shows a paged list of perpetual funds history records, either transfers or adjustments depending
 * on the "type" argument, which is stored as the view model's action code. initView picks the
 * adapter and layout for that mode, onInitDataFinished binds the matching result LiveData, and
 * initData starts the first query. Pull-to-refresh and load-more go straight to the view model.
 * The date and type filter dialogs push their choices into the view model, then hide the error
 * view, scroll to the top and trigger an automatic refresh. Row clicks open a detail route keyed
 * by the record's number.
 */
package com.quavalor.vau.funds.fragment

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.dialog.BottomSelectListDialog
import com.quavalor.vau.base.ui.dialog.BottomTimeDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.databinding.LayoutNoDataViewBaseBinding
import com.quavalor.vau.funds.viewmodel.PerpetualFundsHistoryViewModel
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.wallet.databinding.FragmentPerpetualFundsHistoryBinding
import com.torrovo.ui.R as UiR
import com.torrovo.ui.component.AuEmptyView
import com.torrovo.ui.component.AuXmlEmptyView
import kotlin.collections.getOrNull
import unnamed.BaseItemAdapter
import unnamed.DensityUtils
import unnamed.PerpetualAdjustListAdapter
import unnamed.PerpetualTransferListAdapter
import unnamed.PerpetualTransferRecordAdapter
import unnamed.RouterLauncher
import unnamed.TimeFilterUpdateApi
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.getAttrColor
import unnamed.margin
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import unnamed.observeResultWithDefaults
import unnamed.setDebouncedClickListener
import unnamed.setItemClickListener
import cn.com.torrovo.signals.live.setVisible
import unnamed.stringOrDefault

/**
 * Perpetual funds history list.
 *
 * Transfer records open by orderNo, adjustment records by adjustmentRecordNo.
 */
class PerpetualFundsHistoryFragment : BaseMvvmFragment<FragmentPerpetualFundsHistoryBinding, PerpetualFundsHistoryViewModel>(),
    TimeFilterUpdateApi {

    // Transfer actions reuse one adapter; adjustment creates/observes a separate adapter on first use.
    val transferAdapter by lazy { createTransferAdapter() }
    val adjustAdapter by lazy { createAdjustAdapter() }
    /**
     * Both dialogs are built on first click, so requireActivity and the view model's status list
     * are read only at that point.
     */
    private val timeDialog by lazy { createTimeDialog() }
    private val statusDialog by lazy { createStatusDialog() }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // The date and type tags are bound in both modes, although adjustment mode hides the type
        // tag.
        viewModel.selectedDaysLiveData.observe(viewLifecycleOwner, this::setDateTag)
        viewModel.selectedCategory.observe(viewLifecycleOwner, this::setTypeTag)
        // Adjustment mode returns early, so only one of the two list LiveData sources is ever
        // observed.
        if (isAdjustAction()) {
            observeAdjustList()
            return
        }
        // For transfers, showAdjustList runs when the adapter is bound and showTransferError when
        // the error view should show.
        viewModel.uiListLiveData.observeResultWithDefaults(
            owner = viewLifecycleOwner,
            adapter = transferAdapter,
            refreshLayout = binding.mRefreshLayout,
            onAdapterBind = this::showAdjustList,
            onErrorViewVisible = this::showTransferError,
            onComplete = this::onTransferLoaded
        )
    }

    override fun onViewReady() {
        binding.tagDate.setDebouncedClickListener(listener = this::onDateFilterClick)
        binding.tagType.setDebouncedClickListener(listener = this::onTypeFilterClick)
        // Both refresh and load-more are handled by the view model; the list updates arrive
        // through the observed LiveData.
        binding.mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMore()
            }
        })
    }

    // Adjustment records hide the type filter and move the date tag to the start.
    fun configureTagDateLayout() {
        binding.tagType.setVisible(false)
        val layoutParams = binding.tagDate.layoutParams as ConstraintLayout.LayoutParams
        // v is cleared to UNSET and t is pointed at PARENT_ID, which pins the date tag to the
        // parent.
        layoutParams.v = ConstraintLayout.LayoutParams.UNSET
        layoutParams.t = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.marginStart = resources.getDimensionPixelSize(UiR.dimen.dimensions_spacing_inset_xl)
        layoutParams.marginEnd = 0
        binding.tagDate.layoutParams = layoutParams
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        // A missing "type" argument yields an empty action code, which counts as a transfer action
        // that is not "10".
        viewModel.actionCode = arguments?.getString("type") ?: ""
    }

    // Action code "02" lists adjustment records.
    fun isAdjustAction(): Boolean = viewModel.actionCode == "02"

    /**
     * This uses the fragment itself as owner, while the transfer branch observes with
     * viewLifecycleOwner.
     */
    fun observeAdjustList() {
        viewModel.adjustListLiveData.observeResultWithDefaults(
            owner = this,
            adapter = adjustAdapter,
            refreshLayout = binding.mRefreshLayout,
            onAdapterBind = this::showAdjustList2,
            onErrorViewVisible = this::showAdjustError,
            onComplete = this::onAdjustLoaded
        )
    }

    /**
     * This is also called by the reload button on the inflated error view.
     */
    override fun initData() {
        viewModel.queryFundHistory()
    }

    /**
     * isAdjustAction reads actionCode here, so the action code must already be restored when
     * initView runs.
     */
    override fun initView() {
        binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        if (isAdjustAction()) {
            configureTagDateLayout()
            binding.mRecyclerView.adapter = adjustAdapter
            adjustAdapter.setItemClickListener { _, _, position -> openAdjustDetail(position) }
        } else {
            binding.mRecyclerView.adapter = transferAdapter
        }
        // Accessing transferAdapter runs its lazy factory, which chooses the adapter class from
        // the current action code.
        transferAdapter.setItemClickListener { _, _, position -> openTransferDetail(position) }
        // The skeleton stays visible until onAdjustLoaded or onTransferLoaded hides it.
        binding.mSkeletonView.showSkeleton()
        // The error layout gets its icon, message and reload button only when it is inflated.
        binding.mErrorView.setOnInflateListener { _, inflated ->
            setupNetworkErrorView(inflated)
        }
    }

    private fun openAdjustDetail(position: Int) {
        // A position outside the current data returns without opening anything.
        val item = adjustAdapter.data.getOrNull(position) ?: return
        val bundle = Bundle().apply {
            putString("adjustmentRecordNo", item.adjustmentRecordNo.stringOrDefault())
        }
        // The detail route receives the adjustmentRecordNo string, passed through stringOrDefault
        // first.
        RouterLauncher.postOpenWithBundle("/wallet/perpAdjustDetails", bundle)
    }

    private fun openTransferDetail(position: Int) {
        val item = transferAdapter.data.getOrNull(position) ?: return
        val bundle = Bundle().apply {
            putString("orderNo", item.orderNo.stringOrDefault())
        }
        RouterLauncher.postOpenWithBundle("/wallet/perpTransferDetails", bundle)
    }

    /**
     * The reload button repeats the first query and does not reset the filters.
     */
    private fun setupNetworkErrorView(inflated: View) {
        val errorBinding = LayoutNoDataViewBaseBinding.bind(inflated)
        errorBinding.auEmptyView.apply {
            setIcon(icon = binding.root.context.getAttrColor(CommonR.attr.imgNoNetworkBase))
            setMessage(message = getString(LanguageR.string.unable_to_load_content))
            setSecondaryButton(buttonText = getString(LanguageR.string.reload)) {
                initData()
            }
        }
    }

    /**
     * This is passed as onAdapterBind for the transfer list.
     */
    private fun showAdjustList() {
        binding.mErrorView.visibility = View.GONE
        binding.mRecyclerView.setVisible(true)
    }

    private fun showAdjustError() {
        binding.mErrorView.setVisible(true)
        binding.mRecyclerView.setVisible(false)
    }

    /**
     * The empty view is attached before its top margin is set.
     */
    private fun createAdjustAdapter(): PerpetualAdjustListAdapter = PerpetualAdjustListAdapter().apply {
        val noDataView = AuEmptyView.Builder(binding.root.context)
            .setIcon(binding.root.context.getAttrColor(CommonR.attr.imgNoDataBase))
            .setTitle(getString(LanguageR.string.no_records_found))
            .build()
        setEmptyView(noDataView)
        noDataView.margin(top = DensityUtils.dp(UiR.dimen.spacing_40))
    }

    private fun showTransferError() {
        binding.mErrorView.setVisible(true)
        binding.mRecyclerView.setVisible(false)
    }

    private fun showAdjustList2() {
        binding.mErrorView.visibility = View.GONE
        binding.mRecyclerView.setVisible(true)
    }

    /**
     * When the result is empty, the visibility chosen by the other callbacks is left unchanged.
     * The skeleton is hidden in every case.
     */
    private fun onAdjustLoaded() {
        // Only show the list again when it has data.
        if (adjustAdapter.data.isNotEmpty()) {
            binding.mErrorView.setVisible(false)
            binding.mRecyclerView.setVisible(true)
        }
        binding.mSkeletonView.hideSkeleton()
    }

    private fun onTransferLoaded() {
        // Only show the list again when it has data.
        if (transferAdapter.data.isNotEmpty()) {
            binding.mErrorView.setVisible(false)
            binding.mRecyclerView.setVisible(true)
        }
        binding.mSkeletonView.hideSkeleton()
    }

    /**
     * The dialog opens with the view model's current typeIndex selected.
     */
    private fun onTypeFilterClick(view: View) {
        statusDialog.setSelectIndex(viewModel.typeIndex)
        statusDialog.show()
    }

    private fun setTypeTag(value: String?) {
        binding.tagType.text = value
    }

    /**
     * The dialog is seeded with the current start time, end time and time type, so it reopens on
     * the active filter.
     */
    private fun onDateFilterClick(view: View) {
        timeDialog.setSelectedTime(
            viewModel.startTime,
            viewModel.endTime,
            viewModel.timeType
        )
        timeDialog.show()
    }

    private fun setDateTag(value: String?) {
        binding.tagDate.text = value
    }

    // Action code "10" uses its own transfer adapter; other transfer actions share the record adapter.
    private fun createTransferAdapter(): BaseItemAdapter {
        // For example, "10" gives PerpetualTransferListAdapter, while "01" or "" gives
        // PerpetualTransferRecordAdapter. Because the adapter is lazy, the choice is fixed by the
        // action code at first access.
        val adapter: BaseItemAdapter = if (viewModel.actionCode == "10") {
            PerpetualTransferListAdapter()
        } else {
            PerpetualTransferRecordAdapter()
        }
        val noDataView = AuEmptyView.Builder(binding.root.context)
            .setIcon(binding.root.context.getAttrColor(CommonR.attr.imgNoDataBase))
            .setTitle(getString(LanguageR.string.no_records_found))
            .build()
        adapter.setEmptyView(noDataView)
        noDataView.margin(top = DensityUtils.dp(UiR.dimen.spacing_40))
        return adapter
    }

    private fun createStatusDialog(): BottomSelectListDialog {
        return BottomSelectListDialog.Builder(requireActivity())
            .setTitle4(getString(LanguageR.string.select_status))
            .addDataDefault(viewModel.statusList)
            .setOnItemClickListener {
                // The order matters here: the view model takes the new type before autoRefresh
                // triggers onRefresh, so the refresh uses the new filter.
                viewModel.updateSelectedType(it)
                binding.mErrorView.setVisible(false)
                (binding.mRecyclerView.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(0, 0)
                // Scrolling to position 0 first means the refreshed first page is shown from the
                // top.
                binding.mRefreshLayout.autoRefresh()
            }
            .build()
    }

    private fun createTimeDialog(): BottomTimeDialog {
        return BottomTimeDialog.BottomTimeDialogBuilder(requireActivity(), this).build()
    }

    /**
     * The time dialog was built with this fragment as its listener, so this is called when a time
     * range is chosen. Either bound of the pair may be null.
     */
    override fun updateTimeFilter(time: Pair<Long?, Long?>, selectedTimeType: String) {
        timeDialog.dismissDialog()
        // As in the status dialog, the time selection is stored before the automatic refresh so
        // the reload uses the new range.
        viewModel.updateSelectedTime(time, selectedTimeType)
        binding.mErrorView.setVisible(false)
        (binding.mRecyclerView.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(0, 0)
        binding.mRefreshLayout.autoRefresh()
    }
}
