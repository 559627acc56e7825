/*
 * Shows a bottom sheet that confirms closing one open order and reports how the close went. On
 * content creation the dialog copies the confirmation data into its view model, fills the order
 * header and wires the controls and three LiveData observers. After creation, refreshPrices reads
 * the data the view model now holds. A confirm click starts a close in the view model, and the
 * result comes back through LiveData as a success dialog, a hint dialog or a misquote prompt that
 * can retry the close. Handlers live in the companion object and receive the dialog instance as a
 * parameter.
 */
package cn.com.torrovo.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cn.com.torrovo.data.BaseBean
import cn.com.torrovo.data.init.ShareOrderData
import com.quavalor.vau.trade.databinding.DialogClosePositonConfirmBinding
import cn.com.torrovo.trade.viewmodel.ClosePositionConfirmData
import cn.com.torrovo.trade.viewmodel.ClosePositionConfirmViewModel
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import cn.com.torrovo.widget.dialog.base.BaseMvvmBottomDialog
import unnamed.Dialog2
import unnamed.DialogBuilder
import org.greenrobot.eventbus.EventBus
import unnamed.NumberUtils
import unnamed.OrderCmdUtils
import unnamed.StAccountManager
import unnamed.ThemeColorResolver
import unnamed.TradeDataManager
import unnamed.UserManager
import unnamed.clickNoRepeat
import unnamed.formatBySeparator
import unnamed.ifNull

@SuppressLint("ViewConstructor")
class BottomClosePositionConfirmDialog(
    context: FragmentActivity,
    title: CharSequence?,
    private var confirmData: ClosePositionConfirmData?,
    private var onCloseSuccess: ((Boolean) -> Unit)?,
    private var onDismissSuccessDialog: (() -> Unit)?
) : BaseMvvmBottomDialog<DialogClosePositonConfirmBinding, ClosePositionConfirmViewModel>(
    context,
    title,
    DialogClosePositonConfirmBinding::inflate
) {
    /**
     * Holds the four constructor values until createDialog hands them to a new dialog; build casts
     * the result of create(), so the cast fails if create() yields any other Dialog2 subtype.
     */
    class Builder(activity: Activity) : DialogBuilder(activity) {
        private var title: CharSequence? = null
        private var confirmData: ClosePositionConfirmData? = null
        private var onCloseSuccess: ((Boolean) -> Unit)? = null
        private var onDismissSuccessDialog: (() -> Unit)? = null

        fun build(): BottomClosePositionConfirmDialog =
            create() as BottomClosePositionConfirmDialog

        fun setTitle(value: CharSequence?) = apply { title = value }
        fun setConfirmData(value: ClosePositionConfirmData?) = apply { confirmData = value }
        fun setOnCloseSuccess(value: ((Boolean) -> Unit)?) = apply { onCloseSuccess = value }
        fun setOnDismissSuccessDialog(value: (() -> Unit)?) =
            apply { onDismissSuccessDialog = value }

        /**
         * The cast throws ClassCastException unless the Builder was given a FragmentActivity.
         */
        override fun createDialog(context: Context): Dialog2 =
            BottomClosePositionConfirmDialog(
                context as FragmentActivity,
                title,
                confirmData,
                onCloseSuccess,
                onDismissSuccessDialog
            )
    }

    /**
     * Resolved from the theme only once, on the first read of color_c1e1e1e_cebffffff, which
     * happens only when the profit compares as neither above nor below zero.
     */
    private val colorLazy = lazy {
        resolveThemeColor(context)
    }

    /**
     * Fills the labels that do not change with price: titles with the currency in brackets,
     * symbol, "#" plus order id, the volume to close, and a side badge.
     */
    fun bindOrderInfo(
        orderData: ShareOrderData,
        closeVolume: String
    ) {
        mContentBinding.tvPriceTitle.text = (
                context.getString(cn.com.torrovo.R.string.price) + " (" +
                        orderData.priceCurrency.ifNull() + ")"
            ).formatBySeparator(" ").ifNull()
        mContentBinding.tvCurrentPriceTitle.text = (
                context.getString(cn.com.torrovo.R.string.current_price) + " (" +
                        orderData.priceCurrency.ifNull() + ")"
            ).formatBySeparator(" ").ifNull()
        mContentBinding.tvVolumeTitle.text =
            context.getString(cn.com.torrovo.R.string.volume) + " (" +
                    context.getString(cn.com.torrovo.R.string.lots) + ")"
        mContentBinding.tvSymbol.text = orderData.baseSymbol
        mContentBinding.tvOrderId.text = "#" + orderData.order
        mContentBinding.tvVolume.text = closeVolume

        // Only buy commands get "B" with the c00c79c shape; every other cmd value, unknown ones
        // included, gets "S" with the cf44040 shape.
        if (OrderCmdUtils.isBuyOrder(orderData.cmd)) {
            mContentBinding.tvOrderType.text = "B"
            mContentBinding.tvOrderType.background = ContextCompat.getDrawable(
                context,
                cn.com.torrovo.R.drawable.shape_c00c79c_r4
            )
        } else {
            mContentBinding.tvOrderType.text = "S"
            mContentBinding.tvOrderType.background = ContextCompat.getDrawable(
                context,
                cn.com.torrovo.R.drawable.shape_cf44040_r4
            )
        }
    }

    // Updates the current price and the profit of the matching open order
    private fun refreshPrices() {
        mContentBinding.tvCurrentPrice.text = mViewModel.currentPrice
        // Finds the open order by id in the trade data list; if no order matches, only the current
        // price is updated and the profit view keeps its old text and color.
        TradeDataManager.getShareOrderList().firstOrNull {
            it.order == mViewModel.orderData?.order
        }?.let {
            // With no confirmation data or no close volume, profit is computed for volume "0".
            val volume = mViewModel.closePositionConfirmData?.closeVolume ?: "0"
            val profit = mViewModel.getProfit(
                it,
                volume
            )
            mContentBinding.tvProfit.text = (
                    profit + " " + UserManager.getCurrencyType()
                ).formatBySeparator(" ").ifNull()
            // compare returning 1 (e.g. profit "12.5") picks c00c79c, -1 (e.g. "-3") picks
            // cf44040, and any other result, such as 0 for "0.00", picks the theme color.
            mContentBinding.tvProfit.setTextColor(
                when (NumberUtils.compare(profit, "0")) {
                    1 -> ContextCompat.getColor(context, cn.com.torrovo.R.color.c00c79c)
                    -1 -> ContextCompat.getColor(context, cn.com.torrovo.R.color.cf44040)
                    else -> color_c1e1e1e_cebffffff
                }
            )
        }
    }

    // Asks whether to close at the latest price after a price misquote
    private fun showMisquoteDialog() {
        // The title quotes the order's closePrice; the start button refreshes the account and the
        // end button calls tradeOrdersClose(0), which may trigger these observers again.
        CenterActionDialog
            .Builder(context as Activity)
            .setTitle(
                context.getString(
                    cn.com.torrovo.R.string.do_you_wish_order_at_x,
                    mViewModel.orderData?.closePrice
                )
            )
            .setContent(context.getString(cn.com.torrovo.R.string.price_misquote_by_incurred))
            .setOnStartClickListener { onMisquoteCancel(it) }
            .setOnEndClickListener { onMisquoteConfirm(this, it) }
            .create().show()
    }

    private fun showCloseHint(data: BaseBean?) {
        // A null result shows nothing.
        data ?: return
        CenterActionDialog
            .Builder(context as Activity)
            .setContent(data.info)
            .setSingleButton(true)
            .create().show()
    }

    /**
     * Its only button runs onDismissSuccessDialog; this dialog is already being dismissed when it
     * appears.
     */
    private fun showCloseSuccessDialog() {
        CenterActionWithIconDialog
            .Builder(context as Activity)
            .setTitle(context.getString(cn.com.torrovo.R.string.close_confirmed))
            .setLottieIcon(cn.com.torrovo.R.raw.lottie_dialog_ok)
            .setSingleButton(true)
            .setSingleButtonText(context.getString(cn.com.torrovo.R.string.ok))
            .setOnSingleButtonClickListener { onSuccessDialogOk(this) }
            .create().show()
    }

    private val color_c1e1e1e_cebffffff: Int
        get() = colorLazy.value

    /**
     * The dialog is the lifecycle owner, so events are delivered only while its lifecycle is
     * active.
     */
    private fun observeLiveData() {
        mViewModel.closePositionSuccessLiveData.observe(this) {
            onCloseSuccessEvent(this, it)
        }
        mViewModel.tradeOrdersCloseHintLiveData.observe(this) {
            onCloseHintEvent(this, it)
        }
        mViewModel.tradeOrdersCloseCheckDelayLiveData.observe(this) {
            onCloseCheckDelayEvent(this, it)
        }
    }

    private fun bindClickListeners() {
        mContentBinding.ivShowNotAgain.clickNoRepeat { onNotAgainClick(this, it) }
        mContentBinding.tvConfirm.clickNoRepeat { onConfirmClick(this, it) }
    }

    /**
     * The view model comes from myViewModelStoreOwner, so it lives as long as that store rather
     * than this dialog.
     */
    override fun initViewModel(): ClosePositionConfirmViewModel =
        ViewModelProvider(myViewModelStoreOwner).get(
            ClosePositionConfirmViewModel::class.java
        )

    override fun needsStatusBus(): Boolean = true

    override fun onAfterCreate() {
        super.onAfterCreate()
        refreshPrices()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    /**
     * The view model fields must be set before bindOrderInfo and before refreshPrices in
     * onAfterCreate, which read them; with null confirmData nothing is bound, and a null
     * closeVolume shows "--".
     */
    override fun onCreateContent() {
        super.onCreateContent()
        mViewModel.closePositionConfirmData = confirmData
        mViewModel.orderData = confirmData?.orderData
        mViewModel.orderData?.let {
            bindOrderInfo(
                it,
                confirmData?.closeVolume ?: "--"
            )
        }
        bindClickListeners()
        observeLiveData()
    }

    companion object {
        private fun onMisquoteCancel(v: TextView) {
            // The clicked view is unused; declining the misquoted price only refreshes the
            // account.
            StAccountManager.getInstance().refresh()
        }

        private fun onMisquoteConfirm(v: BottomClosePositionConfirmDialog, v1: TextView) {
            // Retries the close with argument 0, through tradeOrdersClose even for the login type
            // that onConfirmClick sends to stTradePositionClose.
            v.mViewModel.tradeOrdersClose(0)
        }

        private fun onSuccessDialogOk(view: BottomClosePositionConfirmDialog) {
            view.onDismissSuccessDialog?.invoke()
        }

        /**
         * The Long value is ignored. Order matters: the caller's callback gets true, the event bus
         * gets "change_of_open_order", then the success dialog opens before this dialog is
         * dismissed.
         */
        private fun onCloseSuccessEvent(
            view: BottomClosePositionConfirmDialog,
            value: Long?
        ) {
            view.onCloseSuccess?.invoke(true)
            EventBus.getDefault().post("change_of_open_order")
            view.showCloseSuccessDialog()
            view.dismissPopup()
        }

        private fun onCloseHintEvent(
            view: BottomClosePositionConfirmDialog,
            value: BaseBean?
        ) {
            view.showCloseHint(value)
        }

        /**
         * The BaseBean is ignored; any delay-check event opens the misquote prompt.
         */
        private fun onCloseCheckDelayEvent(
            view: BottomClosePositionConfirmDialog,
            value: BaseBean?
        ) {
            view.showMisquoteDialog()
        }

        // Toggles the "don't show again" check mark
        private fun onNotAgainClick(view: BottomClosePositionConfirmDialog, v: View) {
            // Flips the stored flag first, then chooses the icon from the new value, so icon and
            // flag stay in step.
            view.mViewModel.isShowNotAgain = !view.mViewModel.isShowNotAgain
            view.mContentBinding.ivShowNotAgain.setImageResource(
                if (view.mViewModel.isShowNotAgain) {
                    cn.com.torrovo.R.drawable.icon2_cb_tick_circle_c15b374
                } else {
                    cn.com.torrovo.R.drawable.draw_shape_oval_stroke_c731e1e1e_c61ffffff_s14
                }
            )
        }

        private fun onConfirmClick(view: BottomClosePositionConfirmDialog, v: View) {
            // St login sends the close through stTradePositionClose, and any other login through
            // tradeOrdersClose.
            if (UserManager.isStLogin()) {
                view.mViewModel.stTradePositionClose()
            } else {
                view.mViewModel.tradeOrdersClose()
            }
            // The flag is checked only after the close has been requested, and usersetItemset(1)
            // is sent on every confirm while the box is ticked.
            if (view.mViewModel.isShowNotAgain) {
                view.mViewModel.usersetItemset(1)
            }
        }

        /**
         * Reads the color_c1e1e1e_cebffffff attribute from the activity's theme.
         */
        private fun resolveThemeColor(activity: FragmentActivity): Int =
            ThemeColorResolver.resolveColor(
                activity,
                cn.com.torrovo.R.attr.color_c1e1e1e_cebffffff
            )
    }
}
