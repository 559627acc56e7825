/*
 * Opens and tracks the bottom sheets of a trading screen: order and TP/SL editors, position
 * actions, info tips, order panel pickers and confirmation prompts. Each editor that can be
 * reopened has one nullable field. Its show method dismisses the old instance, builds the new one
 * and stores it after showDialog, and the dialog's own dismiss listener clears the field again.
 * Most flows pass through hideKeyboardThen, which waits for the soft keyboard to close before
 * building a sheet. Choices go back through the caller's lambdas, and switches in
 * PerpOrderSettings let some actions skip their confirmation or dialog.
 */
package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderEditRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpPositionReverseRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTriggerOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.constant.PerpMarginMode
import com.quavalor.vau.perp.constant.PerpOpenOrderPnlType
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption
import com.quavalor.vau.perp.constant.PerpPnlType
import com.quavalor.vau.perp.constant.PerpTpSlPriceType
import com.quavalor.vau.perp.constant.PerpTriggerTrend
import com.quavalor.vau.perp.dialog.ClosePositionDialog
import com.quavalor.vau.perp.dialog.ClosePositionWithMarketDialog
import com.quavalor.vau.perp.dialog.LimitOrderEditDialog
import com.quavalor.vau.perp.dialog.PerpAdjustIsolatedMarginDialog
import com.quavalor.vau.perp.dialog.PerpAdjustLeverageDialog
import com.quavalor.vau.perp.dialog.PerpFundingRateTipDialog
import com.quavalor.vau.perp.dialog.PerpMarkPriceTipDialog
import com.quavalor.vau.perp.dialog.PerpOrderAmountUnitDialog
import com.quavalor.vau.perp.dialog.PerpOrderTypeIntroDialog
import com.quavalor.vau.perp.dialog.PerpTpSlTipDialog
import com.quavalor.vau.perp.dialog.SwapPositionDialog
import com.quavalor.vau.perp.dialog.TriggerOrderEditDialog
import com.quavalor.vau.perp.dialog.UnrealizedPnlDialog
import com.quavalor.vau.perp.dialog.tpsl.LimitOrderEditTpSlDialog
import com.quavalor.vau.perp.dialog.tpsl.PartialTpSlCreateDialog
import com.quavalor.vau.perp.dialog.tpsl.PositionTpSlEditDialog
import com.quavalor.vau.perp.dialog.tpsl.TpSlOrderEditDialog
import com.quavalor.vau.perp.dialog.tpsl.TriggerOrderEditTpSlDialog
import com.quavalor.vau.resources.R as ResourcesR
import com.lxj.xpopup.core.BasePopupView
import com.torrovo.ui.component.ConfirmDialog
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualFundingRatePushData as FundingRateBean

/**
 * The override methods answer the order panel through OrderPanelNavigator. The TP/SL editors
 * receive this same presenter through setDialogManager(this).
 */
internal class PerpDialogPresenter(
    presenterContext: PresenterContext,
) : BasePresenter(presenterContext), OrderPanelNavigator {

    companion object

    /**
     * Each dialog field below holds at most the one instance of its kind on screen. It is cleared
     * by the matching dismiss method and by the dialog's dismiss listener, so a sheet the user
     * closed is not kept or dismissed again later.
     */
    private var limitOrderEditDialog: LimitOrderEditDialog? = null
    private var triggerOrderEditDialog: TriggerOrderEditDialog? = null
    private var limitOrderEditTpSlDialog: LimitOrderEditTpSlDialog? = null
    private var triggerOrderEditTpSlDialog: TriggerOrderEditTpSlDialog? = null
    private var tpSlOrderEditDialog: TpSlOrderEditDialog? = null
    private var positionTpSlEditDialog: PositionTpSlEditDialog? = null
    private var partialTpSlCreateDialog: PartialTpSlCreateDialog? = null
    /**
     * True while the leverage maximum is being fetched. A second request in that time returns at
     * once instead of starting another query and a second loading dialog.
     */
    private var leverageLoading: Boolean = false
    private var isolatedMarginDialog: PerpAdjustIsolatedMarginDialog? = null
    private var swapPositionDialog: SwapPositionDialog? = null
    private var closePositionDialog: ClosePositionDialog? = null
    private var closePositionWithMarketDialog: ClosePositionWithMarketDialog? = null
    /**
     * Time in milliseconds of the last accepted funding rate tap, used for the 500 ms debounce. It
     * starts at 0, so the first tap always passes.
     */
    private var lastClickTime: Long = 0
    /**
     * The latest funding rate tip, kept so that updateFundingRateTip can push fresh data into it
     * while it is open.
     */
    private var fundingRateTipDialog: PerpFundingRateTipDialog? = null

    fun showLimitOrderEdit(
        data: PerpLimitOrderData,
        product: PerpetualProductData,
        onSubmitOrder: (PerpLimitOrderEditRequest) -> Unit
    ) {
        // This runs before the activity lookup, so an open editor closes even when no activity is
        // found and no new one opens.
        dismissLimitOrderEditDialog()
        val activity = findActivity() ?: return
        // The editor is not cancelable by back or outside taps, so it closes only through its own
        // controls or dismissLimitOrderEditDialog. The submit lambda only forwards the built
        // request to the caller.
        val dialog = LimitOrderEditDialog.Builder(activity, data)
            .setProduct(product)
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .setDragEnabled(true)
            .setSubmitOrder { request ->
                onSubmitOrder(request)
            }
            .setOnDismissListener {
                limitOrderEditDialog = null
            }
            .build()
        dialog.showDialog()
        // The field is assigned after showDialog; the dismiss listener above resets it when the
        // user closes the sheet.
        limitOrderEditDialog = dialog
    }

    /**
     * When no editor is open this only clears an already null field, so callers may call it
     * unconditionally.
     */
    fun dismissLimitOrderEditDialog() {
        limitOrderEditDialog?.dismissDialog()
        limitOrderEditDialog = null
    }

    /**
     * Same lifecycle as the limit order editor: the previous sheet is dismissed, and the new one
     * is non-cancelable and draggable, with onConfirm handed straight to the dialog.
     */
    fun showTriggerOrderEdit(
        data: PerpTriggerOrderData,
        product: PerpetualProductData,
        onConfirm: (PerpTriggerOrderData) -> Unit
    ) {
        dismissTriggerOrderEditDialog()
        val activity = findActivity() ?: return
        val dialog = TriggerOrderEditDialog.Builder(activity, data)
            .setProductData(product)
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .setDragEnabled(true)
            .setOnConfirm(onConfirm)
            .setOnDismissListener { triggerOrderEditDialog = null }
            .build()
        dialog.showDialog()
        triggerOrderEditDialog = dialog
    }

    fun dismissTriggerOrderEditDialog() {
        triggerOrderEditDialog?.dismissDialog()
        triggerOrderEditDialog = null
    }

    /**
     * Dragging is off for this sheet. initialTabIndex goes to setPopupHeight, and onConfirm is
     * passed as the dialog's function callback.
     */
    fun showLimitOrderEditTpSl(
        data: PerpLimitOrderData,
        product: PerpetualProductData,
        initialTabIndex: Int = 0,
        onConfirm: (Int) -> Unit
    ) {
        dismissLimitOrderTpSlDialog()
        val activity = findActivity() ?: return
        val dialog = LimitOrderEditTpSlDialog.Builder(activity, data)
            .setDialogManager(this)
            .setProduct(product)
            .setPopupHeight(initialTabIndex)
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .setDragEnabled(false)
            .setFunction(onConfirm)
            .setOnDismissListener { limitOrderEditTpSlDialog = null }
            .build()
        dialog.showDialog()
        limitOrderEditTpSlDialog = dialog
    }

    fun dismissLimitOrderTpSlDialog() {
        limitOrderEditTpSlDialog?.dismissDialog()
        limitOrderEditTpSlDialog = null
    }

    /**
     * Mirrors showLimitOrderEditTpSl for trigger orders, except that initialTabIndex is passed
     * through setIndex.
     */
    fun showTriggerOrderTpSl(
        data: PerpTriggerOrderData,
        product: PerpetualProductData,
        initialTabIndex: Int = 0,
        onConfirm: (Int) -> Unit
    ) {
        dismissTriggerOrderTpSlDialog()
        val activity = findActivity() ?: return
        val dialog = TriggerOrderEditTpSlDialog.Builder(activity, data)
            .setDialogManager(this)
            .setProduct(product)
            .setIndex(initialTabIndex)
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .setDragEnabled(false)
            .setFunction(onConfirm)
            .setOnDismissListener { triggerOrderEditTpSlDialog = null }
            .build()
        dialog.showDialog()
        triggerOrderEditTpSlDialog = dialog
    }

    fun dismissTriggerOrderTpSlDialog() {
        triggerOrderEditTpSlDialog?.dismissDialog()
        triggerOrderEditTpSlDialog = null
    }

    /**
     * Besides the order, the sheet receives the related open position through setOpenPosition.
     * initialIndex goes to setIndex and defaults to 0.
     */
    fun showTpSlOrderEdit(
        data: PerpTPSLOrderData,
        openPosition: PerpOpenPositionData,
        product: PerpetualProductData,
        initialIndex: Int = 0,
        onConfirm: (Int) -> Unit
    ) {
        dismissTpSlOrderDialog()
        val activity = findActivity() ?: return
        val dialog = TpSlOrderEditDialog.Builder(activity, data)
            .setCanceledOnTouchOutside(false)
            .setDialogManager(this)
            .setProduct(product)
            .setOpenPosition(openPosition)
            .setIndex(initialIndex)
            .setCancelable(false)
            .setDragEnabled(false)
            .setFunction(onConfirm)
            .setOnDismissListener { tpSlOrderEditDialog = null }
            .build()
        dialog.showDialog()
        tpSlOrderEditDialog = dialog
    }

    fun dismissTpSlOrderDialog() {
        tpSlOrderEditDialog?.dismissDialog()
        tpSlOrderEditDialog = null
    }

    /**
     * Two separate indices: initialIndex goes to setInitialTab and initialTabIndex goes to
     * setPopupHeight, and both default to 0. This sheet is draggable, unlike the other TP/SL
     * editors.
     */
    fun showPositionTpSlEdit(
        data: PerpOpenPositionData,
        product: PerpetualProductData,
        initialIndex: Int = 0,
        initialTabIndex: Int = 0,
        onConfirm: (Int) -> Unit
    ) {
        dismissPositionTpSlDialog()
        val activity = findActivity() ?: return
        val dialog = PositionTpSlEditDialog.Builder(activity, data)
            .setDialogManager(this)
            .setProduct(product)
            .setInitialTab(initialIndex)
            .setPopupHeight(initialTabIndex)
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .setDragEnabled(true)
            .setResultCallback(onConfirm)
            .setOnDismissListener { positionTpSlEditDialog = null }
            .build()
        dialog.showDialog()
        positionTpSlEditDialog = dialog
    }

    fun dismissPositionTpSlDialog() {
        positionTpSlEditDialog?.dismissDialog()
        positionTpSlEditDialog = null
    }

    fun showPartialTpSlCreate(
        data: PerpOpenPositionData,
        product: PerpetualProductData,
        onCreated: (Int) -> Unit
    ) {
        dismissPartialTpSlDialog()
        val activity = findActivity() ?: return
        // The height here is fixed at a 0.8 ratio of the screen height through
        // ScreenUtil.heightByRatio, not taken from a tab index.
        val dialog = PartialTpSlCreateDialog.Builder(activity, data)
            .setDialogManager(this)
            .setProduct(product)
            .setPopupHeight(ScreenUtil.heightByRatio(0.8f))
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .setDragEnabled(false)
            .setResultCallback(onCreated)
            .setOnDismissListener { partialTpSlCreateDialog = null }
            .build()
        dialog.showDialog()
        partialTpSlCreateDialog = dialog
    }

    fun dismissPartialTpSlDialog() {
        partialTpSlCreateDialog?.dismissDialog()
        partialTpSlCreateDialog = null
    }

    fun showIsolatedMarginDialog(
        data: PerpOpenPositionData,
        product: PerpetualProductData,
        onConfirm: (Int) -> Unit
    ) {
        dismissIsolatedMarginDialog()
        val activity = findActivity() ?: return
        // The builder runs only after the keyboard is gone, so isolatedMarginDialog is assigned
        // later than the other fields. A dismissIsolatedMarginDialog call before that point finds
        // the field still null.
        hideKeyboardThen(activity) {
            val dialog = PerpAdjustIsolatedMarginDialog.Builder(activity)
                .setPosition(data)
                .setProduct(product)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setDragEnabled(true)
                .setOnConfirm(onConfirm)
                .setOnDismissListener { isolatedMarginDialog = null }
                .build()
            dialog.showDialog()
            isolatedMarginDialog = dialog
        }
    }

    fun dismissIsolatedMarginDialog() {
        isolatedMarginDialog?.dismissDialog()
        isolatedMarginDialog = null
    }

    /**
     * When reverse-position confirmation is disabled, no sheet appears. A request built from the
     * position is submitted at once and also given to onConfirm. The activity lookup comes first,
     * so without an activity neither path runs.
     */
    fun showSwapPosition(
        data: PerpOpenPositionData,
        product: PerpetualProductData,
        onConfirm: (PerpPositionReverseRequest) -> Unit
    ) {
        val activity = findActivity() ?: return
        // Checked on every call, so changing the setting affects the next tap immediately.
        if (!PerpOrderSettings.isReservePositionEnabled()) {
            val request = SwapPositionDialog.buildSwapRequest(data)
            submitPositionReverse(data.positionType, request)
            onConfirm(request)
            return
        }
        dismissSwapPositionDialog()
        val dialog = SwapPositionDialog.Builder(activity, data)
            .setProduct(product)
            .setOnConfirm(onConfirm)
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .setDragEnabled(true)
            .setOnDismissListener { swapPositionDialog = null }
            .build()
        dialog.showDialog()
        swapPositionDialog = dialog
    }

    fun dismissSwapPositionDialog() {
        swapPositionDialog?.dismissDialog()
        swapPositionDialog = null
    }

    /**
     * Standard tracked-editor lifecycle: dismiss the old sheet, build a non-cancelable draggable
     * one, store it after showing.
     */
    fun showClosePositionDialog(
        data: PerpOpenPositionData,
        product: PerpetualProductData,
        onConfirm: (Int) -> Unit
    ) {
        dismissClosePositionDialog()
        val activity = findActivity() ?: return
        val dialog = ClosePositionDialog.Builder(activity, data)
            .setProduct(product)
            .setOnConfirm(onConfirm)
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .setDragEnabled(true)
            .setOnDismissListener { closePositionDialog = null }
            .build()
        dialog.showDialog()
        closePositionDialog = dialog
    }

    fun dismissClosePositionDialog() {
        closePositionDialog?.dismissDialog()
        closePositionDialog = null
    }

    fun showClosePositionWithMarket(
        data: PerpOpenPositionData,
        product: PerpetualProductData,
        onPriceSelected: (Int) -> Unit
    ) {
        dismissClosePositionWithMarketDialog()
        val activity = findActivity() ?: return
        // No cancelable or drag flags are set on this builder, so whatever defaults
        // ClosePositionWithMarketDialog.Builder has apply.
        val dialog = ClosePositionWithMarketDialog.Builder(activity, data)
            .setProduct(product)
            .setOnConfirm(onPriceSelected)
            .setOnDismissListener { closePositionWithMarketDialog = null }
            .build()
        dialog.showDialog()
        closePositionWithMarketDialog = dialog
    }

    fun dismissClosePositionWithMarketDialog() {
        closePositionWithMarketDialog?.dismissDialog()
        closePositionWithMarketDialog = null
    }

    /**
     * Kotlin evaluates the default initialTab on each call, so the tab last saved in SpManager is
     * read every time. This dialog is not stored in a field, so no dismiss method here reaches it.
     */
    fun showUnrealizedPnl(
        position: PerpOpenPositionData,
        product: PerpetualProductData,
        initialTab: Int = SpManager.getPerpUnrealizedPnlTab(),
        onTabChange: ((Int) -> Unit)? = null
    ) {
        val activity = findActivity() ?: return
        UnrealizedPnlDialog.Builder(activity, position)
            .setProduct(product)
            .setTabIndex(initialTab)
            .setOnTabChangeListener(onTabChange)
            .build()
            .showDialog()
    }

    /**
     * Each info method pairs a title resource with its explanation and hands both to
     * showInfoDialog. Some first log a position function click whose button_name names the tapped
     * row.
     */
    fun showRoiInfo() {
        showInfoDialog(getString(R.string.roi), getString(R.string.roi_unrealized_pnl_initial_margin))
    }

    fun showMarginInfo() {
        // JSONObject.put returns the same object, so the payload can be built and passed in one
        // expression.
        TradeTracker.trackPositionFunctionClick(
            JSONObject().put(
                "button_name",
                "Margin"
            )
        )
        showInfoDialog(getString(R.string.margin), getString(R.string.margin_position_value_leverage))
    }

    fun showEstLiqPriceTip() {
        TradeTracker.trackPositionFunctionClick(
            JSONObject().put(
                "button_name",
                "EstLiqPrice"
            )
        )
        showInfoDialog(
            getString(R.string.est_liq_price),
            getString(R.string.when_the_marked_the_forcibly_liquidated)
        )

    }

    fun showMarginRatioInfo() {
        TradeTracker.trackPositionFunctionClick(
            JSONObject().put(
                "button_name",
                "MarginRatio"
            )
        )
        showInfoDialog(
            getString(R.string.margin_ratio),
            getString(R.string.it_measures_the_the_the_when_your_be_forceliquidated)
        )

    }

    fun showAdlInfo() {
        showInfoDialog(
            getString(R.string.adl),
            getString(R.string.this_indicator_shows_if_in_your_be_reduced)
        )
    }

    fun showMarkPriceInfo() {
        TradeTracker.trackPositionFunctionClick(
            JSONObject().put(
                "button_name",
                "MarkPrice"
            )
        )
        showInfoDialog(
            getString(R.string.mark_price),
            getString(R.string.the_mark_price_reflecting_the_forced_liquidation)
        )
    }

    fun showEntryPriceInfo() {
        TradeTracker.trackPositionFunctionClick(
            JSONObject().put(
                "button_name",
                "EntryPrice"
            )
        )
        showInfoDialog(
            getString(R.string.perp_entry_price),
            getString(R.string.the_average_price_which_multiple_trades)
        )
    }

    fun showSizeInfo() {
        TradeTracker.trackPositionFunctionClick(
            JSONObject().put(
                "button_name",
                "Size"
            )
        )
        showInfoDialog(
            getString(R.string.size),
            getString(R.string.the_position_size_including_pricing_currency)
        )
    }

    /**
     * This needs a live FragmentActivity; a plain Activity makes it return silently. The
     * UnitSetting click is logged inside the deferred block, so it is sent only when the dialog is
     * actually built.
     */
    override fun showOrderPanelAmountUnitDialog(
        underlyingUnit: String,
        quoteUnit: String,
        settleUnit: String,
        current: PerpOrderAmountUnitOption,
        title: String,
        onConfirm: (PerpOrderAmountUnitOption) -> Unit
    ) {
        val activity = getAliveActivity() ?: return
        val fragmentActivity = (activity as? FragmentActivity) ?: return
        hideKeyboardThen(activity) {
            JSONObject().put("button_name", "UnitSetting").let { TradeTracker.trackTradeFunctionClick(it) }
            PerpOrderAmountUnitDialog.Builder(fragmentActivity)
                .setUnderlyingUnit(underlyingUnit)
                .setQuoteUnit(quoteUnit)
                .setSettleUnit(settleUnit)
                .setInitialOption(current)
                .setOnConfirm(onConfirm)
                .build()
                .showDialog()
        }
    }

    /**
     * Tapping the current depth only closes the picker. Tapping another depth moves the adapter's
     * highlight, reports it through onSelected and then closes. The title comes from a fixed
     * resource.
     */
    override fun showOrderPanelPositionSelector(
        current: PerpOrderBookDepth,
        depths: List<PerpOrderBookDepth>,
        title: String,
        onSelected: (PerpOrderBookDepth) -> Unit
    ) {
        val activity = getAliveActivity() ?: return
        hideKeyboardThen(activity) {
            // This is a copy of depths, so the adapter holds its own list rather than the
            // caller's.
            val mutableList = depths.toMutableList()
            // Declared before the adapter so the click listener can capture it. It is assigned and
            // shown before any row can be tapped, so the dismiss calls reach the open picker.
            var dialog: BasePopupView? = null
            val topDialog =
                PerpOrderOpenTypeAdapter(current).apply {
                    setData(mutableList)
                    setOnItemClickListener { _, _, position ->
                        val selected = getItem(position) as PerpOrderBookDepth
                        if (selected == current) {
                            dialog?.dismiss()
                        } else {
                            setSelected(selected)
                            notifyDataSetChanged()
                            onSelected(selected)
                            dialog?.dismiss()
                        }
                    }
                }
            dialog = createPickerBuilder(activity)
                .setTitle3(getString(R.string.order_book_depth))
                .setAdapter2(topDialog).create()
            dialog.show()
        }
    }

    /**
     * This is shared by every info tip. It uses findActivity, and the liveness check happens
     * inside hideKeyboardThen, which drops the request for a finishing or destroyed activity. The
     * sheet is non-cancelable.
     */
    fun showInfoDialog(title: String, content: String) {
        val activity = findActivity() ?: return
        hideKeyboardThen(activity) {
            BottomContentDialog.Builder(activity)
                .setTitleText(title)
                .setContent6(content)
                .setCancelable(false)
                .create()
                .showDialog()
        }
    }

    /**
     * Shown at once without waiting for the keyboard. content is passed to setSymbol, while tip
     * and title go to setPrices in that order.
     */
    override fun showOrderPanelTip(tip: String, title: String, content: String) {
        val activity = findActivity() ?: return
        PerpMarkPriceTipDialog.Builder(activity)
            .setSymbol(content)
            .setPrices(tip, title)
            .build()
            .showDialog()
    }

    override fun showOrderPanelOpenOrderTpSlPnlTypeSelector(
        current: PerpOpenOrderPnlType,
        title: String,
        onSelected: (PerpOpenOrderPnlType) -> Unit
    ) {
        val activity = getAliveActivity() ?: return
        hideKeyboardThen(activity) {
            // Every PerpOpenOrderPnlType entry is listed, in declaration order.
            val items = PerpOpenOrderPnlType.entries.toMutableList()
            var dialog: BasePopupView? = null
            // The chosen type is delivered only once the picker has been dismissed
            var pending: PerpOpenOrderPnlType? = null
            // Example with current ROI: tapping PNL logs type_name PNL, sets pending to PNL and
            // dismisses, and the dismiss listener then calls onSelected(PNL). Tapping ROI again
            // logs ROI but leaves pending null, so no callback runs.
            val adapter = PerpPnlTypeAdapter(current).apply {
                setData(items)
                setOnItemClickListener { _, _, position ->
                    val selected = getItem(position) as PerpOpenOrderPnlType
                    // The when is used as an expression over the enum without an else branch, so a
                    // new PerpOpenOrderPnlType entry will not compile until a label is added here.
                    val type = when (selected) {
                        PerpOpenOrderPnlType.PREIC -> "Price"
                        PerpOpenOrderPnlType.PNL -> "PNL"
                        PerpOpenOrderPnlType.ROI -> "ROI"
                    }
                    TradeTracker.trackTPSLSettingClick(JSONObject().put("type_name", type))
                    if (selected == current) {
                        dialog?.dismiss()
                    } else {
                        setSelected(selected)
                        notifyDataSetChanged()
                        pending = selected
                        dialog?.dismiss()
                    }
                }
            }
            dialog = createPickerBuilder(activity)
                .setTitle3(getString(R.string.tp_sl_settings))
                .setAdapter2(adapter)
                .setOnDismissListener {
                    pending?.let { value -> onSelected(value) }
                    // Reset after delivery, so a later dismiss callback cannot report the same
                    // choice again.
                    pending = null
                }
                .create()
            dialog.show()
        }
    }

    /**
     * Same pick-and-close pattern as the depth picker, over every OrderType entry.
     */
    override fun showOrderPanelOrderTypeSelector(
        current: OrderType,
        title: String,
        onSelected: (OrderType) -> Unit
    ) {
        val activity = getAliveActivity() ?: return
        hideKeyboardThen(activity) {
            val mutableList = OrderType.entries.toMutableList()
            var dialog: BasePopupView? = null
            val topDialog =
                OrderTypeAdapter(current).apply {
                    setData(mutableList)
                    setOnItemClickListener { _, _, position ->
                        val selected = getItem(position) as OrderType
                        if (selected == current) {
                            dialog?.dismiss()
                        } else {
                            setSelected(selected)
                            notifyDataSetChanged()
                            onSelected(selected)
                            dialog?.dismiss()
                        }
                    }
                }
            dialog = topDialog.let {
                createPickerBuilder(activity)
                    .setTitle3(getString(R.string.order_type))
                    .setTrailingIcon(ResourcesR.drawable.ic_info_line_20) {
                        // The intro shows the type currently highlighted in the adapter, falling
                        // back to current when the adapter reports none.
                        showOrderPanelOrderTypeIntroDialog(topDialog.getSelected() ?: current, title)
                    }
                    .setAdapter2(topDialog).create()
            }

            dialog.show()
        }
    }

    /**
     * The intro sheet is built only after the keyboard has closed and while the activity is alive.
     */
    override fun showOrderPanelOrderTypeIntroDialog(orderType: OrderType, title: String) {
        val activity = getAliveActivity() ?: return
        hideKeyboardThen(activity) {
            PerpOrderTypeIntroDialog.Builder(activity)
                .setOrderType(orderType)
                .build()
                .showDialog()
        }
    }

    /**
     * Same pattern over every TimeInForce entry: a same-item tap only closes, and another item is
     * highlighted, reported and then closed.
     */
    override fun showOrderPanelTimeInForceSelector(
        current: TimeInForce,
        title: String,
        onSelected: (TimeInForce) -> Unit
    ) {
        val activity = getAliveActivity() ?: return
        hideKeyboardThen(activity) {
            val mutableList = TimeInForce.entries.toMutableList()
            var dialog: BasePopupView? = null
            val topDialog =
                TimeInForceAdapter(current).apply {
                    setData(mutableList)
                    setOnItemClickListener { _, _, position ->
                        val selected = getItem(position) as TimeInForce
                        if (selected == current) {
                            dialog?.dismiss()
                        } else {
                            setSelected(selected)
                            notifyDataSetChanged()
                            onSelected(selected)
                            dialog?.dismiss()
                        }
                    }
                }
            dialog = createPickerBuilder(activity)
                .setTitle3(getString(R.string.time_in_force)).setAdapter2(topDialog).create()
            dialog.show()
        }
    }

    /**
     * Same pattern over every PriceSource entry, reporting the choice before closing.
     */
    override fun showOrderPanelTriggerPriceUnitSelector(
        current: PriceSource,
        title: String,
        onSelected: (PriceSource) -> Unit
    ) {
        val activity = getAliveActivity() ?: return
        hideKeyboardThen(activity) {
            val mutableList = PriceSource.entries.toMutableList()
            var dialog: BasePopupView? = null
            val topDialog =
                PriceSourceAdapter(current).apply {
                    setData(mutableList)
                    setOnItemClickListener { _, _, position ->
                        val selected = getItem(position) as PriceSource
                        if (selected == current) {
                            dialog?.dismiss()
                        } else {
                            setSelected(selected)
                            notifyDataSetChanged()
                            onSelected(selected)
                            dialog?.dismiss()
                        }
                    }
                }
            dialog = createPickerBuilder(activity)
                .setTitle3(getString(R.string.order_type)).setAdapter2(topDialog).create()
            dialog.show()
        }
    }

    /**
     * Items and the initially checked index come from TriggerTrendPicker, and a tap is mapped back
     * by display title, with a null title treated as an empty string. An unmatched title calls
     * nothing and leaves the picker open. With no same-item check, picking the current trend again
     * still calls onSelected.
     */
    override fun showOrderPanelTriggerTrendSelector(
        current: PerpTriggerTrend,
        title: String,
        onSelected: (PerpTriggerTrend) -> Unit
    ) {
        val activity = findActivity() ?: return
        hideKeyboardThen(activity) {
            val (checked, listItems) =
                TriggerTrendPicker.buildPickerItems(current)
            var dialog: BasePopupView? = null
            val listPopupWindow = BottomItemPicker(listItems, checked).apply {
                setOnItemSelectListener { _, bean ->
                    val selected = TriggerTrendPicker.findByDisplayName(bean.title ?: "")
                    if (selected != null) {
                        onSelected(selected)
                        dialog?.dismiss()
                    }
                }
            }
            dialog = createPickerBuilder(activity)
                .setTitle3(getString(R.string.select_trigger_type)).setAdapter2(listPopupWindow).create()
            dialog.show()
        }
    }

    /**
     * Built like the trigger trend picker, with items from PnlTpSlPicker.buildPnlPickerItems and
     * lookup through findPnlType. The picker closes only when a title matches.
     */
    override fun showOrderPanelPnlTypeSelector(
        current: PerpPnlType,
        title: String,
        onSelected: (PerpPnlType) -> Unit
    ) {
        val activity = findActivity() ?: return
        hideKeyboardThen(activity) {
            val (checked, listItems) =
                PnlTpSlPicker.buildPnlPickerItems(current)
            var dialog: BasePopupView? = null
            val listPopupWindow = BottomItemPicker(listItems, checked).apply {
                setOnItemSelectListener { _, bean ->
                    val selected = PnlTpSlPicker.findPnlType(bean.title ?: "")
                    if (selected != null) {
                        onSelected(selected)
                        dialog?.dismiss()
                    }
                }
            }
            dialog = createPickerBuilder(activity)
                .setTitle3(getString(R.string.tp_sl_settings))
                .setAdapter2(listPopupWindow).create()
            dialog.show()
        }
    }

    /**
     * Same title-based mapping through PnlTpSlPicker, this time for PerpTpSlPriceType.
     */
    override fun showOrderPanelTpSlPriceTypeSelector(
        current: PerpTpSlPriceType,
        title: String,
        onSelected: (PerpTpSlPriceType) -> Unit
    ) {
        val activity = findActivity() ?: return
        hideKeyboardThen(activity) {
            val (checked, listItems) = PnlTpSlPicker.buildTpSlPickerItems(current)
            var dialog: BasePopupView? = null
            val listPopupWindow = BottomItemPicker(listItems, checked).apply {
                setOnItemSelectListener { _, bean ->
                    val selected = PnlTpSlPicker.findTpSlPriceType(bean.title ?: "")
                    if (selected != null) {
                        onSelected(selected)
                        dialog?.dismiss()
                    }
                }
            }
            dialog = createPickerBuilder(activity).setTitle3(getString(R.string.select_trigger_type))
                .setAdapter2(listPopupWindow).create()
            dialog.show()
        }
    }

    /**
     * Only the modes in supported are listed. Every tap is logged before the same-item check, with
     * ISOLATED recorded as Isolated and any other mode as Cross.
     */
    override fun showOrderPanelMarginModeSelector(
        current: PerpMarginMode,
        supported: List<PerpMarginMode>,
        title: String,
        onSelected: (PerpMarginMode) -> Unit
    ) {
        val activity = getAliveActivity() ?: return
        hideKeyboardThen(activity) {
            val mutableList = supported.toMutableList()
            var dialog: BasePopupView? = null
            val topDialog =
                PerpMarginModeAdapter(current).apply {
                    setData(mutableList)
                    setOnItemClickListener { _, _, position ->
                        val selected = getItem(position) as PerpMarginMode
                        val type =
                            when (selected) {
                                PerpMarginMode.ISOLATED -> "Isolated"
                                else -> "Cross"
                            }
                        TradeTracker.trackMarginModeClick(JSONObject().put("button_name", type))
                        if (selected == current) {
                            dialog?.dismiss()
                        } else {
                            setSelected(selected)
                            notifyDataSetChanged()
                            onSelected(selected)
                            dialog?.dismiss()
                        }
                    }
                }
            dialog = createPickerBuilder(activity).setTitle3(getString(R.string.margin_mode))
                .setAdapter2(topDialog).create()
            dialog.show()
        }
    }

    /**
     * Order of steps: refuse while a load runs, require a live FragmentActivity, show a blocking
     * loading dialog, fetch the maximum in the activity's lifecycleScope, then open the leverage
     * sheet over minLeverage to the resolved maximum. The early returns come before the flag is
     * set, so they cannot leave it stuck.
     */
    override fun showOrderPanelAdjustLeverageDialog(
        currentLeverage: Int,
        minLeverage: Int,
        maxLeverage: Int,
        product: PerpetualProductData?,
        title: String,
        onConfirm: (Int) -> Unit
    ) {
        if (leverageLoading) return
        val activity = getAliveActivity() ?: return
        val fragmentActivity = activity as? FragmentActivity ?: return
        // A null product or a blank symbol gives an empty string, which skips the network query
        // below and keeps maxLeverage.
        val symbol = product?.symbol?.trim().orEmpty()
        // Set before the coroutine starts and cleared only in the finally block, so every exit of
        // the coroutine resets it.
        leverageLoading = true
        val loadingDialog = LoadingDialog2(fragmentActivity).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
        }
        // lifecycleScope cancels this coroutine when the activity is destroyed. The finally block
        // still runs then, closing the loading dialog and clearing the flag.
        fragmentActivity.lifecycleScope.launch {
            try {
                val resolvedMax = if (symbol.isNotEmpty()) {
                    queryMaxLeverage(symbol, maxLeverage)
                } else maxLeverage
                // Closed before the liveness check so it does not linger when the coroutine
                // returns early. The dismiss in finally covers an exception thrown before this
                // line.
                loadingDialog.dismiss()
                // return@launch still passes through the finally block below.
                if (fragmentActivity.isFinishing || fragmentActivity.isDestroyed) return@launch
                hideKeyboardThen(fragmentActivity) {
                    PerpAdjustLeverageDialog.Builder(fragmentActivity)
                        .setLeverageRange(minLeverage, resolvedMax)
                        .setInitialLeverage(currentLeverage)
                        .setProduct(product)
                        .setOnConfirm(onConfirm)
                        .setCancelable(true)
                        .setDragEnabled(false)
                        .create()
                        .showDialog()
                }
            } finally {
                loadingDialog.dismiss()
                leverageLoading = false
            }
        }
    }

    override fun showOrderPanelProgressDialog(
        rateData: FundingRateBean,
        symbol: String,
        refreshTime: Long,
        callback: () -> Unit
    ) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated taps within 500 ms
        if (currentTime - lastClickTime < 500) {
            return
        }
        // Recorded before the activity lookup, so a tap that finds no activity still starts a new
        // window. Example: with the last accepted tap at 10000, a tap at 10400 gives 400 and is
        // dropped, while one at 10500 gives 500 and passes.
        lastClickTime = currentTime
        val activity = findActivity() ?: return
        // This overwrites the reference without dismissing an earlier tip, so updateFundingRateTip
        // only reaches the newest one.
        fundingRateTipDialog = PerpFundingRateTipDialog.Builder(activity)
            .setRateData(rateData)
            .setSymbol(symbol)
            .setRefreshTime(refreshTime)
            .setCallback(callback)
            .build()
        fundingRateTipDialog?.showDialog()
    }

    /**
     * Returns fallbackMax on an unsuccessful response, a missing entry for symbol, an empty tier
     * list, a blank, non-numeric or non-positive maxLeverage, or any exception. Only the first
     * tier is read. Example: " 75 " trims to 75 and is returned, while "0" fails takeIf and yields
     * fallbackMax.
     */
    private suspend fun queryMaxLeverage(symbol: String, fallbackMax: Int): Int {
        return try {
            val resp = ApiClient.getPerpetualTradeApi().getRiskLimit(symbol)
            if (!resp.isSuccess()) return fallbackMax
            val tiers = resp.data()?.get(symbol)
            val tier = tiers?.firstOrNull()
            val maxStr = tier?.maxLeverage?.trim()
            maxStr?.toIntOrNull()?.takeIf { it > 0 } ?: fallbackMax
        } catch (e: Exception) {
            fallbackMax
        }
    }

    /**
     * Builds a PerpTpSlTipDialog with default settings and shows it at once, without waiting for
     * the keyboard.
     */
    override fun dismissOrderPanel() {
        val activity = findActivity() ?: return
        PerpTpSlTipDialog.Builder(activity).build()
            .showDialog()
    }

    override fun showOrderPanelEstLiqPriceInfo() {
        showInfoDialog(
            getString(R.string.est_liq_price),
            getString(R.string.when_the_marked_forcibly_liquidated)
        )
    }

    /**
     * Like showOrderPanelEstLiqPriceInfo and refreshOrderPanel, this only opens an info sheet
     * through showInfoDialog with a fixed title and text.
     */
    override fun closeOrderPanel() {
        showInfoDialog(
            getString(R.string.tp_sl),
            getString(R.string.take_profit_tp_once_the_order_and_amount)
        )
    }

    override fun refreshOrderPanel() {
        showInfoDialog(
            getString(R.string.cost),
            getString(R.string.the_estimated_cost_note_youll_is_filled)
        )
    }

    /**
     * While the tip is showing, new push data is passed into it. Once it has closed, the reference
     * is dropped, so later pushes return at the first line.
     */
    fun updateFundingRateTip(rateData: FundingRateBean) {
        val dialog = fundingRateTipDialog ?: return
        if (dialog.isShowDialog()) {
            dialog.updateFundingRateData(rateData)
        } else {
            fundingRateTipDialog = null
        }
    }

    /**
     * Returns null both when there is no activity and when it is finishing or destroyed. Callers
     * that build dialogs immediately use this instead of findActivity.
     */
    fun getAliveActivity(): Activity? {
        val activity = findActivity() ?: return null
        return activity.takeIf { !it.isFinishing && !it.isDestroyed }
    }

    /**
     * Common start for every picker here. It is non-cancelable, so pickers close through a row tap
     * or their own controls, and callers add the title and adapter.
     */
    fun createPickerBuilder(activity: Activity): BottomListDialog.Builder =
        BottomListDialog.Builder(activity)
            .setCancelable(false)

    /**
     * Public entry to hideKeyboardThen for callers that hold no activity; it does nothing when
     * none is found.
     */
    fun runAfterKeyboardHiddenIfAlive(action: () -> Unit) {
        val activity = findActivity() ?: return
        hideKeyboardThen(activity, action)
    }

    /**
     * Drops the action for a finishing or destroyed activity. It runs the action immediately when
     * there is no window or no keyboard is showing. Otherwise it clears focus, asks the keyboard
     * to hide and waits for it, running the action at most once.
     */
    private fun hideKeyboardThen(activity: Activity, action: () -> Unit) {
        if (activity.isFinishing || activity.isDestroyed) return
        val window = activity.window
        if (window == null) {
            action()
            return
        }
        val decorView = window.decorView
        val keyboardUtil = KeyboardUtil
        if (!keyboardUtil.isKeyboardShowing(activity)) {
            action()
            return
        }
        window.currentFocus?.clearFocus()
        keyboardUtil.hideKeyboardForActivity(activity)
        // Runs the action once the keyboard reports it is hidden, or after 300 ms at the latest
        class KeyboardHideWaiter {
            // Guards dismiss, so the action runs only once even when both the listener and the
            // timeout fire.
            private var dismissed = false
            // Receives the current keyboard height; zero or below counts as hidden.
            private val keyboardListener: (Int) -> Unit = { keyboardHeight ->
                if (keyboardHeight <= 0) {
                    dismiss()
                }
            }
            private val timeoutTask = Runnable { dismiss() }
            // This unregisters the listener and cancels the timeout before acting, then re-checks
            // that the activity is alive, since up to 300 ms may have passed.
            private fun dismiss() {
                if (dismissed) return
                dismissed = true
                keyboardUtil.unregisterWindowSoftInputListener(window, keyboardListener)
                decorView.removeCallbacks(timeoutTask)
                if (!activity.isFinishing && !activity.isDestroyed) {
                    action()
                }
            }

            fun start() {
                // The listener is registered before the second visibility check, so a hide that
                // finished between hideKeyboardForActivity and this call is caught by the check
                // rather than missed.
                keyboardUtil.registerWindowSoftInputListener(window, keyboardListener)
                if (!keyboardUtil.isKeyboardShowing(activity)) {
                    dismiss()
                } else {
                    // Fallback so the action does not depend on the listener ever reporting 0;
                    // dismiss removes it again when the listener comes first.
                    decorView.postDelayed(timeoutTask, 300L)
                }
            }
        }
        KeyboardHideWaiter().start()
    }

    /**
     * Cancel only dismisses. Confirm dismisses first and then runs onConfirm. The buttons sit side
     * by side, the title is left-aligned and there is no close icon.
     */
    fun showConfirmDialog(title: String, content: String, onConfirm: () -> Unit) {
        val activity = findActivity() ?: return
        ConfirmDialog.Builder(activity)
            .setTitle(title, ConfirmDialog.TextAlign.LEFT)
            .setShowClose(false)
            .setContent(content)
            .setNegativeButton(
                getString(R.string.cancel), ThemeColors.bgSecondaryColor(),  ThemeColors.contentPrimaryColor(),
                onClick = { dialog -> dialog.dismiss() }
            ).setPositiveButton(
                getString(R.string.confirm), ThemeColors.confirmBgColor(),  ThemeColors.confirmContentColor(),
                onClick = { dialog ->
                    dialog.dismiss()
                    onConfirm()
                }
            )
            .setButtonOrientation(ConfirmDialog.ButtonOrientation.HORIZONTAL).build().show()
    }

    /**
     * When the cancel-all confirmation setting is off, onConfirm runs immediately with no prompt.
     */
    fun cancelAllOrders(onConfirm: () -> Unit) {
        if (!PerpOrderSettings.isCancelAllOrdersEnabled()) {
            onConfirm()
            return
        }
        showConfirmDialog(
            title = getString(R.string.cancel_all_orders),
            content = getString(R.string.are_you_sure_all_orders),
            onConfirm = onConfirm
        )
    }

    /**
     * Unlike the other bulk actions, this always asks for confirmation; no setting can skip it.
     */
    fun cancelTpSlOrders(onConfirm: () -> Unit) {
        showConfirmDialog(
            title = getString(R.string.cancellation_confirmation),
            content = getString(R.string.cancel_tp_sl_orders),
            onConfirm = onConfirm
        )
    }

    /**
     * The click is logged before the setting check, so it is recorded whether or not the prompt
     * appears.
     */
    fun closeAllPositions(onConfirm: () -> Unit) {
        TradeTracker.trackPerpetualCloseAllClick(JSONObject().put("page_name", "CloseAll"))
        if (!PerpOrderSettings.isCloseAllPositionsEnabled()) {
            onConfirm()
            return
        }
        showConfirmDialog(
            title = getString(R.string.close_all),
            content = getString(R.string.your_positions_will_be_cancel),
            onConfirm = onConfirm
        )
    }

    /**
     * Used only by the no-dialog path of showSwapPosition; it sends the request's symbol and vol
     * together with the position's type.
     */
    private fun submitPositionReverse(positionType: Int, request: PerpPositionReverseRequest) {
        PositionReverseService.reversePosition(request.symbol, positionType, request.vol)
    }
}
