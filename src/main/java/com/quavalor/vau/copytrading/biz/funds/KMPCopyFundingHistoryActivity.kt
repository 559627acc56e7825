/*
 * Shows a paged list of copy-account fund records, with a header of deposit, withdrawal and net
 * deposit totals, filtered by funding type and time range. The activity holds no list data itself.
 * User actions dispatch CopyFundingHistoryIntent values to AppStateBus, and two lifecycle-bound
 * collectors read CopyFundingHistoryState back: one drives the adapter and refresh layout, the
 * other the header totals. Filter intents are always dispatched before the reload, so the
 * following Refresh sees the new range or type. The selected time range is also kept locally to
 * preselect it when the time dialog reopens, and the shared state is cleared only on a real
 * destroy.
 */
package com.quavalor.vau.copytrading.biz.funds

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.widget.NoDataComponentView
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.copytrading.databinding.TradeActivityCopyFundingHistoryBinding
import com.quavalor.vau.copytrading.databinding.TradeCopyItemFundingHistoryHeaderBinding
import com.quavalor.vau.copytrading.widget.BottomCopyFundingTypeDialog
import com.quavalor.vau.copytrading.widget.BottomCopyTimeDialog
import com.quavalor.vau.language.R.string
import com.torrovo.kmp.network.ktor.model.copy.CopyFundStatisticsBean
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.AppStateBus
import unnamed.ColorResolver
import unnamed.CopyFundingHistoryIntent
import unnamed.CopyFundingHistoryState
import unnamed.DateUtils
import unnamed.Dimens
import unnamed.FundingHistoryAdapter
import unnamed.SpacingItemDecoration
import unnamed.ThemeUtils
import unnamed.UserDataManager
import unnamed.amountColor
import unnamed.bindListState
import unnamed.defaultIfEmpty
import unnamed.formatAmount
import unnamed.setOnSingleClickListener
import unnamed.setTextColorIfChanged
import unnamed.setTextIfChanged
import unnamed.trimSeparator

/**
 * A page that displays the list of copy fund records
 */
class KMPCopyFundingHistoryActivity : BaseMvvmBindingActivity<TradeActivityCopyFundingHistoryBinding>() {
    /**
     * Created once and shared by the adapter; the empty and error branches below reset its image
     * and message each time, because the error branch overwrites both.
     */
    private val noDataView: NoDataComponentView by lazy {
        NoDataComponentView(context = this)
            .apply {
                this.setMessage(getString(string.no_records_found))
                this.setEmptyImg(ColorResolver.resolveAttribute(this@KMPCopyFundingHistoryActivity, attr.imgNoDataBase))
            }
    }
    private val adapter: FundingHistoryAdapter by lazy {
        FundingHistoryAdapter().apply {
            // The adapter is handed noDataView as its empty view, so the same instance is what the
            // list state callbacks later edit.
            setEmptyView(noDataView)
            setUseEmpty(true)
        }
    }

    /**
     * Inflated once without a parent and attached as the adapter header in initView, where a guard
     * keeps it from being added twice.
     */
    private val headerBinding: TradeCopyItemFundingHistoryHeaderBinding by lazy {
        TradeCopyItemFundingHistoryHeaderBinding.inflate(layoutInflater)
    }
    private val fundingTypeDialog: BottomCopyFundingTypeDialog by lazy { BottomCopyFundingTypeDialog.FundingTypeDialogBuilder(this).build() }
    private val timeDialog: BottomCopyTimeDialog by lazy { BottomCopyTimeDialog.Factory(this).build() }

    // Currently selected start time, end time, and type
    private var timeType: String = "7D"
    /**
     * Filled in initData as "yyyy-MM-dd HH:mm:ss" strings, or left empty when formatting returns
     * null; together with timeType they preselect the time dialog.
     */
    private var startTime: String = ""
    private var endTime: String = ""

    /** Set a statistic's formatted amount and its amount color */
    private fun setStatText(
        view: TextView,
        s: String
    ) {
        // Text and colour both come from the same raw string s, so a value and its colour never
        // disagree.
        view.setTextIfChanged(s.formatAmount())
        view.setTextColorIfChanged(s.amountColor())
    }

    /** Bind header global statistical data */
    private fun bindStatistics(bean: CopyFundStatisticsBean?) {
        // With no statistics yet, "--" is shown in all three fields and goes through the same
        // formatting and colour path as real amounts.
        if (bean == null) {
            setStatText(headerBinding.tvDeposit, "--")
            setStatText(headerBinding.tvWithdraw, "--")
            setStatText(headerBinding.tvNetDepositVal, "--")
        } else {
            setStatText(headerBinding.tvDeposit, bean.totalDeposit)
            setStatText(headerBinding.tvWithdraw, bean.totalWithdraw)
            setStatText(headerBinding.tvNetDepositVal, bean.totalNetDeposit)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // --- 1. Bind fund flow list ---
        lifecycleScope.launch {
            // Collection runs only while the activity is started and resubscribes on each restart;
            // distinctUntilChanged skips rebinding when historyState equals the previous value.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                AppStateBus.getStateStore(CopyFundingHistoryState::class)
                    .map { it.historyState }
                    .distinctUntilChanged()
                    .collect { state ->
                        bindListState(
                            state,
                            adapter,
                            mBinding.mSmartRefreshLayout,
                            true,
                            callLayoutNotifyAdapterStretching = {
                            },
                            resetStatusBlock = {
                                mBinding.skeletonView.hideSkeleton()
                            },
                            loadMoreBlock = {
                                mBinding.skeletonView.hideSkeleton()
                            },
                            setEmptyCircleBoxBlock = {
                                mBinding.skeletonView.hideSkeleton()
                                noDataView.setEmptyImg(
                                    ColorResolver.resolveAttribute(
                                        mBinding.root.context,
                                        attr.imgNoDataBase
                                    )
                                )
                                noDataView.setMessage(getString(string.no_records_found))
                            },
                            setErrorCircleBoxBlock = { error ->
                                mBinding.skeletonView.hideSkeleton()
                                noDataView.setEmptyImg(
                                    ColorResolver.resolveAttribute(
                                        mBinding.root.context,
                                        attr.imgNoNetworkBase
                                    )
                                )
                                noDataView.setMessage(getString(string.unable_to_load_content))
                                noDataView.setSecondaryButtonText(getString(string.reload)) {
                                    // Retrying dispatches a fresh Refresh for the current copy
                                    // account, using the range and type already held in the state
                                    // store.
                                    loadAccountData()
                                }
                            },
                        )
                    }
            }
        }

        // --- 2. Bind header statistical data ---
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A separate collector, so the header rebinds only when fundStatistics changes,
                // independent of list paging or refresh states.
                AppStateBus.getStateStore(CopyFundingHistoryState::class)
                    .map { it.fundStatistics }
                    .distinctUntilChanged()
                    .collect { bean ->
                        bindStatistics(bean)
                    }
            }
        }
    }

    override fun initData() {
        // Default 7 days
        val calendar = Calendar.getInstance()
        // Example: if today is the 10th, the start becomes the 3rd at 00:00:00 and the end today
        // at 23:59:59, so the default range covers the 3rd through the 10th.
        calendar.add(Calendar.DAY_OF_MONTH, -7)
        startTime = DateUtils.formatDate(calendar.time, "yyyy-MM-dd 00:00:00") ?: ""
        endTime = DateUtils.formatDate(Date(), "yyyy-MM-dd 23:59:59") ?: ""
        timeType = "7D"

        // Dispatch the selected time range before loading
        AppStateBus.dispatch(CopyFundingHistoryIntent.SetTimeRange(startTime, endTime, timeType))
        // Loading comes after the SetTimeRange dispatch, so the first Refresh already runs with
        // the default range.
        loadAccountData()
    }

    override fun initListener() {
        // Back
        mBinding.mHeaderBar.setLeadingIconClickListener {
            finish()
        }

        // Fund type selector dialog
        fundingTypeDialog.setClickCallback { index, value ->
            onFundingTypeSelected(index, value)
        }

        // Time picker dialog
        timeDialog.setClickCallback { start, end, type ->
            onTimeRangeSelected(start, end, type)
        }
    }

    override fun initView() {
        mBinding.skeletonView.showSkeleton()
        // Refresh strategy
        mBinding.mSmartRefreshLayout.setOnRefreshListener {
            loadAccountData()
        }
        // Guard against adding the same header view a second time if initView runs again on this
        // adapter.
        if (!adapter.hasHeaderLayout()) {
            adapter.addHeaderView(
                headerBinding.root
            )
        }

        mBinding.mSmartRefreshLayout.setOnLoadMoreListener {
            loadMoreAccountData()
        }

        mBinding.mRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                Dimens.containerSpacing()
            )
        )
        mBinding.mRecyclerView.adapter = adapter
        // Item animations are turned off, so rebinding list states applies changes without
        // animated transitions.
        mBinding.mRecyclerView.setItemAnimator(null)

        mBinding.tvCopyType.setOnSingleClickListener {
            fundingTypeDialog.showDialog()
        }
        mBinding.tvCopyTimePeriod.setOnSingleClickListener {
            // The dialog is reset to the last confirmed selection each time it opens, not to
            // whatever was picked and dismissed.
            timeDialog.setSelectedTime(startTime, endTime, timeType)
            timeDialog.showDialog()
        }
    }

    /** Fund type selected */
    private fun onFundingTypeSelected(index: Int, value: String) {
        mBinding.tvCopyType.text = value
        // The label shows the chosen text, while the store receives only the index as a string,
        // for example index 2 becomes "2".
        AppStateBus.dispatch(CopyFundingHistoryIntent.SetFundingType(index.toString()))
        loadAccountData()
    }

    /** Time selected */
    private fun onTimeRangeSelected(start: String, end: String, type: String) {
        // Handle display text
        val displayString = if (type == "customized") {
            // Custom ranges arrive as "yyyy-MM-dd HH:mm:ss" and are shown as "dd/MM/yyyy"; a
            // failed conversion gives an empty part rather than null before the two are joined.
            val st = DateUtils.convertDate(start, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy") ?: ""
            val et = DateUtils.convertDate(end, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy") ?: ""
            "$st - $et".trimSeparator("-").defaultIfEmpty()
        } else {
            // For preset ranges the type string itself, such as the default "7D", is the display
            // text.
            type
        }
        mBinding.tvCopyTimePeriod.text = displayString

        // The local copies are updated so the next dialog opening preselects this range.
        timeType = type
        startTime = start
        endTime = end

        AppStateBus.dispatch(CopyFundingHistoryIntent.SetTimeRange(startTime, endTime, timeType))
        loadAccountData()
    }

    /** Load data */
    fun loadAccountData() {
        // Refresh carries only account and theme fields; the range and funding type come from
        // intents dispatched earlier. The copy account is read on every call, so it always
        // reflects the current account.
        AppStateBus.dispatch(
            CopyFundingHistoryIntent.Refresh(
                accountId = UserDataManager.getInstance().copyAccount.accountId,
                accountType = UserDataManager.getInstance().copyAccount.accountType,
                vopPlatform = UserDataManager.getInstance().copyAccount.platform,
                themeType = ThemeUtils.getThemeType()
            )
        )
    }

    /** loadMore */
    fun loadMoreAccountData() {
        // Requests the next page with the same account and theme fields as Refresh; filters again
        // come from the store.
        AppStateBus.dispatch(
            CopyFundingHistoryIntent.LoadMore(
                accountId = UserDataManager.getInstance().copyAccount.accountId,
                accountType = UserDataManager.getInstance().copyAccount.accountType,
                vopPlatform = UserDataManager.getInstance().copyAccount.platform,
                themeType = ThemeUtils.getThemeType()
            )
        )
    }


    override fun onDestroy() {
        // A recreation for a configuration change keeps the shared state so the new instance can
        // rebind it; only a real destroy clears it, so a later visit starts empty.
        if (!isChangingConfigurations) {
            AppStateBus.dispatch(CopyFundingHistoryIntent.Clear)
        }
        super.onDestroy()
    }
}
