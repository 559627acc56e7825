/*
 * Shows a paged list of copy-trading funding history records under a header of total deposit,
 * withdrawal and net deposit, filtered by a funding type and a time period picked in bottom
 * dialogs. initData asks the view model for the first page, and createObserver routes list results
 * into the adapter and pull layout and statistics into the header. A filter change is written into
 * the view model and then triggers autoRefresh, whose refresh listener reloads the data, so user
 * refreshes and filter changes take the same path. The views and dialogs are built lazily on first
 * use, and the adapter's empty view is the same noDataView that the empty and error states
 * reconfigure.
 */
package com.quavalor.vau.copytrading.biz.funds

import android.widget.TextView
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.widget.NoDataComponentView
import com.quavalor.vau.common.R.attr as CommonAttrs
import com.quavalor.vau.copytrading.databinding.TradeActivityCopyFundingHistoryBinding
import com.quavalor.vau.copytrading.databinding.TradeCopyItemFundingHistoryHeaderBinding
import com.quavalor.vau.copytrading.widget.BottomCopyFundingTypeDialog
import com.quavalor.vau.copytrading.widget.BottomCopyTimeDialog
import com.quavalor.vau.language.R.string as LanguageRes
import com.torrovo.kmp.network.ktor.model.copy.CopyFundStatisticsBean
import unnamed.DateUtils
import unnamed.Dimens
import unnamed.FundingHistoryAdapter
import unnamed.SpacingItemDecoration
import unnamed.amountColor
import unnamed.bindResult
import unnamed.cleanSeparator
import unnamed.formatAmount
import unnamed.launchLoad
import unnamed.normalizeText
import unnamed.resolveAttr
import unnamed.setDebouncedClickListener
import unnamed.setTextColorIfChanged
import unnamed.setTextIfChanged

class CopyFundingHistoryActivity :
    BaseMvvmActivity<TradeActivityCopyFundingHistoryBinding, CopyFundingHistoryViewModel>() {

    /**
     * Built on first access, which can come from createFundingAdapter because it reads this view
     * to set as the adapter's empty view.
     */
    val noDataView by lazy { createNoDataView(this) }
    val fundingAdapter by lazy { createFundingAdapter(this) }
    /**
     * Inflated once, attached as the adapter's header in initView, and bindStatistics writes the
     * totals into its text views.
     */
    val headerBinding by lazy { createHeaderBinding(this) }
    val fundingTypeDialog by lazy { createFundingTypeDialog(this) }
    val timeDialog by lazy { createTimeDialog(this) }

    override fun initData() {
        super.initData()
        mViewModel.refreshHistoryData()
    }

    override fun initListener() {
        super.initListener()
        mBinding.mHeaderBar.setLeadingIconClickListener { closeOnBack() }
        // Reading the dialog properties here creates both dialogs before any click can open them.
        fundingTypeDialog.setClickCallback { type, text ->
            onTypeSelected(type, text)
        }
        timeDialog.setClickCallback { startTime, endTime, timeType ->
            onTimeSelected(startTime, endTime, timeType)
        }
    }

    override fun initView() {
        // The skeleton stays visible until the list load's onFinish callback hides it.
        mBinding.skeletonView.showSkeleton()
        mBinding.mSmartRefreshLayout.setOnRefreshListener {
            onRefresh()
        }
        // The check stops the same header view from being added twice if initView runs again.
        if (!fundingAdapter.hasHeaderView()) {
            fundingAdapter.addHeaderView(headerBinding.root)
        }
        mBinding.mSmartRefreshLayout.setOnLoadMoreListener {
            onLoadMore()
        }
        mBinding.mRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                Dimens.containerSpacing()
            )
        )
        mBinding.mRecyclerView.adapter = fundingAdapter
        // With the item animator removed, list updates are applied without change animations.
        mBinding.mRecyclerView.itemAnimator = null
        mBinding.tvCopyType.setDebouncedClickListener { openTypeDialog() }
        mBinding.tvCopyTimePeriod.setDebouncedClickListener { openTimeDialog() }
    }

    override fun createObserver() {
        // launchLoad feeds pages into fundingAdapter and ends the pull layout's refresh or
        // load-more, while onEmpty and onError reconfigure the shared no-data view.
        mViewModel.uiListKmpUi.launchLoad(
            lifecycleOwner = this@CopyFundingHistoryActivity,
            listAdapter = fundingAdapter,
            pullLayout = mBinding.mSmartRefreshLayout,
            onEmpty = {
                showEmptyState()
            },
            onError = {
                showErrorState()
            },
            onFinish = {
                hideSkeleton()
            }
        )
        mViewModel.fundingStatisticsKmpUi.bindResult(
            lifecycleOwner = this@CopyFundingHistoryActivity,
            onSuccess = { bean -> onStatisticsLoaded(bean) }
        )
    }

    private fun closeOnBack() {
        finish()
    }

    private fun onTypeSelected(type: Int, typeText: String) {
        mBinding.tvCopyType.text = typeText
        // The dialog gives an Int type, but the view model takes the filter as a string.
        mViewModel.setTypeFilter(type.toString())
        // autoRefresh fires the refresh listener set in initView, which calls refreshHistoryData
        // with the new filter.
        mBinding.mSmartRefreshLayout.autoRefresh()
    }

    private fun onTimeSelected(startTime: String, endTime: String, timeType: String) {
        // A customized period is shown as its formatted start and end dates
        val rangeText = when (timeType) {
            "customized" -> {
                // A start date that fails conversion becomes an empty string, so a label is still
                // built from whatever converted.
                val start = DateUtils.convertDate(startTime, sourceFormat = "yyyy-MM-dd HH:mm:ss", targetFormat = "dd/MM/yyyy") ?: ""
                val end = DateUtils.convertDate(endTime, sourceFormat = "yyyy-MM-dd HH:mm:ss", targetFormat = "dd/MM/yyyy") ?: ""
                "$start - $end".cleanSeparator("-").normalizeText()
            }
            else -> timeType
        }
        // For any period type other than customized, the label is the raw timeType string.
        mBinding.tvCopyTimePeriod.text = rangeText
        // All three values are stored before the refresh so the reload uses them, and
        // openTimeDialog reads them back later.
        mViewModel.timeFilter = timeType
        mViewModel.startDataStr = startTime
        mViewModel.endDataStr = endTime
        mBinding.mSmartRefreshLayout.autoRefresh()
    }

    private fun onRefresh() {
        mViewModel.refreshHistoryData()
    }

    private fun onLoadMore() {
        mViewModel.loadMoreHistoryData()
    }

    private fun onStatisticsLoaded(dataBean: CopyFundStatisticsBean?) {
        bindStatistics(dataBean)
    }

    private fun openTypeDialog() {
        fundingTypeDialog.showDialog()
    }

    private fun openTimeDialog() {
        // The dialog is preset from the view model on every opening so it matches the filter
        // currently applied.
        timeDialog.setSelectedTime(
            mViewModel.startDataStr,
            mViewModel.endDataStr,
            mViewModel.timeFilter
        )
        timeDialog.showDialog()
    }

    private fun hideSkeleton() {
        mBinding.skeletonView.hideSkeleton()
    }

    private fun showEmptyState() {
        noDataView.apply {
            // The image is resolved from a theme attribute, so it follows the current theme.
            setEmptyImg(mBinding.root.context.resolveAttr(CommonAttrs.imgNoDataBase))
            setMessage(getString(LanguageRes.old_no_records_found))
        }
    }

    private fun showErrorState() {
        noDataView.apply {
            setEmptyImg(mBinding.root.context.resolveAttr(CommonAttrs.imgNoNetworkBase))
            setMessage(getString(LanguageRes.old_unable_to_load_content))
            // The reload button calls the view model directly rather than through autoRefresh.
            setSecondaryButtonText(getString(LanguageRes.old_reload)) {
                mViewModel.refreshHistoryData()
            }
        }
    }

    /**
     * Both the displayed text and its colour are derived from the same raw amount string.
     */
    fun bindAmount(textView: TextView, amount: String) {
        textView.setTextIfChanged(amount.formatAmount())
        textView.setTextColorIfChanged(amount.amountColor())
    }

    fun bindStatistics(dataBean: CopyFundStatisticsBean?) {
        // With no statistics bean, all three header fields show "--" instead of amounts.
        if (dataBean == null) {
            bindAmount(headerBinding.tvDeposit, "--")
            bindAmount(headerBinding.tvWithdraw, "--")
            bindAmount(headerBinding.tvNetDepositVal, "--")
            return
        }
        bindAmount(headerBinding.tvDeposit, dataBean.totalDeposit)
        bindAmount(headerBinding.tvWithdraw, dataBean.totalWithdraw)
        bindAmount(headerBinding.tvNetDepositVal, dataBean.totalNetDeposit)
    }

    companion object {
        private fun createNoDataView(activity: CopyFundingHistoryActivity): NoDataComponentView {
            return NoDataComponentView(activity).apply {
                setMessage(activity.getString(LanguageRes.old_no_records_found))
                setEmptyImg(activity.resolveAttr(CommonAttrs.imgNoDataBase))
            }
        }

        private fun createFundingAdapter(activity: CopyFundingHistoryActivity): FundingHistoryAdapter {
            return FundingHistoryAdapter().apply {
                // With the empty view enabled, the adapter shows noDataView whenever the list has
                // no items.
                setEmptyView(activity.noDataView)
                setEmptyEnabled(true)
            }
        }

        private fun createHeaderBinding(activity: CopyFundingHistoryActivity): TradeCopyItemFundingHistoryHeaderBinding {
            return TradeCopyItemFundingHistoryHeaderBinding.inflate(activity.layoutInflater)
        }

        private fun createFundingTypeDialog(activity: CopyFundingHistoryActivity): BottomCopyFundingTypeDialog {
            return BottomCopyFundingTypeDialog.FundingTypeDialogBuilder(activity).build()
        }

        private fun createTimeDialog(activity: CopyFundingHistoryActivity): BottomCopyTimeDialog {
            return BottomCopyTimeDialog.Factory(activity).build()
        }
    }
}
