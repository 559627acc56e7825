/*
 * Shows the details of one history position. The activity starts with six string extras, which
 * feed a ViewModel factory, and it renders a header list and a detail list in one concatenated
 * RecyclerView. The ViewModel drives the screen: its status LiveData switches the empty and error
 * stubs, its two lists are submitted to the adapters, and fields of its dialog-state object open
 * four explanatory bottom sheets that are built lazily. The error stub's retry button asks the
 * ViewModel to load again, and sharing reads the first header entry, computes a margin for it and
 * passes the closed order on.
 */
package com.quavalor.vau.trade.history.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.business.share.ShareManager
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.databinding.VsLayoutNoDataComponentBinding
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.ActivityHistoryPositionDetailBinding
import com.quavalor.vau.trade.history.data.uiStatus.HistoryStatus
import com.quavalor.vau.trade.history.viewmodel.HistoryPositionDetailViewModel
import com.torrovo.ui.component.AuButton
import unnamed.AppContainer
import unnamed.ColorResolver
import unnamed.HistoryPositionDetailAdapter
import unnamed.HistoryPositionDetailHeaderAdapter
import unnamed.HintInfoAdapter
import unnamed.MarginCalculator
import unnamed.PositionDialogState
import unnamed.formatNumber
import unnamed.observeMapped

class HistoryPositionDetailActivity : BaseMvvmBindingActivity<ActivityHistoryPositionDetailBinding>() {

    /**
     * Intent extra keys, written by start and read back by the lazy properties below, so each pair
     * must use the same constant.
     */
    companion object {
        const val ORDERID = "orderId"
        const val CLOSEORDER = "closeOrder"
        const val OPENTIME = "openTime"
        const val CLOSETIME = "closeTime"
        const val POSITIONID = "positionId"
        const val LASTCLOSEORDERID = "lastCloseOrderId"

        @JvmStatic
        fun start(
            context: Context,
            orderId: String,
            closeOrder: String,
            openTime: String,
            closeTime: String,
            positionId: String,
            lastCloseOrderId: String
        ) {
            val intent = Intent(context, HistoryPositionDetailActivity::class.java)
            intent.putExtra(ORDERID, orderId)
            intent.putExtra(CLOSEORDER, closeOrder)
            intent.putExtra(OPENTIME, openTime)
            intent.putExtra(CLOSETIME, closeTime)
            intent.putExtra(POSITIONID, positionId)
            intent.putExtra(LASTCLOSEORDERID, lastCloseOrderId)
            context.startActivity(intent)
        }
    }

    /**
     * These are lazy because the intent is only readable once the activity exists, and any missing
     * extra becomes an empty string rather than null.
     */
    private val orderId by lazy { intent.getStringExtra(ORDERID) ?: "" }
    private val closeOrder by lazy { intent.getStringExtra(CLOSEORDER) ?: "" }
    private val openTime by lazy { intent.getStringExtra(OPENTIME) ?: "" }
    private val closeTime by lazy { intent.getStringExtra(CLOSETIME) ?: "" }
    private val positionId by lazy { intent.getStringExtra(POSITIONID) ?: "" }
    private val lastCloseOrderId by lazy { intent.getStringExtra(LASTCLOSEORDERID) ?: "" }

    /**
     * The factory runs only when no ViewModel is retained for this activity, so the extras are
     * read once at that point and not after a configuration change.
     */
    private val viewModel: HistoryPositionDetailViewModel by viewModels {
        HistoryPositionDetailViewModel.ViewModelFactory(orderId, closeOrder, openTime, closeTime, positionId, lastCloseOrderId)
    }

    /**
     * Both adapters receive the same ViewModel instance that the activity observes.
     */
    private val detailAdapter: HistoryPositionDetailAdapter by lazy {
        HistoryPositionDetailAdapter(viewModel)
    }

    private val headerAdapter: HistoryPositionDetailHeaderAdapter by lazy {
        HistoryPositionDetailHeaderAdapter(viewModel)
    }

    /**
     * Built on first show and reused afterwards, this sheet explains the two charge lines with
     * fixed localized text.
     */
    private val chargesDialog: BottomListDialog by lazy {
        BottomListDialog.Builder(this)
            .setTitle(getString(R.string.charges_and_swap))
            .setAdapter(
                HintInfoAdapter(
                    this, arrayListOf(
                        HintLocalData(
                            getString(R.string.total_charges),
                            getString(R.string.the_commissions_and_all_the_account)
                        ),
                        HintLocalData(
                            getString(R.string.swap),
                            getString(R.string.the_rollover_interest_either_trading_hours)
                        )
                    )
                )
            )
            .create()
    }

    /**
     * Explains the four closing reasons and, like the other dialogs, is created only when its
     * state flag first turns true.
     */
    private val reasonDialog: BottomListDialog by lazy {
        BottomListDialog.Builder(this)
            .setTitle(getString(R.string.reason))
            .setAdapter(
                HintInfoAdapter(
                    this, arrayListOf(
                        HintLocalData(
                            getString(R.string.manual_closing),
                            getString(R.string.position_manually_closed_by_you)
                        ),
                        HintLocalData(
                            getString(R.string.tp_sl),
                            getString(R.string.position_automatically_closed_being_triggered)
                        ),
                        HintLocalData(
                            getString(R.string.stop_out),
                            getString(R.string.position_automatically_closed_your_account)
                        ),
                        HintLocalData(
                            getString(R.string.old_others),
                            getString(R.string.other_reasons_that_close_position)
                        )
                    )
                )
            )
            .create()
    }

    /**
     * A single-text sheet explaining the closing PnL figure.
     */
    private val closingPnlDialog: BottomContentDialog by lazy {
        BottomContentDialog.Builder(this)
            .setTitleText(getString(R.string.old_closing_pnl))
            .setContent(getString(R.string.the_current_profit_excluding_other_charges))
            .create()
    }

    /**
     * A single-text sheet explaining the net PnL figure.
     */
    private val netPnlDialog: BottomContentDialog by lazy {
        BottomContentDialog.Builder(this)
            .setTitleText(getString(R.string.net_pnl))
            .setContent(getString(R.string.the_profit_and_including_other_charges))
            .create()
    }

    override fun initView() {
        mBinding.mHeaderBar.setEndIconClickListener {
            shareOrder()
        }

        // The header adapter's items come first, then the detail items, all in one scrolling list.
        mBinding.mRecyclerView.adapter =
            ConcatAdapter(headerAdapter, detailAdapter)

        // The stub inflates the first time the status observer makes it visible, so this setup
        // runs once at that moment, before the view appears.
        mBinding.mEmptyView.setOnInflateListener { _, inflated ->
            VsLayoutNoDataComponentBinding.bind(inflated).let { binding ->
                binding.mNoDataComponentView.run {
                    setNoDataBackground(ColorResolver.getAttrColor(this@HistoryPositionDetailActivity, CommonR.attr.mainLayoutBg))
                    setEmptyImg(ColorResolver.getAttrDrawable(this@HistoryPositionDetailActivity, CommonR.attr.icNoDataBase))
                    setMessage(getString(R.string.old_no_records_found))
                    // The empty state offers no action, unlike the error state below.
                    setButtonsVisible(false)
                }
            }
        }

        // The error stub uses the same no-data component with a connection image and a retry
        // action.
        mBinding.mErrorView.setOnInflateListener { _, inflated ->
            VsLayoutNoDataComponentBinding.bind(inflated).let { binding ->
                binding.mNoDataComponentView.run {
                    setNoDataBackground(ColorResolver.getAttrColor(this@HistoryPositionDetailActivity, CommonR.attr.mainLayoutBg))
                    setEmptyImg(ColorResolver.getAttrDrawable(this@HistoryPositionDetailActivity, CommonR.attr.icNoConnection))
                    setMessage(getString(R.string.network_disconnected_please_try_again_later))
                    setSecondaryButtonText(
                        getString(R.string.old_try_again),
                        AuButton.AuButtonVariant.NEUTRAL
                    ) {
                        // Retry reloads through the ViewModel, and a later RefreshingEnd status
                        // hides this stub again.
                        viewModel.getHistoryPositionDetail()
                    }
                }
            }
        }
    }

    override fun createObserver() {
        addLoadingObserve(viewModel)

        // Only three statuses change visibility. Any other status leaves both stubs as they were,
        // and showing one stub always hides the other.
        viewModel.historyDetailStatus.observe(this) {
            when (it) {
                HistoryStatus.Empty -> {
                    mBinding.mErrorView.visibility = View.GONE
                    mBinding.mEmptyView.visibility = View.VISIBLE
                }

                HistoryStatus.RefreshingFailed -> {
                    mBinding.mErrorView.visibility = View.VISIBLE
                    mBinding.mEmptyView.visibility = View.GONE
                }

                HistoryStatus.RefreshingEnd -> {
                    mBinding.mErrorView.visibility = View.GONE
                    mBinding.mEmptyView.visibility = View.GONE
                }

                else -> {

                }
            }
        }

        // Each emission replaces the header adapter's content with a fresh copy of the list, so
        // the adapter never holds the LiveData's own instance.
        viewModel.historyPositionDetailHeader.observe(this) {
            headerAdapter.submitList(it.toMutableList())
        }

        // The detail rows are handled the same way as the header rows.
        viewModel.historyPositionDetail.observe(this) {
            detailAdapter.submitList(it.toMutableList())
        }

        // Each dialog watches one boolean field of this shared state object, and only a true value
        // opens its dialog, while false is ignored.
        val positionDetailBottomDialogState = viewModel.positionDetailBottomDialogState

        positionDetailBottomDialogState.observeMapped(this, PositionDialogState::chargeDialog) {
            if (it) {
                chargesDialog.showDialog()
            }
        }

        positionDetailBottomDialogState.observeMapped(this, PositionDialogState::reasonDialog) {
            if (it) {
                reasonDialog.showDialog()
            }
        }

        positionDetailBottomDialogState.observeMapped(this, PositionDialogState::pnlDialog) {
            if (it) {
                closingPnlDialog.showDialog()
            }
        }

        positionDetailBottomDialogState.observeMapped(this, PositionDialogState::netPnlDialog) {
            if (it) {
                netPnlDialog.showDialog()
            }
        }
    }

    private fun shareOrder() {
        // The header list holds at least one entry once loaded, but only the first is used. Before
        // data arrives, the value is null, and sharing silently does nothing.
        val header = viewModel.historyPositionDetailHeader.value?.firstOrNull()
        if (header != null) {
            // A buy order is priced on the "bid" side and every other command type on the "ask"
            // side for the margin calculation.
            val type = if (MarginCalculator.isBuyOrderType(header.cmd)) "bid" else "ask"
            // The symbol's trading data is looked up by the header symbol and may feed the margin
            // calculation.
            val accountInfo = AppContainer.getInstance().getDataSource().findSymbol(header.symbol)
            // An empty volume falls back to "0.01". Otherwise, the volume is reformatted, so "1.5"
            // for example goes through formatNumber before being used as a string.
            val volume = if (TextUtils.isEmpty(header.volume)) "0.01" else header.volume.formatNumber()
            // The margin uses the open price, not the average close price, for the chosen side and
            // volume.
            val marginInfo = MarginCalculator.calcMarginSafe(
                accountInfo, volume, type, header.openPrice
            )
            // The share payload uses the base symbol rather than the full symbol, and the closing
            // PnL is converted to text with toString, without number formatting.
            ShareManager.shareClosedOrder(
                this,
                header.baseSymbol,
                header.openPrice,
                header.avgClosePrice,
                header.closingPnl.toString(),
                marginInfo,
                header.cmd,
                header.closeTimeLong
            )
        }
    }
}
