/*
 * An order-entry panel built on ConstraintLayout: building it inflates the layout, wires the click
 * listeners and registers a trade-permission check, and then bindViewModel attaches an
 * OrderViewModel, passes it to the child views and starts observing its LiveData. User input moves
 * into the view model through the buy/sell selector, the type popup and the child views. The
 * submit button then validates and submits, either directly or through a confirmation dialog. The
 * view model reports back through LiveData, which drives the dialogs, the margin labels and the
 * submit button's look. The mViewModel getter throws until bindViewModel runs, so every read of
 * it, null checks included, must come after that call.
 */
package cn.com.torrovo.trade.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.home.MainActivity
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseActivity
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import cn.com.torrovo.data.init.ShareProductData
import cn.com.torrovo.home.bean.StickyEvent
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.html.NewHtmlActivity
import cn.com.torrovo.trade.dialog.OrderConfirmDialog
import cn.com.torrovo.trade.viewmodel.OrderViewModel
import cn.com.torrovo.util.KeyboardUtil
import cn.com.torrovo.widget.dialog.BottomInfoListDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import cn.com.torrovo.widget.dialog.base.BottomListDialog
import java.util.Stack
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountSwitcher
import unnamed.HintListAdapter
import unnamed.NumberUtils2
import unnamed.PerformManager
import unnamed.ProductState
import unnamed.ProductStateMapper
import unnamed.SelectListPopup
import unnamed.StAccountManager
import unnamed.StringUtils
import unnamed.StringUtils2
import unnamed.ThemeColorResolver
import unnamed.ToastUtil
import unnamed.TradeDirection
import unnamed.TradePermissionPerformance
import unnamed.UserManager
import unnamed.ViewOpenOrderBinding
import unnamed.WebUrlProvider
import unnamed.clickNoRepeat
import unnamed.setTextValue

@SuppressLint("NotifyDataSetChanged")
class OpenOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The custom getter throws whenever the backing field is null, so even the `?.` and `?:
     * return` reads below throw if bindViewModel has not run yet.
     */
    var mViewModel: OrderViewModel? = null
        get() = field ?: throw RuntimeException("OpenOrderView 未初始化，请调用initOpenOrderView初始化")

    /**
     * Inflated into this view on first access, which happens during init when bindListeners
     * touches the child views.
     */
    private val binding: ViewOpenOrderBinding by lazy {
        ViewOpenOrderBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    /**
     * Casts context to MainActivity, so this view can only be built inside that activity;
     * registerPermission forces this cast during construction.
     */
    private val performManager: PerformManager by lazy {
        PerformManager(context as MainActivity)
    }

    private val tradePermissionPerformance: TradePermissionPerformance by lazy {
        TradePermissionPerformance(context as MainActivity)
    }

    /**
     * Theme text colour that updateMargin restores to the free-margin label when the margin does
     * not exceed it.
     */
    private val textColor: Int by lazy { ThemeColorResolver.resolveColor(context, R.attr.color_c1e1e1e_cebffffff) }

    /**
     * Drawable resource ids used by updateTradeButton: red for tradeType "1", green for the other
     * tradable cases, grey when trading is blocked.
     */
    private val redBackgroundDrawable = R.drawable.draw_shape_cf44040_r100
    private val greenBackgroundDrawable = R.drawable.draw_shape_c00c79c_r100
    private val greyBackgroundDrawable = R.drawable.draw_shape_c731e1e1e_c61ffffff_r100

    /**
     * Ids of the views that keep the soft keyboard open when touched; a touch landing on any other
     * view hides it.
     */
    private val inputViewIds: ArrayList<Int> by lazy {
        arrayListOf(
            R.id.etInput,
            R.id.tvInputTitle,
            R.id.tvVolumeTitle,
            R.id.etVolume
        )
    }

    /**
     * An informational list of order types with their descriptions; stop-limit appears only when
     * UserManager enables it, giving three or four entries.
     */
    private val orderTypePopup: BottomListDialog by lazy {
        val ws = HintListAdapter().apply {
            val list = arrayListOf<HintLocalData>()
            list.add(
                HintLocalData(
                    context.getString(R.string.market_order),
                    context.getString(R.string.an_order_to_market_price)
                )
            )
            list.add(
                HintLocalData(
                    context.getString(R.string.limit_order),
                    context.getString(R.string.an_order_placed_to_either_certain_price)
                )
            )
            list.add(
                HintLocalData(
                    context.getString(R.string.stop_order),
                    context.getString(R.string.an_order_placed_to_buy_certain_price)
                )
            )
            if (UserManager.isStopLimitOrderEnabled()) {
                list.add(
                    HintLocalData(
                        context.getString(R.string.stop_limit_order),
                        context.getString(R.string.an_order_that_and_for_execution)
                    )
                )
            }
            setList(list)
        }
        BottomListDialog.Builder(context as Activity)
            .setTitle2(context.getString(R.string.order_types))
            .setAdapter2(ws).build()
    }

    /**
     * Built on first use from the current tradeTypeList. The first entry is always pre-selected,
     * whatever tradeTypeIndex holds at that moment. Reading mViewModel here throws if
     * bindViewModel has not run.
     */
    private val typeAdapter: SelectListPopup by lazy {
        SelectListPopup(isMultiChoice = false).apply {
            if (mViewModel == null) return@apply
            setData(mViewModel?.tradeTypeList)
            //设置选中
            val preSelectBean = mViewModel?.tradeTypeList?.getOrNull(0)
            setSelected(preSelectBean?.showItemValue)
            setOnItemClickListener { _, _, position ->
                if (mViewModel != null && mViewModel?.tradeTypeIndex != position) {
                    mViewModel?.tradeTypeIndex = position
                    val selectBean = items().getOrNull(position)
                    setSelected(selectBean?.showItemValue)
                    notifyDataSetChanged()
                }
                tradeTypePopup.dismiss()
            }
        }
    }

    private val tradeTypePopup: BottomListDialog by lazy {
        BottomListDialog.Builder(context as Activity)
            .setTitle2(context.getString(R.string.type))
            .setAdapter2(typeAdapter).build()
    }

    private fun refreshProduce() {
        mViewModel?.refreshProduce()
    }

    private fun setTradeType(tradeType: String?) {
        mViewModel?.tradeType = tradeType
    }

    private fun updateTradeButton() {
        // Label follows tradeType: "0" gives buy, anything else gives sell; a closed market then
        // overrides either label.
        binding.tvSubmit.text = context.getString(if (mViewModel?.tradeType == "0") R.string.buy else R.string.sell)
        if (mViewModel?.productData?.marketClose == true) {
            binding.tvSubmit.text = context.getString(R.string.market_closed)
        }
        val helpMsg = mViewModel?.checkProduceCanTrade()
        // When ifNullBoolean returns false the button is greyed and the colour choice below is
        // skipped.
        if (!StringUtils2.ifNullBoolean(helpMsg, false)) {
            binding.tvSubmit.setBackgroundResource(greyBackgroundDrawable)
            return
        }
        // Tradable state: "1" (sell) is red, any other value is green.
        binding.tvSubmit.setBackgroundResource(if ((mViewModel?.tradeType ?: null) == "1") redBackgroundDrawable else greenBackgroundDrawable)
    }

    private fun showPriceMisquoteDialog() {
        CenterActionDialog.Builder(context as Activity)
            .setTitle(context.getString(R.string.do_you_wish_order_at_x, (if (mViewModel?.tradeType == "0") mViewModel?.productData?.ask else mViewModel?.productData?.bid).toString()))
            .setContent(context.getString(R.string.price_misquote_by_incurred))
            .setOnStartListener { StAccountManager.getInstance().refresh() }
            .setOnEndListener {
                // Copies the current inputs into the request params right before resubmitting, so
                // the retry uses what is on screen now; null inputs pass through ifNullText.
                mViewModel?.volumeParam = StringUtils2.ifNullText(mViewModel?.inputVolume)
                mViewModel?.tpParam = StringUtils2.ifNullText(mViewModel?.tpInputValue)
                mViewModel?.slParam = StringUtils2.ifNullText(mViewModel?.slInputValue)
                mViewModel?.submitOrder(0)
            }.build().show()
    }

    private fun showInsufficientFundsDialog() {
        // Restricted accounts get only a toast; all others get a dialog whose end button opens the
        // deposit page.
        if (UserManager.isDepositRestricted()) {
            ToastUtil.showToast(context.getString(R.string.insufficient_funds))
        } else {
            CenterActionDialog.Builder(context as Activity)
                .setTitle(context.getString(R.string.order_rejected))
                .setEndText(context.getString(R.string.deposit))
                .setContent(context.getString(R.string.insufficient_funds_to_deposit))
                .setOnEndListener {
                    NewHtmlActivity.start(context, WebUrlProvider.depositUrl())
                }
                .build().show()
        }
    }

    private fun showHintDialog(hintMsg: String?) {
        CenterActionDialog.Builder(context as Activity)
            .setContent(hintMsg)
            .setSingleButton(true)
            .build().show()
    }

    private fun showOrderConfirmDialog() {
        val confirmListener = OrderConfirmDialog.OrderConfirmDialogBuilder(context as Activity)
            .setTitle(context.getString(R.string.order_confirmation_uppercase))
            .setViewModel(mViewModel)
            .setOnConfirm { hintFlag ->
                submitOrderWithValidation()
                if (hintFlag) {
                    mViewModel?.orderConfirmation = true
                }
                mViewModel?.tradeOpenConfirm()
            }
        confirmListener.build().show()
    }

    private fun showLogoutDialog(msg: String?) {
        CenterActionDialog.Builder(context as Activity)
            .setContent(StringUtils2.ifNullText(msg))
            .setSingleButton(true)
            .setOnDismissListener { EventBus.getDefault().post("logout_account") }
            .build().show()
    }

    private fun registerPermission() {
        performManager.addPerformance(tradePermissionPerformance)
    }

    /**
     * Checks run in a fixed order: volume, take-profit, stop-loss, open price, stop-limit price.
     * The first failure returns at once, so only one message shows and nothing is submitted.
     */
    private fun submitOrderWithValidation() {
        // 检查数量
        if (mViewModel != null && !mViewModel!!.checkInputVolumeValid(context)) {
            return
        }

        // 检查tp
        if (binding.tpSlView.isTpInvalid()) {
            ToastUtil.showToast(context.getString(R.string.the_set_take_is_invalid))
            return
        }
        // 检查sl
        if (binding.tpSlView.isSlInvalid()) {
            ToastUtil.showToast(context.getString(R.string.the_set_stop_is_invalid))
            return
        }
        // 检查开仓价格
        if (!binding.atPriceView.isOpenPriceValid()) {
            ToastUtil.showToast(context.getString(R.string.the_set_open_is_invalid))
            return
        }
        // 检查limit价格
        if (!binding.atPriceView.isStopLimitPriceValid()) {
            ToastUtil.showToast(context.getString(R.string.the_set_stop_limit_is_invalid))
            return
        }

        // Builds the request params before the order-type branch, so the pending-order price check
        // below reads the freshly built atPriceParam.
        mViewModel?.createApiParam()

        // 下单
        if (mViewModel?.tradeTypeIndex == 0) {
            // 市价单
            if (UserManager.isStAccount()) {
                mViewModel?.stSubmitOrder()
            } else {
                mViewModel?.submitOrder()
            }
        } else {
            // 挂单
            if (NumberUtils2.toDoubleOrDefault(mViewModel?.atPriceParam) <= 0.0) {
                ToastUtil.showToast(context.getString(R.string.the_set_open_is_invalid))
                return
            }
            if (UserManager.isStAccount()) {
                mViewModel?.stSubmitPendingOrder()
            } else {
                mViewModel?.submitPendingOrder()
            }
        }
    }

    private fun observeViewModel() {
        mViewModel?: return
        // The observers need MainActivity as lifecycle owner; any other context leaves the view
        // unobserved. Each call adds another set of observers.
        if (context !is MainActivity ) return
        val mainActivity = context as MainActivity
        mViewModel?.tradeTypeChangeLiveData?.observe(mainActivity) {
            updateTradeTypeLabel()
        }
        mViewModel?.buyOrSellChangeLiveData?.observe(mainActivity) {
            updateProductState(it)
            updateTradeButton()
        }
        // Order matters: child views refresh before the buy/sell view is rebound and the submit
        // button restyled from the new product data.
        mViewModel?.productDataChangeLieData?.observe(mainActivity) {
            binding.atPriceView.onProductDataChanged(it)
            binding.volumeView.refreshVolume()
            bindProductData(it)
            updateTradeButton()
        }
        mViewModel?.requestMarginChangeLiveData?.observe(mainActivity) {
            updateMargin(it)
        }
        mViewModel?.submitOrderSuccessLiveData?.observe(mainActivity) {
            onOrderSubmitted()
        }
        mViewModel?.fundLackLiveData?.observe(mainActivity) {
            showInsufficientFundsDialog()
        }
        mViewModel?.tokenErrorLiveData?.observe(mainActivity) {
            showLogoutDialog(it)
        }
        mViewModel?.hintDataDialogLiveData?.observe(mainActivity) {
            showHintDialog(it)
        }
        mViewModel?.checkDelayLiveData?.observe(mainActivity) {
            showPriceMisquoteDialog()
        }

        mViewModel?.productStateLiveData?.observe(context as MainActivity) {
            binding.buySellView.setProductState(it)
            // A disabled product also clears the margin labels and volume and may reset the trade
            // type through resetPrices.
            if (it == ProductState.Disabled) {
                resetPrices()
            }
        }
    }

    private fun onOrderSubmitted() {
        ToastUtil.showToast(context.getString(R.string.order_submitted))
        binding.tpSlView.resetTpSl()
        // Runs on the view model's scope, so the 200 ms delayed "change_of_open_order" post is
        // cancelled if that scope ends first.
        mViewModel?.viewModelScope?.launch {
            delay(200)
            EventBus.getDefault().post("change_of_open_order")
        }
        // Stores the submitted volume through storageProduceLots before posting the navigation
        // events.
        mViewModel?.storageProduceLots(StringUtils2.ifNullText(mViewModel?.inputVolume))
        // Sticky events stay on the bus, so a subscriber that registers later still receives which
        // orders tab to show: open for market orders, pending otherwise.
        if ((mViewModel?.tradeTypeIndex ?: null) == 0) {
            // 市价单，跳转到 open
            EventBus.getDefault().postSticky(StickyEvent("main_show_orders_item_open"))
        } else {
            // 挂单，跳转到 pending
            EventBus.getDefault().postSticky(StickyEvent("main_show_orders_item_pending"))
        }
    }

    private fun bindListeners() {
        binding.buySellView.setOnSelectListener {
            setTradeType(it)
        }
        //点击交易类型
        binding.tradeTypeSelector.clickNoRepeat { _ ->
            tradeTypePopup.show()
        }
        //点击订单类型
        binding.orderTypeHint.clickNoRepeat { _ ->
            orderTypePopup.show()
            mViewModel?.tradePageOrderTypesAnnotationClick()
        }
        //点击保证金提示
        binding.marginHint.clickNoRepeat { _ ->
            BottomInfoListDialog.Builder(context as Activity)
                .setTitle(context.getString(R.string.margin))
                .setDataList(arrayListOf(
                    HintLocalData(context.getString(R.string.a_portion_of_open_position))
                ))
                .setLinkText(context.getString(R.string.formulas_and_examples))
                .setOnLinkClickListener {
                    // Casting to MainActivity gives a BaseActivity for openActivity; HtmlActivity
                    // receives the title, the margin-calculation URL built from
                    // AccountSwitcher.h5BaseUrl() and tradeType 3.
                    val baseActivity: BaseActivity = context as MainActivity
                    val bundle = Bundle().apply {
                        putString("title", context.getString(R.string.margin_formulas))
                        putString(
                            "url",
                            "${AccountSwitcher.h5BaseUrl()}h5/feature/socialTrading/marginCalculation"
                        )
                        putInt("tradeType", 3)
                    }
                    baseActivity.openActivity(HtmlActivity::class.java, bundle)
                }.build().show()
            mViewModel?.tradePageMarginAnnotationClick()
        }
        binding.tvSubmit.clickNoRepeat { _ ->
            // 返回 true 时由权限流程接管，之后在回调中继续
            if ("1" == UserManager.skipOrderConfirmState()) {
                // checkTradePermission returns true when the permission flow takes over and will
                // run the callback itself. The click then returns early, so sensorsTrack runs only
                // when submission goes ahead right here.
                if (tradePermissionPerformance.checkTradePermission(true) {
                        submitOrderWithValidation()
                    }) {
                    return@clickNoRepeat
                }
                submitOrderWithValidation()
            } else {
                // Params are built before the dialog, so the confirmation dialog, which holds the
                // view model, shows values from the current input.
                mViewModel?.createApiParam()
                if (tradePermissionPerformance.checkTradePermission(true) {
                        showOrderConfirmDialog()
                    }) {
                    return@clickNoRepeat
                }
                showOrderConfirmDialog()
            }
            mViewModel?.sensorsTrack()
        }
        KeyboardUtil.registerKeyboardListener(context as Activity) {
            // A reported value of 0 clears the focus of the volume, TP/SL and price inputs.
            if (it == 0) {
                clearInputs()
            }
        }
    }

    /**
     * Resets the display: margin labels become "--", volume is cleared, and the trade type list is
     * rebuilt. The selection goes back to index 0 only when the view model asks for it.
     */
    fun resetPrices() {
        binding.tvMargin.setText("--")
        binding.tvFreeMargin.setText("--")
        binding.tvMarginLevel.setText("--")
        binding.volumeView.resetVolume()
        mViewModel?.initTradeTypeList(context)
        if (mViewModel?.isNeedResetTradeType() == true) {
            mViewModel?.tradeTypeIndex = 0
            val preSelectBean = mViewModel?.tradeTypeList?.getOrNull(0)
            typeAdapter.setSelected(preSelectBean?.showItemValue)
            // The adapter is lazy, so this may be the point where it is first built.
            typeAdapter.notifyDataSetChanged()
        }
    }

    fun updateTradeTypeLabel() {
        mViewModel?: return
        binding.tvTradeType.text = mViewModel?.tradeTypeList?.run {
            // A null index falls back to 0; an index past the list end makes getOrNull return null
            // and sets a null label.
            getOrNull(StringUtils2.ifNullInt(mViewModel?.tradeTypeIndex, 0))?.showItemValue
        }
    }

    fun updateMargin(margin: String?) {
        mViewModel ?: return
        // Nothing is updated until product data exists.
        mViewModel?.productData ?: return
        val freeMargin = mViewModel?.freeMargin
        binding.tvMargin.setText(NumberUtils2.formatAmount(margin))
        binding.tvFreeMargin.setText(
            StringUtils.formatWithSeparator(
                freeMargin?.let { NumberUtils2.formatAmount(it) } + " " + UserManager.currency(), " "
            )
        )
        // When compareAmount(margin, freeMargin) returns 1, free margin shows in the red colour;
        // any other result restores the theme text colour.
        if (1 == NumberUtils2.compareAmount(margin, freeMargin)) {
            binding.tvFreeMargin.setTextColor(
                context.getColor(R.color.cf44040)
            )
        } else {
            binding.tvFreeMargin.setTextColor(textColor)
        }

        val data = mViewModel?.productData
        val input = StringUtils2.ifNullText(mViewModel?.inputVolume)
        val price = StringUtils2.ifNullText(mViewModel?.inputPrice)

        // Margin level after the trade is computed from the current product, volume and price
        // inputs, formatted to 2 decimal places and given a "%" suffix.
        val marginLevel = mViewModel?.getMarginLevelAfterTrading(
            data, input, price
        )?.run {
            NumberUtils2.formatDecimal(this, 2)
        }
        binding.tvMarginLevel.setTextValue(marginLevel + "%")
    }

    fun clearInputs() {
        binding.volumeView.clearVolumeFocus()
        binding.tpSlView.clearTpSlFocus()
        binding.atPriceView.clearAtPriceFocus()
    }

    fun bindProductData(productData: ShareProductData?) {
        binding.buySellView.setProductData(productData)
        // The state comes from ProductStateMapper on every rebind, so a new product immediately
        // sets the buy/sell view's enabled state.
        binding.buySellView.setProductState(ProductStateMapper.from(productData))
    }

    fun updateProductState(type: String?) {
        // Only "0" selects Buy; null or any other value selects Sell.
        if (type == "0"){
            binding.buySellView.setTradeDirection(TradeDirection.Buy)
        } else {
            binding.buySellView.setTradeDirection(TradeDirection.Sell)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent) : Boolean {
        // Runs on every touch event, including moves, before normal dispatch, and never consumes
        // the event.
        hideKeyboardIfOutside(this, ev)
        return super.dispatchTouchEvent(ev)
    }
    fun hideKeyboardIfOutside(
        rootView: View?,
        event: MotionEvent?
    ) {
        // Exceptions from the lookup or the keyboard call are printed and swallowed, so touch
        // dispatch continues.
        try {
            //找到点中的view
            val touchedView = findTouchedView(
                rootView ?: findViewById<View>(R.id.clRoot),
                StringUtils2.ifNullZero(event?.rawX?.toInt()),
                StringUtils2.ifNullZero(event?.rawY?.toInt())
            )

            // 判断是否需要关闭软键盘
            if (!inputViewIds.contains(touchedView?.id)) {
                KeyboardUtil.hideSoftInput(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Depth-first search with an explicit stack; the result is the last visited view whose global
     * visible rect contains the raw point, or null if the root misses it. Children are pushed in
     * index order and popped in reverse. Example: if overlapping children A (index 0) and B (index
     * 1) both contain the point, B is visited first and A last, so the result comes from A's
     * subtree.
     */
    fun findTouchedView(rootView: View, x: Int, y: Int): View? {
        val stack = Stack<View>().apply {
            push(rootView)
        }
        val rect = Rect()
        var touchedView: View? = null

        while (!stack.isEmpty()) {
            val view = stack.pop()
            view.getGlobalVisibleRect(rect)

            if (rect.contains(x, y)) {
                touchedView = view
                if (view is ViewGroup) {
                    for (i in 0 until view.childCount) {
                        val child = view.getChildAt(i)
                        // Only visible children are searched; the root is checked whatever its
                        // visibility.
                        if (child.visibility == View.VISIBLE) { // 只推送可见 View
                            stack.push(child)
                        }
                    }
                }
            }
        }
        return touchedView
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration lasts only while attached, which pairs with the unregister in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this)
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so updateTradeButton can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgEvent(eventTag: String) {
        if (eventTag == "market_close_check") {
            updateTradeButton()
        }
    }

    /**
     * The product data goes to the view model, and the screen updates when the view model emits
     * productDataChangeLieData.
     */
    fun setProduceData(shareProductData: ShareProductData?) {
        mViewModel?.let {
            it.setProduceData(shareProductData)
        }
    }

    fun bindViewModel(viewModel: OrderViewModel) {
        // The field is set before anything else, because the child views and observeViewModel read
        // it and the getter throws while it is null.
        this.mViewModel = viewModel
        binding.volumeView.initVolume(viewModel)
        binding.tpSlView.initTpSl(viewModel)
        binding.atPriceView.initAtPrice(viewModel)
        binding.orderInfoView.initOrderInfo(viewModel)
        mViewModel?.initTradeTypeList(context)
        observeViewModel()
    }

    /**
     * Rebinds the buy/sell view from the current product, then asks the view model to refresh it.
     */
    fun refreshView() {
        mViewModel ?: return
        bindProductData(mViewModel?.productData)
        refreshProduce()
    }

    /**
     * Runs at construction, so listeners and the permission check are in place before
     * bindViewModel; the MainActivity casts inside make construction fail in any other context.
     */
    init {
        bindListeners()
        registerPermission()
    }

}
