/*
 * A bottom order bar for a chart screen. It shows buy and sell price buttons with the spread
 * between them. In one-tap mode it adds a lots input with add and subtract buttons, a row of
 * preset lots while the keyboard is up, and a free-margin panel. The host wires all behaviour
 * through the setter lambdas, and the view only forwards clicks, touches and text edits to them.
 * The lots, free-margin and preset sections are ViewStubs. Their bindings stay null until
 * inflation, so every method that touches them quietly does nothing before then. bindHost must run
 * before the view is attached, or the keyboard listener, soft-input mode changes and the
 * order-style popup are all skipped.
 */
package com.quavalor.vau.trade.widget

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.R
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.common.widget.dialog.base.AttachPopupWindow
import com.quavalor.vau.trade.bean.KlineOneTapOrderBean
import com.quavalor.vau.trade.data.enums.OneTapState
import com.quavalor.vau.trade.databinding.LayoutKlineBottomBuySellOrderViewBinding
import com.quavalor.vau.trade.databinding.LayoutPopSwitchOrderTypeBinding
import com.quavalor.vau.trade.databinding.VsLayoutKlineOneTapFreeMarginBinding
import com.quavalor.vau.trade.databinding.VsLayoutKlineOneTapLotsBinding
import com.quavalor.vau.trade.databinding.VsLayoutKlineOneTapPresetLotsBinding
import java.math.RoundingMode
import unnamed.DecimalMath
import unnamed.DensityUtils
import unnamed.DeviceInfo
import unnamed.PopupAnimStyle
import unnamed.PopupPlacement
import unnamed.PresetAdapter
import unnamed.SimpleTextWatcher
import unnamed.SpacingItemDecoration
import unnamed.ThemeColors3
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.asThousandWithPrefix
import unnamed.dpToPxInt
import unnamed.formatDecimal
import unnamed.limitDigits
import unnamed.logThrowable
import unnamed.logVerbose
import unnamed.setDebouncedClickListener
import unnamed.setTextColorIfChanged
import unnamed.setTextIfChanged

/**
 * Custom views built in code or from XML both reach the same constructor through JvmOverloads, so
 * init always runs once per instance.
 */
class KlineBottomBuySellOrderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Raw window soft-input mode values passed by adjustSoftInput. ADJUST_RESIZE is used while
         * the lots field has focus, and KEYBOARD otherwise, including on detach.
         */
        private const val KEYBOARD = 50
        private const val ADJUST_RESIZE = 18
        private const val TAG = "KlineBottomBuySellOrderView"
    }

    /**
     * Decimal places allowed in the lots input. It is used by FLOOR formatting on each focus
     * change and by limitDigits on every edit. With the default 2, a typed 1.239 is rounded down
     * toward 1.23 rather than up.
     */
    private var volumeDigit: Int = 2

    /**
     * Set only by bindHost. While null, adjustSoftInput, the keyboard listener registration and
     * showOrderStylePopup all return without effect.
     */
    private var activity: Activity? = null

    /**
     * Inflates the layout straight into this view. It is first touched from initView during init,
     * so the children exist before any listener is attached.
     */
    private val binding by lazy { LayoutKlineBottomBuySellOrderViewBinding.inflate(LayoutInflater.from(context), this) }

    //------------ ---------------------- start ------------- 颜色 ----------------------------
    private val contentTertiary by lazy { ThemeColors3.instance.contentTertiaryColor() }
    /**
     * Theme colors are resolved lazily on first use and then cached for the life of this view, so
     * later theme lookups are not repeated.
     */
    private val contentQuaternary by lazy { ThemeColors3.instance.contentQuaternaryColor() }
    private val contentContentDisabled by lazy { ThemeColors3.instance.contentContentDisabledColor() }
    private val functionWarningContent by lazy { ThemeColors3.instance.functionWarningContentColor() }
    private val functionErrorContent by lazy { ThemeColors3.instance.functionErrorContentColor() }
    private val functionSuccessContent by lazy { ThemeColors3.instance.functionSuccessContentColor() }
    private val contentPrimary by lazy { ThemeColors3.instance.contentPrimaryColor() }
    private val baseWhite by lazy { ThemeColors3.instance.baseWhiteColor() }
    //------------ ---------------------- end ------------- 颜色 ----------------------------

    //------------- ---------------------- start ------------- 背景 Drawable ------------- ----------------------------
    private val btnUnEnableBg by lazy {
        // The same drawable instance is assigned to both the buy and sell backgrounds when trading
        // is disabled.
        ContextCompat.getDrawable(context, R.drawable.shape_bg_disabled_r9999)
    }

    private val sellBtnEnableBg by lazy {
        ContextCompat.getDrawable(context, R.drawable.selector_kline_one_tap_sell_btn_bg)
    }
    private val buyBtnEnableBg by lazy {
        ContextCompat.getDrawable(context, R.drawable.selector_kline_one_tap_buy_btn_bg)
    }

    /**
     * The down and up arrows are swapped on the order-style label when the popup is dismissed and
     * shown.
     */
    private val arrowDown by lazy {
        ContextCompat.getDrawable(context, com.quavalor.vau.resources.R.drawable.ic_triangle_16)
    }
    private val arrowUp by lazy {
        ContextCompat.getDrawable(context, com.quavalor.vau.resources.R.drawable.ic_triangle_up_16)
    }

    /**
     * Background that marks whichever order style is currently persisted inside the popup.
     */
    private val shapeBgSecondaryR8 by lazy {
        ContextCompat.getDrawable(context, com.quavalor.vau.resources.R.drawable.shape_bg_secondary_r8)
    }
    //------------ ---------------------- end  ------------ 背景 Drawable ------------- ----------------------------

    private val adapter by lazy { PresetAdapter() }

    /**
     * Copy of the preset lots. The input text is matched against it by exact string, so "0.1" and
     * "0.10" do not match, and indexOf then gives -1.
     */
    private val quickLotsList = mutableListOf<String>()

    /**
     * A single watcher instance, attached once when the lots stub inflates.
     */
    private val volumeWatcher by lazy { VolumeWatcher() }

    /**
     * Looks up the price buttons and labels by id under binding.root once, on first use, and keeps
     * them together.
     */
    private val viewContainer by lazy {
        ViewContainer(
            binding.root.findViewById(R.id.llAsk),
            binding.root.findViewById(R.id.tvAskTitle),
            binding.root.findViewById(R.id.llBid),
            binding.root.findViewById(R.id.tvBidTitle),
            binding.root.findViewById(R.id.tvAsk),
            binding.root.findViewById(R.id.tvSpread),
            binding.root.findViewById(R.id.tvDisable),
            binding.root.findViewById(R.id.tvBid),
            binding.root.findViewById(R.id.bidAskGP)
        )
    }

    /**
     * Runs after every lots text change, once the digit limit has already been applied.
     */
    private var cdlListener: (() -> Unit)? = null

    /**
     * Receives true for the add button and false for the subtract button.
     */
    private var cdlAddSubListener: ((Boolean) -> Unit)? = null

    /**
     * The Boolean tells the host whether the one-tap group was visible at the moment of the click.
     */
    private var bidClickAction: ((Boolean) -> Unit)? = null

    private var askClickAction: ((Boolean) -> Unit)? = null

    /**
     * When unset, the touch listener returns false, so the EditText still handles the touch
     * itself.
     */
    private var etTouchAction: ((MotionEvent) -> Boolean)? = null

    /**
     * Only receives the option picked in the popup. This view neither persists it nor calls
     * switchQuickStyle.
     */
    private var switchAction: ((OneTapState) -> Unit)? = null

    private var viewMoreClickAction: (() -> Unit)? = null

    private var depositClickAction: (() -> Unit)? = null

    /**
     * Fired once both the lots and free-margin stubs have inflated; see invokeCompletedListener.
     */
    private var buySellOrderViewOneTapInflateCompletedListener: (() -> Unit)? = null

    /**
     * Set by the lots stub's inflate callback and never reset.
     */
    private var oneTapLotsViewInflateCompleted = false

    /**
     * Set by the free-margin stub's inflate callback and never reset.
     */
    private var freeMarginViewInflateCompleted = false

    /**
     * Holds the deferred call stored when both stubs inflated before a listener was set.
     */
    private var invokeCompletedListenerAction: (() -> Unit)? = null

    /**
     * Fetched lazily on the first vibration and dropped on detach.
     */
    private var vibrator: Vibrator? = null

    /**
     * Remembers the last enabled state, so a lots stub that inflates later still gets it from
     * setLotsEnabled.
     */
    private var isBetSellEnable = true

    /**
     * All three stub bindings stay null until their ViewStub inflates, which happens at most once
     * each.
     */
    private var lotsBinding: VsLayoutKlineOneTapLotsBinding? = null
    private var oneTapFreeMarginBinding: VsLayoutKlineOneTapFreeMarginBinding? = null
    private var presetLotsBinding: VsLayoutKlineOneTapPresetLotsBinding? = null

    // 软键盘高度变化监听，注册与注销使用同一个实例
    private val softInputListener: (Int) -> Unit = { onSoftInputHeightChanged(it) }

    /**
     * initView registers the inflate listeners before switchQuickStyle changes any visibility, so
     * a stub inflated at that point is still bound.
     */
    init {
        initView()
        initListener()
        // Returns without effect when the layout params are not MarginLayoutParams, including when
        // none are set yet.
        setMarginBottom(8)
    }

    //------------ ---------------------- start ------------ 震动 ------------- ----------------------------
    private fun vibrate() {
        // Any exception from getting or using the vibrator is logged and swallowed, so the click
        // handler that called vibrate still goes on to invoke its action.
        try {
            if (vibrator == null) {
                vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            }

            // API 26 and later use a 50 ms one-shot effect at default amplitude; older versions
            // use the plain 50 ms duration call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//API level 26 及以上
                vibrator?.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator?.vibrate(50)
            }
        } catch (e: Exception) {
            e.logThrowable()
        }
    }//------------ ---------------------- end  ------------ 震动 --------------- ----------------------------

    private fun initView() {
        // The preset row is a horizontal list sharing the single adapter. The item decoration is
        // added only here, and since a stub inflates once it is never added twice.
        binding.vsPresetLots.setOnInflateListener { _, inflated ->
            presetLotsBinding = VsLayoutKlineOneTapPresetLotsBinding.bind(inflated)
            presetLotsBinding?.apply {
                recyclerView.apply {
                    layoutManager = WrapContentLinearLayoutManager(this@KlineBottomBuySellOrderView.context, RecyclerView.HORIZONTAL, DeviceInfo.isRtl())
                    addItemDecoration(
                        SpacingItemDecoration(
                            DensityUtils.getDimensionPixelSize(com.torrovo.ui.R.dimen.dimensions_spacing_inset_lg),
                            itemSpacing = DensityUtils.getDimensionPixelSize(com.torrovo.ui.R.dimen.dimensions_spacing_inset_md),
                            lastItemEndSpacing = 0
                        )
                    )
                    adapter = this@KlineBottomBuySellOrderView.adapter
                }
                // Hiding the keyboard leads the soft-input listener to see height 0, which hides
                // the presets and clears focus from the lots field.
                tvDone.setDebouncedClickListener {
                    lotsBinding?.etLots?.let { KeyboardUtil.hideSoftInput(it) }
                }
            }
        }
        // Wires the lots field once it inflates. This includes applying the enabled state that was
        // stored before inflation.
        binding.vsOneTapLots.setOnInflateListener { _, inflated ->
            lotsBinding = VsLayoutKlineOneTapLotsBinding.bind(inflated)
            lotsBinding?.apply {
                etLots.addTextChangedListener(volumeWatcher)  // 添加手数监听
                etLots.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    adjustSoftInput(hasFocus)
                    // Runs on both gaining and losing focus. setText fires VolumeWatcher, so
                    // cdlListener and the preset selection are refreshed too.
                    etLots.setText(etLots.text.toString().formatDecimal(volumeDigit, RoundingMode.FLOOR))
                    llInputLotsContainer.setBackgroundResource(if (hasFocus) com.quavalor.vau.resources.R.drawable.shape_border1_bg_inverse_bg_secondary_r10 else com.quavalor.vau.resources.R.drawable.shape_bg_secondary_r10)
                }  //输入框焦点监听
                // The host can consume the touch by returning true. Without a host handler, false
                // lets the EditText behave normally.
                etLots.setOnTouchListener { _, event ->
                    etTouchAction?.invoke(event) ?: false
                }

                ivSub.setDebouncedClickListener { cdlAddSubListener?.invoke(false) }
                ivAdd.setDebouncedClickListener { cdlAddSubListener?.invoke(true) }
                setLotsEnabled(isBetSellEnable)
            }
            // Both the flag and the check must follow the binding setup, so the host's callback
            // never sees a half-wired lots view.
            oneTapLotsViewInflateCompleted = true
            invokeCompletedListener() //初始化完后需要尝试执行 inflate 完成回调
        }

        binding.vsOneTapFreeMargin.setOnInflateListener { _, inflated ->
            oneTapFreeMarginBinding = VsLayoutKlineOneTapFreeMarginBinding.bind(inflated)
            oneTapFreeMarginBinding?.apply {
                // The label is the localized free-margin string followed by a colon.
                tvFreeMargin.text = context.getString(com.quavalor.vau.language.R.string.old_free_margin) + ":"
                // The deposit icon's visibility is decided once, at inflate time, from
                // UserSession.
                ivDeposit.visibility = if (UserSession.isDepositHidden()) View.GONE else View.VISIBLE
                ivDeposit.setDebouncedClickListener {
                    depositClickAction?.invoke()
                }
            }
            freeMarginViewInflateCompleted = true
            invokeCompletedListener() //初始化完后需要尝试执行 inflate 完成回调
        }

        // Any persisted value other than STANDARD counts as one-tap mode.
        switchQuickStyle(SpManager.getOneTapOrderSwitch() != OneTapState.STANDARD.value)

        setupLeverageTip()
    }

    private fun initListener() {
        binding.tvSwitchOrderStyle.setDebouncedClickListener {  //点击切换一键下单
            // When switching is disabled the label stays clickable, but nothing happens.
            if (UserSession.isSwitchOrderStyleDisabled()) return@setDebouncedClickListener
            showOrderStylePopup()
        }

        viewContainer.llAsk.setDebouncedClickListener {  //买入
            vibrate()
            // Passes whether one-tap mode is showing, so the host can decide between an instant
            // order and a standard flow.
            askClickAction?.invoke(binding.groupOneTap.visibility == View.VISIBLE)
        }
        viewContainer.llBid.setDebouncedClickListener {  //卖出
            vibrate()
            bidClickAction?.invoke(binding.groupOneTap.visibility == View.VISIBLE)
        }
        // A preset click marks that chip, writes its text into the field and then hides the
        // keyboard. The setText fires VolumeWatcher, which recomputes the same index. The keyboard
        // is hidden even if the position is out of range.
        adapter.setOnItemClickListener { _, _, position ->
            logVerbose(TAG, "预设手数点击 position:$position")
            val item = adapter.data.getOrNull(position)
            item?.let {
                adapter.setSelectedIndex(position)
                lotsBinding?.etLots?.setText(it)
            }
            lotsBinding?.etLots?.let { KeyboardUtil.hideSoftInput(it) }
        }
        // tvDisable is only visible after showStTv. Its click just shows a toast.
        viewContainer.tvDisable.setDebouncedClickListener {
            ToastHelper.show(context.getString(com.quavalor.vau.language.R.string.current_unavailable_for_please_live_account))
        }
    }//------------ ---------------------- end  ------------ 初始化 ----------------------------

    fun setOnAddSubClickListener(onAddSubClickListener: ((Boolean) -> Unit)? = null) {
        cdlAddSubListener = onAddSubClickListener
    }

    fun setOnViewMoreClickListener(onViewMoreListener: () -> Unit) {
        viewMoreClickAction = onViewMoreListener
    }

    fun setDepositClickListener(onDepositClickListener: (() -> Unit)? = null) {
        depositClickAction = onDepositClickListener
    }

    /**
     * Always stores the new presets. The adapter is refreshed here only while the preset list is
     * visible; otherwise onSoftInputHeightChanged loads them the next time the keyboard opens.
     */
    fun setQuickLotsDataList(quickLotsList: List<String>) {
        this.quickLotsList.apply {
            clear()
            addAll(quickLotsList)
        }
        if (presetLotsBinding?.recyclerView?.visibility == View.VISIBLE) {
            // If the lots stub has not inflated, the nullable toString yields the text "null",
            // which indexOf will not find among the presets.
            val inputLots = lotsBinding?.etLots?.text.toString()
            val index = quickLotsList.indexOf(inputLots)
            adapter.setSelectedIndex(index)
            adapter.setList(quickLotsList)//通知更新adapter数据
        }
    }

    /**
     * Moves the cursor to the end after replacing the text. The setText triggers VolumeWatcher, so
     * the host's volume listener runs as well.
     */
    fun setInputVolume(lotsContent: String) {
        lotsBinding?.etLots?.apply {
            setText(lotsContent)
            setSelection(text?.length ?: 0)
        }
    }

    /**
     * Returns "null" as text while the lots stub is not inflated.
     */
    fun getInputVolume(): String {
        return lotsBinding?.etLots?.text.toString()
    }

    fun setVolumeDigit(volumeDigit: Int) {
        this.volumeDigit = volumeDigit
    }

    /**
     * Called from VolumeWatcher on every edit. It applies limitDigits with the current volumeDigit
     * to the live Editable.
     */
    fun onVolumeTextChanged(s: Editable?) {
        s.limitDigits(volumeDigit)
    }

    /**
     * If both stubs inflated before any listener was set, the stored deferred action runs now and
     * calls this new listener at once.
     */
    fun setOnOneTapViewInflateListener(onOneTapViewInflateListener: (() -> Unit)? = null) {
        buySellOrderViewOneTapInflateCompletedListener = onOneTapViewInflateListener
        invokeCompletedListenerAction?.invoke()
    }

    /**
     * Must be called before the view is attached, because onAttachedToWindow registers the
     * keyboard listener only when an activity is present.
     */
    fun bindHost(activity: Activity) {
        this.activity = activity
    }

    fun bottomAu2LeverageTipTvIsVisible(): Boolean = binding.bottomAu2LeverageTipTv.visibility == View.VISIBLE

    /**
     * Stores the flag first so that a lots stub inflated later picks up the same state.
     */
    fun updateBuySellBtnUI(isEnable: Boolean) {
        isBetSellEnable = isEnable
        if (isEnable) {
            viewContainer.llBid.background = sellBtnEnableBg
            viewContainer.llAsk.background = buyBtnEnableBg
            viewContainer.tvBidTitle.setTextColor(baseWhite)
            viewContainer.tvBid.setTextColor(baseWhite)
            viewContainer.tvAskTitle.setTextColor(baseWhite)
            viewContainer.tvAsk.setTextColor(baseWhite)
            viewContainer.tvSpread.setTextColor(contentPrimary)
            setLotsEnabled(true)
        } else {
            viewContainer.llBid.background = btnUnEnableBg
            viewContainer.llAsk.background = btnUnEnableBg

            viewContainer.tvBidTitle.setTextColor(contentContentDisabled)
            viewContainer.tvBid.setTextColor(contentContentDisabled)
            viewContainer.tvAskTitle.setTextColor(contentContentDisabled)
            viewContainer.tvAsk.setTextColor(contentContentDisabled)
            viewContainer.tvSpread.setTextColor(contentContentDisabled)
            setLotsEnabled(false)
        }
    }


    fun setOnVolumeWatcherListener(onVolumeWatcherListener: (() -> Unit)? = null) {
        cdlListener = onVolumeWatcherListener
    }

    fun setOnEtTouchListener(onTouchListener: ((MotionEvent) -> Boolean)? = null) {
        etTouchAction = onTouchListener
    }

    /**
     * Called on each quote. The strings are shown exactly as given, with no formatting here.
     */
    fun updateBidAsk(bid: String, ask: String, spread: String) {
        viewContainer.tvBid.setTextIfChanged(bid)
        viewContainer.tvAsk.setTextIfChanged(ask)
        viewContainer.tvSpread.setTextIfChanged(spread)
    }

    fun setOnBidClickListener(onBidClickListener: ((Boolean) -> Unit)? = null) {
        bidClickAction = onBidClickListener
    }

    fun setOnAskClickListener(onAskClickListener: ((Boolean) -> Unit)? = null) {
        askClickAction = onAskClickListener
    }

    fun setOnSwitchOrderStyleListener(onSwitchOrderStyleListener: ((OneTapState) -> Unit)? = null) {
        switchAction = onSwitchOrderStyleListener
    }

    /**
     * Replaces the price buttons with the disabled notice. Nothing in this view switches them
     * back.
     */
    fun showStTv() {
        viewContainer.bidAskGP.visibility = View.GONE
        viewContainer.tvDisable.visibility = View.VISIBLE
    }

    /**
     * Changes only visibility and the label. In standard mode it also hides the lots tip and the
     * keyboard, but it does not persist the choice.
     */
    fun switchQuickStyle(isOneTap: Boolean) {
        if (isOneTap) {
            binding.groupOneTap.visibility = View.VISIBLE
            binding.tvSwitchOrderStyle.text = context.getString(com.quavalor.vau.language.R.string.one_tap)
        } else {
            binding.groupOneTap.visibility = View.GONE
            binding.tvSwitchOrderStyle.text = context.getString(com.quavalor.vau.language.R.string.standard)
            lotsBinding?.apply {
                tvLotsTips.visibility = View.GONE
                KeyboardUtil.hideSoftInput(etLots)  // 隐藏键盘
            }
        }
    }

    /**
     * Shows placeholders and the low-risk icon. Does nothing before the free-margin stub inflates.
     */
    fun updateMarginEmptyUI() {
        oneTapFreeMarginBinding?.apply {
            tvFreeMarginValue.setTextIfChanged("--")
            tvFreeMarginPercent.setTextIfChanged("--")
            ivRisk.setImageResource(com.quavalor.vau.resources.R.drawable.ic_margin_low)
            tvFreeMarginPercent.setTextColorIfChanged(contentTertiary)
        }
    }

    /**
     * A null pair is ignored. When first is true the tip shows with an error border. The second
     * value is set as the tip text even when the tip is hidden.
     */
    fun updateLotsInvalid(pair: Pair<Boolean, String>?) {
        pair?.let {
            lotsBinding?.apply {
                tvLotsTips.visibility = if (it.first) View.VISIBLE else View.GONE
                tvLotsTips.text = it.second
                if (it.first) llInputLotsContainer.setBackgroundResource(com.quavalor.vau.resources.R.drawable.shape_border1_function_error_fill_primary_bg_secondary_r10)
                else llInputLotsContainer.setBackgroundResource(com.quavalor.vau.resources.R.drawable.shape_bg_secondary_r10)
            }
        }
    }

    /**
     * Updates the value, the percentage, its color and the risk icon, each from the same bean.
     */
    fun updateMarginUI(bean: KlineOneTapOrderBean) {   //更新保证金数据
        setFreeMargin(bean)
        setMarginLevel(bean)
        setMarginLevelColor(bean)
        setMarginRiskLevel(bean)
    }

    /**
     * Joins the value and currency, then applies thousand separators to the whole string. A null
     * result shows as empty text.
     */
    private fun setFreeMargin(bean: KlineOneTapOrderBean) {
        val cash1 = bean.freeMarginUi
        val strFreeMargin = (cash1 + " " + UserSession.currencyType()).asThousandWithPrefix(" ") ?: ""
        oneTapFreeMarginBinding?.tvFreeMarginValue?.setTextIfChanged(strFreeMargin)
    }

    /**
     * 设置保证金等级
     */
    private fun setMarginLevel(bean: KlineOneTapOrderBean) {
        // Shows "--" when the level is exactly 0.0 or the UI value is "--"; otherwise the UI value
        // with a percent sign.
        oneTapFreeMarginBinding?.tvFreeMarginPercent?.setTextIfChanged(if (bean.marginLevel == 0.0 || bean.marginLevelUi == "--") "--" else bean.marginLevelUi + "%")
    }

    /**
     * 设置保证金比例字体颜色
     */
    private fun setMarginLevelColor(bean: KlineOneTapOrderBean) {
        // Colors by band, treating compare == 1 as greater than. A "--" call or stop-out is read
        // as 0. Example with call 100 and stop-out 50: level 150 lies above 100 and at or below
        // 200, so warning; 250 is success; 80 and 40 are error. Zero is neutral.
        val marginLevel = bean.marginLevel.toString()
        val marginCall = if ("--" == bean.marginCall) "0" else bean.marginCall
        val marginStopOut = if ("--" == bean.marginStopOut) "0" else bean.marginStopOut
        //追加保证金 + 100
        val marginCallAddMinMarginLevel = DecimalMath.add2(bean.marginCall, "100")
        if (marginLevel.toDouble() == 0.00) {
            oneTapFreeMarginBinding?.tvFreeMarginPercent?.setTextColorIfChanged(contentTertiary)   //无风险
        } else if (DecimalMath.compare(marginLevel, marginCall) == 1 && DecimalMath.compare(marginLevel, marginCallAddMinMarginLevel) != 1) {
            oneTapFreeMarginBinding?.tvFreeMarginPercent?.setTextColorIfChanged(functionWarningContent)   //中度风险
        } else if (DecimalMath.compare(marginLevel, marginStopOut) == 1 && DecimalMath.compare(marginLevel, marginCall) != 1 || DecimalMath.compare(marginLevel, marginStopOut) != 1
        ) oneTapFreeMarginBinding?.tvFreeMarginPercent?.setTextColorIfChanged(functionErrorContent)   //高度风险
        else oneTapFreeMarginBinding?.tvFreeMarginPercent?.setTextColorIfChanged(functionSuccessContent)
    }

    /**
     * 设置风险等级图标
     */
    private fun setMarginRiskLevel(bean: KlineOneTapOrderBean) {

        // Same bands as the color method, but setting the icon. Both a zero level and a level
        // above call plus 100 show the low-risk icon.
        val marginLevel = bean.marginLevel.toString()
        val marginCall = bean.marginCall
        val marginStopOut = bean.marginStopOut
        //追加保证金 + 100
        val marginCallAddMinMarginLevel = DecimalMath.add2(bean.marginCall, "100")
        if (bean.marginLevel.toDouble() == 0.00) { //无风险
            oneTapFreeMarginBinding?.ivRisk?.setImageResource(com.quavalor.vau.resources.R.drawable.ic_margin_low)
        } else if (DecimalMath.compare(marginLevel, marginCall) == 1 && DecimalMath.compare(marginLevel, marginCallAddMinMarginLevel) != 1) {
            oneTapFreeMarginBinding?.ivRisk?.setImageResource(com.quavalor.vau.resources.R.drawable.ic_margin_medium)   //中度风险
        } else if (DecimalMath.compare(marginLevel, marginStopOut) == 1 && DecimalMath.compare(marginLevel, marginCall) != 1 || DecimalMath.compare(marginLevel, marginStopOut) != 1
        ) oneTapFreeMarginBinding?.ivRisk?.setImageResource(com.quavalor.vau.resources.R.drawable.ic_margin_high)   //高度风险
        else {
            oneTapFreeMarginBinding?.ivRisk?.setImageResource(com.quavalor.vau.resources.R.drawable.ic_margin_low)
        }
    }

    /**
     * Does nothing while the lots stub is not inflated. This is why the lots inflate callback
     * reapplies isBetSellEnable.
     */
    fun setLotsEnabled(enabled: Boolean) {
        val lotsColorWithAlpha = if (enabled) contentPrimary else contentContentDisabled
        val lotsTextColor = if (enabled) contentTertiary else contentContentDisabled
        val iconColor = if (enabled) contentQuaternary else contentContentDisabled

        lotsBinding?.apply {
            etLots.isEnabled = enabled
            etLots.setTextColor(lotsColorWithAlpha)
            tvLots.setTextColor(lotsTextColor)
            ivSub.imageTintList = ColorStateList.valueOf(iconColor)
            ivAdd.imageTintList = ColorStateList.valueOf(iconColor)
            ivSub.isEnabled = enabled
            ivAdd.isEnabled = enabled
        }
    }

    /**
     * Does nothing before bindHost. It is also called on detach with false to restore the
     * non-focused mode.
     */
    fun adjustSoftInput(hasFocus: Boolean) {
        activity?.window?.setSoftInputMode(if (hasFocus) ADJUST_RESIZE else KEYBOARD)
    }

    /**
     * A new popup is built on every call and destroyed on dismiss, so the click listeners below
     * are bound fresh each time.
     */
    fun showOrderStylePopup() {
        activity ?: return

        val popupWindow = AttachPopupWindow.AttachPopupWindowBuilder(activity!!)
            .hasShadowBg(false)
            .hasBlurBg(false)
            .onDismiss { updateSwitchArrowDown() }
            .onShow {
                updateSwitchArrowUp(it)
            }
            .hasNavigationBar(false)
            .hasStatusBar(false)
            .popupPosition(PopupPlacement.Top)
            .popupAnimation(PopupAnimStyle.ScrollAlphaFromBottom)
            .viewBinding(LayoutPopSwitchOrderTypeBinding::inflate)
            .atView(binding.tvSwitchOrderStyle)
            .offsetY(4.dpToPxInt())
            .isDestroyOnDismiss(true)
            .build()

        val contentViewBinding = popupWindow.contentViewBinding as LayoutPopSwitchOrderTypeBinding
        // The highlight follows the persisted switch, not the current visibility of the one-tap
        // group.
        if (SpManager.getOneTapOrderSwitch() == OneTapState.STANDARD.value){
            contentViewBinding.tvRegular.setTextColor(contentPrimary)
            contentViewBinding.tvRegular.background = shapeBgSecondaryR8
            contentViewBinding.tvOneTap.setTextColor(contentTertiary)
            contentViewBinding.tvOneTap.setBackground(null)
        }else {
            contentViewBinding.tvRegular.setTextColor(contentTertiary)
            contentViewBinding.tvRegular.setBackground(null)
            contentViewBinding.tvOneTap.setTextColor(contentPrimary)
            contentViewBinding.tvOneTap.background = shapeBgSecondaryR8
        }

        // Both options forward their choice to the host and close the popup. Closing it restores
        // the down arrow through onDismiss.
        contentViewBinding.tvRegular.setDebouncedClickListener {
            switchAction?.invoke(OneTapState.STANDARD)
            popupWindow.dismiss()
        }
        contentViewBinding.tvOneTap.setDebouncedClickListener {   //点击一键下单
            switchAction?.invoke(OneTapState.ONE_TAP)
            popupWindow.dismiss()
        }

        popupWindow.showDialog()
    }

    /**
     * Acts only once both stubs have inflated, whichever finished last. Without a listener it
     * stores a closure that reads the listener when it runs. That closure stays stored, so each
     * later call to setOnOneTapViewInflateListener runs the new listener at once.
     */
    fun invokeCompletedListener() {
        if (oneTapLotsViewInflateCompleted && freeMarginViewInflateCompleted) {
            buySellOrderViewOneTapInflateCompletedListener?.invoke() ?: run {
                invokeCompletedListenerAction =
                    { buySellOrderViewOneTapInflateCompletedListener?.invoke() }
            }
        }
    }

    /**
     * A height of 0 means the keyboard closed. Clearing focus there fires the focus listener,
     * which reformats the lots and resets the soft-input mode.
     */
    private fun onSoftInputHeightChanged(height: Int) {
        if (height == 0) {
            binding.vsPresetLots.visibility = View.GONE
            setMarginBottom(8)
            lotsBinding?.etLots?.clearFocus()
        } else {
            // Setting a ViewStub visible inflates it on first use, and afterwards forwards to the
            // inflated view.
            binding.vsPresetLots.visibility = View.VISIBLE
            val text = lotsBinding?.etLots?.text
            lotsBinding?.etLots?.setSelection(text?.length ?: 0)
            // With no presets the row is made visible but stays empty, and the bottom margin keeps
            // its previous value.
            if (quickLotsList.isNotEmpty()) {
                val inputLots = text.toString()
                val index = quickLotsList.indexOf(inputLots)
                adapter.setSelectedIndex(index)
                adapter.setList(quickLotsList)
                setMarginBottom(0)
            }
        }
    }

    //------------ ---------------------- start ------------ 工具方法 ------------- ----------------------------
    private fun setMarginBottom(pt: Int) {
        // The value is taken in dp. Reassigning the params requests a new layout.
        val params = layoutParams as? ViewGroup.MarginLayoutParams
        params ?: return
        params.bottomMargin = pt.dpToPxInt()
        setLayoutParams(params)
    }//------------ ---------------------- end  ------------ 工具方法 ----------------------------

    private fun updateSwitchArrowDown() {
        binding.tvSwitchOrderStyle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            arrowDown,
            null
        )
    }

    /**
     * Only the arrow changes; the popup binding passed in is not read.
     */
    private fun updateSwitchArrowUp(popupBinding: LayoutPopSwitchOrderTypeBinding) {
        binding.tvSwitchOrderStyle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            arrowUp,
            null
        )
    }

    //------------ ---------------------- start ------------ 生命周期 ------------- ----------------------------
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers the same listener instance that onDetachedFromWindow unregisters. Without a
        // bound activity, nothing is registered.
        activity?.let { KeyboardUtil.registerSoftInputChangeListener(it, softInputListener) }
    }

    override fun onDetachedFromWindow() {
        // Unregisters first and resets the soft-input mode before the superclass detach. The
        // vibrator is then cancelled and released.
        activity?.let { KeyboardUtil.unregisterSoftInputChangedListener(it, softInputListener) }
        adjustSoftInput(false)
        super.onDetachedFromWindow()
        vibrator?.cancel()
        vibrator = null
    }//------------ ---------------------- end  ------------ 生命周期 ------------- ----------------------------

    //------------ ---------------------- start ------------ 内部类 ------------- ----------------------------
    private inner class VolumeWatcher : SimpleTextWatcher() {
        /**
         * Limits digits first, so the host listener and the preset match both see the trimmed
         * text. An index of -1 means no preset matches.
         */
        override fun afterTextChanged(s: Editable?) {
            onVolumeTextChanged(s)
            cdlListener?.invoke()
            val inputLots = lotsBinding?.etLots?.text.toString()
            val index = quickLotsList.indexOf(inputLots)
            adapter.setSelectedIndex(index)
        }
    }
//------------ ---------------------- end  ------------ 内部类 ----------------------------

    data class ViewContainer(
        val llAsk: View, val tvAskTitle: TextView, val llBid: View, val tvBidTitle: TextView,
        val tvAsk: TextView, val tvSpread: TextView, val tvDisable: TextView,
        val tvBid: TextView, val bidAskGP: View
    )

    /**
     * Clears most host callbacks. etTouchAction, viewMoreClickAction and depositClickAction are
     * left in place.
     */
    fun releaseCallbacks() {
        invokeCompletedListenerAction = null
        cdlListener = null
        cdlAddSubListener = null
        bidClickAction = null
        askClickAction = null
        switchAction = null
        buySellOrderViewOneTapInflateCompletedListener = null
    }

    /**
     * Builds the tip as an asterisk, then the sentence, then the link text. The clickable span
     * covers the first place the link text appears in the combined string.
     */
    fun setupLeverageTip() { // 设置杠杆提示TextView
        val view_more = context.getString(com.quavalor.vau.language.R.string.this_product_uses_hedged_actual_final_execution)
        val view_more1 = context.getString(com.quavalor.vau.language.R.string.view_more)
        val tipStr = "*${view_more}${view_more1}"
        val spannableString = SpannableString(tipStr)
        val startIndex = tipStr.indexOf(view_more1)
        val endIndex = startIndex + view_more1.length

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewMoreClickAction?.invoke()
            }

            // The last assignment wins, so the link shows in the brand color with no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, android.R.color.transparent)
                ds.color = ThemeColors3.instance.brandContentColor()
                ds.isUnderlineText = false  // 去掉下划线
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.bottomAu2LeverageTipTv.text = spannableString
        // LinkMovementMethod is needed for the ClickableSpan to receive taps. The transparent
        // highlight removes the pressed background.
        binding.bottomAu2LeverageTipTv.movementMethod = LinkMovementMethod.getInstance()  // 设置并启用点击事件
        binding.bottomAu2LeverageTipTv.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)  // 取消高亮背景
    }

    /**
     * Only toggles visibility; the text was set once during init.
     */
    fun showAu2BottomLeverageTip(isShow: Boolean) {
        binding.bottomAu2LeverageTipTv.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
