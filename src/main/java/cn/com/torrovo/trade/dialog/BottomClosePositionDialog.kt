/*
 * Presents a bottom sheet for closing all or part of one open order and sends the close request
 * through ClosePositionViewModel. A Builder creates it with a ShareOrderData, and onCreateContent
 * then loads the matching product's volume limits into the view model, fills the views from the
 * order, subscribes to the view model's live data and only last attaches listeners. The text of c
 * and the progress of w are kept in step in both directions, and the view model's
 * isInputVolumeFromKeyBoard flag decides which side drives, so neither update echoes back into the
 * other. Confirming validates the lots and then either opens a separate confirmation sheet or,
 * when fast close is on, closes directly. Close results come back as live data and turn into
 * dialogs, an EventBus post and dismissal.
 */
package cn.com.torrovo.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cn.com.torrovo.R
import cn.com.torrovo.data.BaseBean
import cn.com.torrovo.data.init.ShareOrderData
import cn.com.torrovo.data.init.ShareProductData
import com.quavalor.vau.trade.databinding.DialogBottomClosePositionBinding
import cn.com.torrovo.trade.viewmodel.ClosePositionConfirmData
import cn.com.torrovo.trade.viewmodel.ClosePositionViewModel
import cn.com.torrovo.util.KeyboardUtil
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import cn.com.torrovo.widget.dialog.base.BaseMvvmBottomDialog
import unnamed.ActivityCallbacks
import unnamed.AnalyticsTracker2
import unnamed.ClickDebouncer
import unnamed.Dialog2
import unnamed.DialogBuilder
import org.greenrobot.eventbus.EventBus
import unnamed.NumberUtils2
import unnamed.OrderCmdUtils
import unnamed.SimpleTextWatcher
import unnamed.StAccountManager
import unnamed.StringUtils
import unnamed.StringUtils2
import unnamed.ThemeColorResolver
import unnamed.ToastUtil
import unnamed.TradeDataManager
import unnamed.UserManager

/**
 * Built only through Builder, because the constructor is private.
 */
@SuppressLint("ViewConstructor")
class BottomClosePositionDialog: BaseMvvmBottomDialog<DialogBottomClosePositionBinding, ClosePositionViewModel>, ActivityCallbacks {

    /**
     * Set only when the order's symbol is found in TradeDataManager's symbol list.
     */
    private var productData: ShareProductData? = null
    /**
     * Resolved from a theme attribute on first read and then cached; only the zero-profit case in
     * updateProfit reads it.
     */
    private val colorLazy: Lazy<Int>
    private val attrColor: Int
        get() = colorLazy.value
    /**
     * The same watcher instance must be passed to both addTextChangedListener and
     * removeTextChangedListener; holding it in one Lazy guarantees that.
     */
    private val volumeWatcherLazy: Lazy<TextWatcher>

    private val volumeWatcher: TextWatcher
        get() = volumeWatcherLazy.value
    /**
     * May be null; then bindVolumeLabel binds no order fields and the seek-bar listener stops
     * before computing a volume.
     */
    var data: ShareOrderData?

    private constructor(
        context: FragmentActivity,
        msg: CharSequence?,
        data: ShareOrderData?
    ) : super(context, msg, DialogBottomClosePositionBinding::inflate) {
        this.data = data
        colorLazy = lazy { resolveColorAttr(context) }
        // createVolumeWatcher lives in the companion, so the dialog is handed over explicitly; the
        // watcher is built on first use in bindListeners.
        volumeWatcherLazy = lazy { createVolumeWatcher(this) }
    }

    private fun initProductAndVolume() {
        // Returns before touching the view model when no symbol matches, so the volume limits and
        // data stay as the view model already had them.
        val product = TradeDataManager.getSymbolList().firstOrNull {
            it.symbol == data?.symbol
        } ?: return

        productData = product

        mViewModel.data = data
        // Null product limits fall back to "0.01"; the maximum is the order's whole volume, or "0"
        // without one.
        mViewModel.minVolume = productData?.minvolume ?: "0.01"
        mViewModel.stepVolume = productData?.stepvolume ?: "0.01"
        mViewModel.maxVolume = data?.volume ?: "0"
    }

    private fun observeViewModel() {
        // Shows the confirmation before dismissing this sheet, so the result dialog outlives it.
        mViewModel.closePositionSuccessLiveData.observe(this) {
            showCloseConfirmedDialog()
            EventBus.getDefault().post("change_of_open_order")
            this@BottomClosePositionDialog.dismiss()
        }
        mViewModel.tradeOrdersCloseHintLiveData.observe(this) {
            showInfoDialog(it)
        }
        mViewModel.tradeOrdersCloseCheckDelayLiveData.observe(this) {
            showPriceMisquoteDialog()
        }
    }

    private fun bindListeners() {
        ClickDebouncer.clickNoRepeat(mContentBinding.root) {
            KeyboardUtil.hideSoftInput(mContentBinding.c)
            mContentBinding.c.clearFocus()
        }
        mContentBinding.c.addTextChangedListener(volumeWatcher)
        // Gaining focus hands control to typed input; losing focus clamps the text to maxVolume
        // and then reformats whatever text clamping left.
        mContentBinding.c.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                //默认从键盘进入
                mViewModel.isInputVolumeFromKeyBoard = true
                return@setOnFocusChangeListener
            }
            clampVolume(mContentBinding.c.text.toString())
            mContentBinding.c.setText(formatVolumeInput(mContentBinding.c.text.toString()))
        }
        // The flag is set before setText so the watcher, not the seek bar, does the syncing.
        ClickDebouncer.clickNoRepeat(mContentBinding.e) {
            val etVolumeStr = mContentBinding.c.text.toString()
            val volume = mViewModel.volumeSub(etVolumeStr)
            mViewModel.isInputVolumeFromKeyBoard = true
            mContentBinding.c.setText(volume)
            ClickDebouncer.setSelectionEnd(mContentBinding.c)
        }
        ClickDebouncer.clickNoRepeat(mContentBinding.d) {
            val etVolumeStr = mContentBinding.c.text.toString()
            val volume = mViewModel.volumeAdd(etVolumeStr)
            mViewModel.isInputVolumeFromKeyBoard = true
            mContentBinding.c.setText(volume)
            ClickDebouncer.setSelectionEnd(mContentBinding.c)
        }
        // Dragging sets the flag false, so the text watcher skips onVolumeTextChanged while the
        // seek bar writes into c.
        mContentBinding.w
            .setOnSeekBarChangeListener { _, position, fromUser ->
                if (fromUser) {
                    KeyboardUtil.hideSoftInput(mContentBinding.c)
                    mContentBinding.c.clearFocus()
                    mViewModel.isInputVolumeFromKeyBoard = false
                    trackVolumeControlEvent()
                }
                // Progress set by onVolumeTextChanged arrives with fromUser false while the flag
                // is true, so it returns here instead of rewriting the text being typed.
                if (mViewModel.isInputVolumeFromKeyBoard) {
                    return@setOnSeekBarChangeListener
                }
                val order = data ?: return@setOnSeekBarChangeListener
                // Position 50 passes "0.5" as the factor, with the order's volume as the other
                // operand; calculateVolume's result is then formatted to two decimals.
                val multiply = NumberUtils2.mul(order.volume, (position / 100.0F).toString())
                val volume = mViewModel.calculateVolume(multiply)
                mContentBinding.c.setText(NumberUtils2.numFormat(volume, 2))
                ClickDebouncer.setSelectionEnd(mContentBinding.c)
            }
        ClickDebouncer.clickNoRepeat(mContentBinding.b) {
            KeyboardUtil.showSoftInput(mContentBinding.c)
        }
        ClickDebouncer.clickNoRepeat(mContentBinding.p) {
            val etVolumeStr = mContentBinding.c.text.toString()

            // Empty, zero or above the order's volume is rejected; for example input "1.5" against
            // an order volume of "1.00" shows the re-enter toast.
            if (TextUtils.isEmpty(etVolumeStr) ||
                NumberUtils2.toFloatCatching(etVolumeStr) == 0.0f ||
                NumberUtils2.toFloatCatching(etVolumeStr) >
                NumberUtils2.toFloatCatching(mViewModel.data?.volume)
            ) {
                ToastUtil.show(context.getString(R.string.number_of_lots_re_enter))
                trackConfirmEvent()
                return@clickNoRepeat
            }
            val minVolume = mViewModel.data?.minvolume ?: "0"
            // An input below minvolume is still allowed when it equals the whole order volume, so
            // an order smaller than minvolume can be closed in full.
            if (
                -1 == NumberUtils2.compare(etVolumeStr, minVolume) &&
                0 != NumberUtils2.compare(etVolumeStr, mViewModel.data?.volume)
            ) {
                ToastUtil.show(context.getString(R.string.number_of_lots_re_enter))
                trackConfirmEvent()
                return@clickNoRepeat
            }
            // Any fast-close state other than "1" dismisses this sheet and hands the chosen volume
            // to the separate confirmation sheet.
            if ("1" != UserManager.getFastCloseState()) {
                dismiss()
                showCloseConfirmDialog()
                trackConfirmEvent()
                return@clickNoRepeat
            }
            // The close volume is taken from c's text at the moment of the tap.
            mViewModel.setCloseVolume(mContentBinding.c.text.toString())
            if (UserManager.isStLogin()) {
                mViewModel.stTradePositionClose()
            } else {
                mViewModel.tradeOrdersClose()
            }
            trackConfirmEvent()
        }
        // A keyboard height of 0 clears focus, which runs the focus-loss clamp and format above.
        KeyboardUtil.registerSoftInputChangedListener(hostWindow) { height ->
            if (height == 0) {
                mContentBinding.c.clearFocus()
            }
        }
    }

    /**
     * In the shown code this is the only caller of updateProfit, so the price and profit are drawn
     * once after creation.
     */
    override fun onAfterCreate() {
        updateProfit()
    }

    private fun updateProfit() {
        mContentBinding.g.setText(mViewModel.currentPrice)

        // Without a matching entry in the order list the profit view keeps its previous text.
        val positionOrder = TradeDataManager.getOrderList()
            .firstOrNull { it.order == mViewModel.data?.order }
            ?: return

        val profit = mViewModel.getProfit(
            positionOrder,
            mContentBinding.c.text.toString().trim()
        )

        val profitUnit = StringUtils.formatWithSeparator(profit + " " + UserManager.getCurrencyType(), " ")
        mContentBinding.l.setText(
            StringUtils2.ifNull(profitUnit)
        )


        // Positive profit takes c00c79c, negative takes cf44040, and exactly zero takes the theme
        // colour.
        val color = if (1 == NumberUtils2.compare(profit, "0")) {
            ContextCompat.getColor(context, R.color.c00c79c)
        } else if (-1 == NumberUtils2.compare(profit, "0")) {
            ContextCompat.getColor(context, R.color.cf44040)
        } else {
            attrColor
        }
        mContentBinding.l.setTextColor(color)
    }

    private fun bindOrderData(it: ShareOrderData) {
        mContentBinding.u.setText(
            StringUtils2.ifNull(it.baseSymbol)
        )
        mContentBinding.q.text =
            "#${
                StringUtils2.ifNull(it.order)
            }"
        mContentBinding.k.setText(
            StringUtils2.ifNull(
                StringUtils.formatWithSeparator(
                    StringUtils.formatWithSeparator(context.getString(R.string.entry_price), " ") +
                            " (${StringUtils2.ifNull(it.priceCurrency)})",
                    " "
                )
            )
        )
        mContentBinding.j.setText(
            NumberUtils2.numFormat(
                it.openPrice,
                it.digits
            )
        )
        mContentBinding.h.setText(
            StringUtils2.ifNull(
                StringUtils.formatWithSeparator(
                    StringUtils.formatWithSeparator(context.getString(R.string.current_price), " ") +
                            " (${StringUtils2.ifNull(it.priceCurrency)})",
                    " "
                )
            )
        )
        // Buy orders show "B" on the c00c79c shape and all others show "S" on the cf44040 shape.
        if (OrderCmdUtils.isBuy(it.cmd)) {
            mContentBinding.i.setText("B")
            mContentBinding.i.setBackground(
                ContextCompat.getDrawable(context, R.drawable.shape_c00c79c_r4)
            )
        } else {
            mContentBinding.i.setText("S")
            mContentBinding.i.setBackground(
                ContextCompat.getDrawable(context, R.drawable.shape_cf44040_r4)
            )
        }
        // Runs before bindListeners, so neither the text watcher nor the seek-bar listener sees
        // this initial volume or the progress of 100.
        mContentBinding.c.setText(it.volume)
        mContentBinding.r.setText(context.getString(R.string.lots))
        mContentBinding.s.setText(it.volumeUI.toString())
        mContentBinding.w.setProgress(100)
    }

    private fun bindVolumeLabel() {
        mContentBinding.v.setText(
            context.getString(R.string.volume) + " (" + context.getString(R.string.lots) + ")"
        )
        data?.let { bindOrderData(it) }
    }

    /**
     * Replaces the text with maxVolume only when compare(maxVolume, text) yields -1.
     */
    private fun clampVolume(etVolumeStr: String) {
        if (-1 == NumberUtils2.compare(mViewModel.maxVolume, etVolumeStr)) {
            mContentBinding.c.setText(mViewModel.maxVolume)
        }
    }

    /**
     * Empty text is returned untouched rather than formatted.
     */
    private fun formatVolumeInput(etVolumeStr: String): String =
        if (etVolumeStr.isEmpty()) {
            etVolumeStr
        } else {
            NumberUtils2.format(etVolumeStr, 2, false)
        }

    /**
     * Text above the maximum pins progress at 100; otherwise progress is text×100/maxVolume at
     * scale 0, so "0.5" against "2" gives 25.
     */
    private fun onVolumeTextChanged(etVolumeStr: String) {
        if (-1 == NumberUtils2.compare(mViewModel.maxVolume, etVolumeStr)) {
            mContentBinding.w.setProgress(100)
            return
        }
        val ratio = NumberUtils2.div(
            NumberUtils2.mul(etVolumeStr, "100"),
            mViewModel.maxVolume,
            0
        )
        mContentBinding.w.setProgress(  NumberUtils2.toIntCatching(ratio, 0 ) )
    }

    private fun showPriceMisquoteDialog() {
        // Cancelling notifies StAccountManager; confirming repeats the close through
        // tradeOrdersClose(0).
        CenterActionDialog.Builder(context as Activity)
            .setTitle(context.getString(R.string.do_you_wish_order_at_x, mViewModel.data?.closePrice))
            .setContent(getContext().getString(R.string.price_misquote_by_incurred))
            .setOnStartListener {
                StAccountManager.getInstance().onCloseCancelled()
            }
            .setOnEndListener {
                mViewModel.tradeOrdersClose(0)
            }.create()
            .show()
    }

    private fun showCloseConfirmedDialog() {
        CenterActionWithIconDialog.Builder(context as Activity)
            .setTitle(context.getString(R.string.close_confirmed))
            .setLottieIcon(R.raw.lottie_dialog_ok)
            .setSingleButton(true)
            .setSingleButtonText(context.getString(R.string.ok))
            .create()
            .show()
    }

    /**
     * A null hint shows nothing.
     */
    private fun showInfoDialog(it: BaseBean?) {
        if (it == null) return
        CenterActionDialog.Builder(context as Activity)
            .setContent(it.info)
            .setSingleButton(true)
            .create()
            .show()
    }

    private fun showCloseConfirmDialog() {
        // Called after dismiss() in the confirm handler, yet still reads c's text as the close
        // volume.
        BottomClosePositionConfirmDialog.Builder(context as Activity)
            .setTitle(context.getString(R.string.close_confirmation))
            .setData(
                ClosePositionConfirmData(
                    mViewModel.data,
                    mContentBinding.c.text.toString()
                )
            )
            .build()
            .show()
    }

    /**
     * 手数调节点击事件
     * */
    private fun trackVolumeControlEvent() {
        AnalyticsTracker2.logEvent("PositionClosePopup_VolumeControl_Click")
    }

    /**
     * 确认关闭事件
     */
    private fun trackConfirmEvent() {
        AnalyticsTracker2.logEvent("PositionClosePopup_Confirm")
    }
    override fun onDismiss() {
        super.onDismiss()
        // Detaches the same lazily held watcher that bindListeners attached.
        mContentBinding.c.removeTextChangedListener(volumeWatcher)
    }

    companion object{
        private fun resolveColorAttr(activity: FragmentActivity): Int =
            ThemeColorResolver.getColor(
                activity,
                R.attr.color_c1e1e1e_cebffffff
            )
        private fun createVolumeWatcher(
            dialog: BottomClosePositionDialog
        ): TextWatcher = object : SimpleTextWatcher() {
            // The watcher is attached to c, so s is c's editable; each delete re-enters this
            // method with the shortened text.
            override fun afterTextChanged(s: Editable?) {
                val etVolumeStr = s.toString()

                // 整数部分最多3位，小数部分最多2位
                if (etVolumeStr.contains(".")) {
                    val idx = etVolumeStr.indexOf(".")
                    // A leading "." returns here and also skips progress syncing for that change.
                    if (idx <= 0) return
                    // A third decimal is removed: "12.345" has idx 2 and three decimals, so
                    // delete(5, 6) yields "12.34".
                    if (etVolumeStr.length - idx - 1 > 2) {
                        s?.delete(idx + 3, idx + 4)
                    }
                    // More than three integer digits drops the one just before the dot: "1234.5"
                    // has idx 4, so delete(3, 4) yields "123.5".
                    if (idx > 3) {
                        s?.delete(idx - 1, idx)
                    }
                } else if (etVolumeStr.length > 3) {
                    // Without a dot the last character is dropped past three digits, so "1234"
                    // becomes "123".
                    s?.delete(etVolumeStr.length - 1, etVolumeStr.length)
                }

                if (dialog.mViewModel.isInputVolumeFromKeyBoard) {
                    // Reads c's current text rather than etVolumeStr, which still holds the value
                    // from before any deletion.
                    dialog.onVolumeTextChanged(dialog.mContentBinding.c.text.toString())
                }
            }
        }
    }
    /**
     * The activity passed in must be a FragmentActivity, because createDialog casts it.
     */
    class Builder(activity: Activity) : DialogBuilder(activity) {
        private var title: CharSequence? = null
        var data:ShareOrderData? = null
        override fun createDialog(context: Context): Dialog2 {
            return BottomClosePositionDialog(context as FragmentActivity, title,
                data
            )
        }

        override fun build(): BottomClosePositionDialog {
            // Casting is valid because createDialog always returns this dialog type.
            return super.create() as BottomClosePositionDialog
        }

        fun setTitle(c: CharSequence?): Builder {
            title = c
            return this
        }

        /**
         * Same effect as assigning data directly.
         */
        fun setData2(d: ShareOrderData?): Builder {
            data = d
            return this
        }
    }

    /**
     * Listeners are attached last, so the initial binding of c and w triggers none of them.
     */
    override fun onCreateContent() {
        super.onCreateContent()
        initProductAndVolume()
        bindVolumeLabel()
        observeViewModel()
        bindListeners()
    }

    override fun createViewModel(): ClosePositionViewModel {
        return ViewModelProvider(myViewModelStoreOwner)[ClosePositionViewModel::class.java]
    }

    override fun needsStatusBus(): Boolean {
        return true
    }
}
