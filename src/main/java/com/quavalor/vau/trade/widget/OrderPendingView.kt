/*
 * Shows and checks the price inputs of a pending order, in one of three layouts chosen by the view
 * model's trade type index: a text-only state, a single at-price field, or an at-price field plus
 * a stop-limit field. Both fields sit in ViewStubs. Inflating a stub binds a shared input layout
 * and sends its focus, text, plus and minus callbacks to handlers for that field. Product, side
 * and trade-type LiveData from the view model lead to updatePrice, which recomputes the reference
 * prices and then runs a display refresh. That refresh refills empty fields, reruns the min/max
 * checks and rewrites the hints. initViewModel must be called first, because every path reads
 * mViewModel through safe calls.
 */
package com.quavalor.vau.trade.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.R.drawable
import com.quavalor.vau.trade.databinding.OrderPendingViewBinding
import com.quavalor.vau.trade.databinding.VsOrderInputBinding
import com.quavalor.vau.trade.viewmodel.OrderViewModel
import java.math.RoundingMode
import unnamed.DecimalFormatUtils
import unnamed.DecimalMath
import unnamed.InputTextUtils
import unnamed.Logger4
import unnamed.ServerUrlConfig
import unnamed.TextHelper
import androidx.lifecycle.LifecycleOwner
import unnamed.integerOrDefault
import unnamed.normalizeNumberString
import unnamed.setTextIfChanged
import unnamed.stringOrDefault

@SuppressLint("NotifyDataSetChanged")
class OrderPendingView @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null,defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The getter logs a debug message when no model is set outside the test environment, but
     * returns the field either way. Callers use safe calls, so without a model most updates do
     * nothing and comparisons against it are false.
     */
    var mViewModel: OrderViewModel? = null
        get() {
            if (field == null && !ServerUrlConfig.isTestEnv()) {
                Logger4.logDebugWithTag("OrderViewModel","OpenOrderView 未初始化，请调用initOpenOrderView初始化",false)
            }
            return field
        }
    /**
     * These are re-entrancy guards. Writing formatted text back into a field fires onTextChanged
     * again, and these flags make that nested call return at once.
     */
    var isFormattingAtPrice = false
    var isFormattingStopPrice = false

    /**
     * Each binding stays null until its stub is first inflated. Every access is a safe call, so
     * updates aimed at a field that has not been inflated are skipped.
     */
    private var atPriceBinding: VsOrderInputBinding? = null
    private var stopLimitBinding: VsOrderInputBinding? = null

    private val mBinding by lazy { OrderPendingViewBinding.inflate(LayoutInflater.from(context), this) }

    private val strStopPrice by lazy { context.getString(R.string.old_stop_price) }

    //Limit Price
    private val strLimitPrice by lazy { context.getString(R.string.old_limit_price) }
    /**
     * These are the prefixes of the error line that showPriceBoundCheck writes, for example "<max
     * value> : 1.2345".
     */
    private val strMaxValue by lazy { context.getString(R.string.max_value) }
    private val strMinValue by lazy { context.getString(R.string.min_value) }

    /**
     * Holds the last product symbol that initPrice accepted. Switching to index 0 resets it to "",
     * so the next initPrice call with a non-empty symbol is treated as a new product and resets
     * the fields.
     */
    private var symbol: String? = ""
    /**
     * defaultAtPrice is both the bound for the at-price check and the base for the plus and minus
     * buttons. atPriceFormatted is the same value formatted with the model digits, and it is used
     * in hints and error text.
     */
    private var defaultAtPrice: String = ""
    private var atPriceFormatted: String = ""
    /**
     * The stop-limit reference comes from the at-price: the typed at-price, or defaultAtPrice when
     * that field is empty or flagged. See updatePrice.
     */
    private var defaultStopLimitPrice: String = ""
    private var stopLimitFormatted: String = ""

    /**
     * When true, the next showProductData overwrites the at-price field with defaultAtPrice.
     * initPrice sets it, and it is recomputed after each refill, so it stays true while no default
     * is available.
     */
    private var atPriceEmpty: Boolean = false
    /**
     * Remembers the last focus state of each field, so the bound checks can decide whether the
     * hint line and the selected state should show after an error clears.
     */
    private var atPriceFocused: Boolean = false
    private var stopLimitFocused: Boolean = false

    /**
     * Listeners must be registered before either stub becomes visible. Otherwise inflation would
     * not bind the field and its binding would stay null. Touching mBinding here also inflates the
     * root layout into this view.
     */
    init {
        initListener()
    }

    /**
     * Returns the current field text, or "" before the stub is inflated. As a result, blank checks
     * treat a missing field as empty.
     */
    private val atPrice: String get() = atPriceBinding?.orderInputView?.inputText ?: ""

    private val stopLimitPrice: String get() = stopLimitBinding?.orderInputView?.inputText ?: ""

    /**
     * Observers are registered only when a model is set. Any LiveData the model leaves null is
     * skipped.
     */
    private fun observeViewModel(owner: LifecycleOwner) {
        mViewModel?.let { vm ->
            vm.refreshProductDataLiveData?.observe(owner) { data ->
                onProductDataChanged(data)
            }
            vm.buyOrSellChangeLiveData?.observe(owner) { type ->
                onBuyOrSellChanged(type)
            }
            vm.tradeTypeChangeLiveData?.observe(owner) { index ->
                onTradeTypeChanged(index)
            }
        }
    }

    private fun onProductDataChanged(data: ShareProductData?) {
        // Null product data is ignored. Otherwise the reference prices are recomputed and the
        // layout is refreshed.
        data ?: return
        requestPriceUpdate()
    }

    private fun onBuyOrSellChanged(type: String?) {
        type ?: return
        // A side change can flip the comparison direction, so prices are recomputed before the
        // display and hints are refreshed.
        updatePrice {
            refreshDisplay()
        }
    }

    private fun onTradeTypeChanged(integer: Int?) {
        integer ?: return
        // Index 0 shows only the pending text and clears symbol. Indices 1 and 2 show the at-price
        // field, titled limit price or stop price. Index 3 also shows the stop-limit field. Making
        // a ViewStub visible inflates it the first time, and the inflate listener runs during that
        // call, so atPriceBinding exists before its title is set.
        when (integer) {
            0 -> {
                symbol = ""
                mBinding.tvPending.visibility = View.VISIBLE
                mBinding.vsAtPrice.visibility = View.GONE
                mBinding.vsStopLimit.visibility = View.GONE
            }
            1 -> {
                mBinding.tvPending.visibility = View.GONE
                mBinding.vsAtPrice.visibility = View.VISIBLE
                mBinding.vsStopLimit.visibility = View.GONE
                atPriceBinding?.orderInputView?.inputTitleText = strLimitPrice
            }
            2 -> {
                mBinding.tvPending.visibility = View.GONE
                mBinding.vsAtPrice.visibility = View.VISIBLE
                mBinding.vsStopLimit.visibility = View.GONE
                atPriceBinding?.orderInputView?.inputTitleText = strStopPrice
            }
            3 -> {
                mBinding.tvPending.visibility = View.GONE
                mBinding.vsAtPrice.visibility = View.VISIBLE
                mBinding.vsStopLimit.visibility = View.VISIBLE
                atPriceBinding?.orderInputView?.inputTitleText = strStopPrice
            }
            else -> {}
        }
        // This also runs for unknown indices, which leave the layout unchanged but still recompute
        // prices.
        updatePrice {
            refreshAtPriceEmpty()
        }
    }

    /** 当价格更新的时候，根据 atPriceEmpty 标记值来更新 */
    private fun refreshAtPriceEmpty() {
        // Refills the field first and then records whether it is still blank. A field with no
        // default to fill stays flagged for the next refresh.
        refreshDisplay()
        atPriceEmpty = atPrice.isBlank()
    }

    private fun onAtPriceInflated(stub: ViewStub, inflated: View) {
        // Runs once per stub, when it is inflated. It keeps the binding and routes every input
        // callback of this field to the at-price handlers.
        atPriceBinding = VsOrderInputBinding
            .bind(inflated).apply {
            orderInputView.onFocus = { focused ->
                onAtPriceFocusChanged(focused)
            }
            orderInputView.onTextChanged = { editable ->
                onAtPriceTextChanged(editable)
            }
            orderInputView.onSubClick = { str ->
                onAtPriceSubClick(str)
            }
            orderInputView.onAddClick = { str ->
                onAtPriceAddClick(str)
            }
        }
    }

    private fun onAtPriceFocusChanged(focused: Boolean) {
        atPriceBinding?.orderInputView?.apply {
            isSelected = focused
            // On focus loss the text is rewritten with FLOOR rounding to the decimal places that
            // TextHelper.decimalPlaces returns. If that is 2, then 1.239 becomes 1.23, not 1.24.
            if (!focused) {
                // 失去焦点的时候，按照格式化小数位来显示
                if(atPrice.isNotBlank()) {
                    etInputValue = DecimalFormatUtils.formatDecimal(
                        atPrice,
                        TextHelper.decimalPlaces(atPrice, mViewModel?.digits.integerOrDefault()),
                        RoundingMode.FLOOR
                    )
                }
            }
        }
        atPriceFocused = focused
        // The hint line shows only while the field has focus and no bound error tip is visible.
        // INVISIBLE keeps its space in the layout, so the field does not jump.
        atPriceBinding?.tvTransfer?.visibility = if (focused && atPriceBinding?.tvPendingTip?.visibility != View.VISIBLE) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        // Must come after the visibility is set, because updateAtPriceHint returns early unless
        // the hint line is visible.
        updateAtPriceHint()
    }

    private fun onAtPriceTextChanged(editable: Editable) {
        atPriceBinding?.orderInputView ?: return
        // Ignores the text-change event caused by the write-back below, so formatting happens only
        // once per user edit.
        if (isFormattingAtPrice) {
            return
        }
        isFormattingAtPrice = true
        atPriceBinding?.orderInputView?.apply {
            // The cursor position is captured before the text is replaced, so updateInputText can
            // place the cursor again.
            val originalSelectIndex = selectIndex
            val newText = formatInput(editable)
            InputTextUtils.updateInputText(
                this,
                editable,
                newText,
                originalSelectIndex
            )
            // Pushes the field text, read after the formatted text has been written back, to the
            // model.
            mViewModel?.atPriceInput = inputText
            isFormattingAtPrice = false
        }
    }

    private fun onAtPriceSubClick(str: String) {
        subtractAtPrice(str)
        // Index 2 is traced as StopPrice. Every other index, including 3, is traced as LimitPrice.
        mViewModel?.traceAppContractSymbolClick(if (mViewModel?.tradeTypeIndex == 2) "StopPrice" else "LimitPrice")
    }

    private fun onAtPriceAddClick(str: String) {
        addAtPrice(str)
        mViewModel?.traceAppContractSymbolClick(if (mViewModel?.tradeTypeIndex == 2) "StopPrice" else "LimitPrice")
    }

    private fun onStopLimitInflated(stub: ViewStub, inflated: View) {
        stopLimitBinding = VsOrderInputBinding.bind(inflated).apply {
            // The stop-limit field is always titled with the limit price string, whatever the
            // trade type.
            orderInputView.inputTitleText = this@OrderPendingView.context.getString(R.string.old_limit_price)
            orderInputView.onFocus = { focused ->
                onStopLimitFocusChanged(focused)
            }
            orderInputView.onTextChanged = { editable ->
                onStopLimitTextChanged(editable)
            }
            orderInputView.onSubClick = { str ->
                onStopLimitSubClick(str)
            }
            orderInputView.onAddClick = { str ->
                onStopLimitAddClick(str)
            }
        }
    }

    private fun onStopLimitFocusChanged(focused: Boolean) {
        stopLimitBinding?.orderInputView?.apply {
            isSelected = focused
            if (!focused) {
                // 失去焦点的时候，按照格式化小数位来显示
                if(stopLimitPrice.isNotBlank()) {
                    etInputValue = DecimalFormatUtils.formatDecimal(
                        stopLimitPrice,
                        TextHelper.decimalPlaces(stopLimitPrice, mViewModel?.digits.integerOrDefault()),
                        RoundingMode.FLOOR
                    )
                }
            }
        }
        stopLimitFocused = focused
        stopLimitBinding?.tvTransfer?.visibility = if (focused && stopLimitBinding?.tvPendingTip?.visibility != View.VISIBLE) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        updateStopLimitHint()
    }

    private fun onStopLimitTextChanged(editable: Editable) {
        stopLimitBinding?.orderInputView ?: return
        if (isFormattingStopPrice) {
            return
        }
        isFormattingStopPrice = true
        stopLimitBinding?.orderInputView?.apply {
            val selectIndex = selectIndex
            val newText = formatInput(editable)
            InputTextUtils.updateInputText(
                this,
                editable,
                newText,
                selectIndex
            )
            mViewModel?.stopLimitPriceInput = inputText
            isFormattingStopPrice = false
        }
    }

    private fun onStopLimitSubClick(str: String) {
        subtractStopLimitPrice(str)
        // Both stop-limit buttons are always traced as StopPrice.
        mViewModel?.traceAppContractSymbolClick("StopPrice")
    }

    private fun onStopLimitAddClick(str: String) {
        addStopLimitPrice(str)
        mViewModel?.traceAppContractSymbolClick("StopPrice")
    }

    fun requestPriceUpdate() {
        // Index 0 has no input fields, so there is nothing to recompute.
        if (mViewModel?.tradeTypeIndex == 0) {
            return
        }
        updatePrice {
            refreshLayout()
        }
    }

    private fun refreshLayout() {
        // Refills the at-price field only when it is flagged, then checks only the fields whose
        // stubs are visible. Hints come last. A failed check hides the hint line, and the hint
        // updates then return early.
        if (atPriceEmpty) {
            refreshDisplay()
            atPriceEmpty = atPrice.isBlank()
        }

        if (mBinding.vsAtPrice.visibility == View.VISIBLE) {
            updateAtPriceCheck()
        }

        if (mBinding.vsStopLimit.visibility == View.VISIBLE) {
            updateStopLimitCheck()
        }

        updateHints()
    }

    fun updateAtPriceHint() {
        val tvTransfer = atPriceBinding?.tvTransfer
        // Skips work while the hint line exists but is hidden. Without a binding, tvTransfer is
        // null and the final write does nothing.
        if (tvTransfer != null && tvTransfer.visibility != View.VISIBLE) {
            return
        }
        // The hint states the same direction that updateAtPriceCheck enforces. With tradeType "1",
        // index 1 shows "≥" and the other indices show "≤". For any other tradeType the directions
        // are reversed.
        val atPriceHintText = if (mViewModel?.tradeType == "1") {
            if (mViewModel?.tradeTypeIndex == 1) {
                "$strLimitPrice ≥ $atPriceFormatted"
            } else {
                "$strStopPrice ≤ $atPriceFormatted"
            }
        } else {
            if (mViewModel?.tradeTypeIndex == 1) {
                "$strLimitPrice ≤ $atPriceFormatted"
            } else {
                "$strStopPrice ≥ $atPriceFormatted"
            }
        }
        atPriceBinding?.tvTransfer?.setTextIfChanged(atPriceHintText)
    }

    fun updateStopLimitHint() {
        val tvTransfer = stopLimitBinding?.tvTransfer
        if (tvTransfer != null && tvTransfer.visibility != View.VISIBLE) {
            return
        }
        // The direction follows updateStopLimitCheck: "≥" with tradeType "1", "≤" otherwise.
        val stopLimitPriceHintText = if (mViewModel?.tradeType == "1") {
            "$strLimitPrice ≥ $stopLimitFormatted"
        } else {
            "$strLimitPrice ≤ $stopLimitFormatted"
        }
        stopLimitBinding?.tvTransfer?.setTextIfChanged(stopLimitPriceHintText)
    }

    fun refreshDisplay() {
        if (mViewModel?.tradeTypeIndex == 0){
            return
        }
        showProductData()
        updateHints()
    }

    fun updateHints() {
        updateAtPriceHint()
        updateStopLimitHint()
    }

    private fun showProductData() {
        // The at-price field is refilled only when it is flagged and a default exists. In index 3
        // the stop-limit field is refilled when the at-price was flagged or the stop-limit text is
        // blank, so a product change repopulates both fields.
        if (atPriceEmpty && defaultAtPrice.isNotEmpty()) {
            atPriceBinding?.orderInputView?.etInputValue = defaultAtPrice
            atPriceBinding?.orderInputView?.showEtInput(true)
        }
        if (mViewModel?.tradeTypeIndex == 3 &&
            (atPriceEmpty || stopLimitPrice.isBlank()) &&
            defaultStopLimitPrice.isNotEmpty()) {
            stopLimitBinding?.orderInputView?.etInputValue = defaultStopLimitPrice
            stopLimitBinding?.orderInputView?.showEtInput(true)
        }
    }

    fun updatePrice(function: (() -> Unit)? = null) {
        // Reference prices are recomputed outside index 0 only, but the callback always runs.
        // Without a model, formatPrice receives -1 digits.
        if (mViewModel?.tradeTypeIndex != 0) {
            defaultAtPrice = stringOrDefault(
                mViewModel?.defaultAtPrice
            )
            atPriceFormatted = DecimalFormatUtils.formatPrice(
                defaultAtPrice,
                mViewModel?.digits ?: -1
            )
            // The stop-limit reference follows what the user typed: getStopLimitPrice receives the
            // typed at-price, or defaultAtPrice while the field is blank or flagged.
            defaultStopLimitPrice = stringOrDefault(
                mViewModel?.getStopLimitPrice(
                    if (atPriceEmpty || atPrice.isBlank()) {
                        defaultAtPrice
                    } else {
                        atPrice
                    }
                )
            )
            stopLimitFormatted = DecimalFormatUtils.formatPrice(
                defaultStopLimitPrice,
                mViewModel?.digits ?: -1
            )
        }

        function?.invoke()
    }

    fun addAtPrice(str: String) {
        // The view model computes the next at-price from the button argument and the at-price
        // reference, then writes the result into the field. The write fires onTextChanged, which
        // formats it.
        atPriceBinding?.orderInputView?.etInputValue = stringOrDefault(
            mViewModel?.addPendingPrice(
                str,
                defaultAtPrice
            )
        )
    }

    fun addStopLimitPrice(str: String) {
        // Works like addAtPrice, but uses the stop-limit reference price.
        stopLimitBinding?.orderInputView?.etInputValue = stringOrDefault(
            mViewModel?.addPendingPrice(
                str,
                defaultStopLimitPrice
            )
        )
    }

    fun subtractAtPrice(str: String) {
        atPriceBinding?.orderInputView?.etInputValue = stringOrDefault(
            mViewModel?.subPendingPrice(
                str,
                defaultAtPrice
            )
        )
    }

    fun subtractStopLimitPrice(str: String) {
        stopLimitBinding?.orderInputView?.etInputValue = stringOrDefault(
            mViewModel?.subPendingPrice(
                str,
                defaultStopLimitPrice
            )
        )
    }

    fun updateAtPriceCheck() {
        // With tradeType "1", index 1 checks the minimum and the other indices check the maximum.
        // Otherwise the mapping is reversed, so the error matches the hint direction.
        if (mViewModel?.tradeType == "1") {
            if (mViewModel?.tradeTypeIndex == 1) {
                checkAtPriceMin()
            } else {
                checkAtPriceMax()
            }
        } else {
            if (mViewModel?.tradeTypeIndex == 1) {
                checkAtPriceMax()
            } else {
                checkAtPriceMin()
            }
        }
    }

    fun formatInput(s: Editable): String {
        // Commas are removed before counting digits. The result has no thousands separators, and
        // empty input gives "".
        var content = s.toString().replace(",", "")

        if (content.isEmpty()) return ""

        val stringBuilder = SpannableStringBuilder(content)
        if (content.contains(".")) {
            val pointIndex = content.indexOf(".")
            val afterPount = content.length - pointIndex - 1
            // If there are more fraction digits than the model allows, the extra digits are cut.
            // With 2 digits, "1.2345" loses indices 4 to 6 and becomes "1.23".
            if (afterPount > mViewModel?.digits.integerOrDefault()) {
                val endIndex = content.length
                if (endIndex <= stringBuilder.length) {
                    stringBuilder.delete(mViewModel?.digits.integerOrDefault() + pointIndex + 1, endIndex)
                }
            }

            // With a point at index 10, the character just before the point is deleted.
            // "1234567890.5" loses index 9 and becomes "123456789.5".
            if (pointIndex > 9) {
                val length = s.length
                if (pointIndex - 1 in 0..length && pointIndex in 0..s.length) {
                    stringBuilder.delete(pointIndex - 1, pointIndex)
                }
            }
        } else {
            // Without a point, the integer is cut to 9 characters. "1234567890" becomes
            // "123456789".
            if (content.length > 9) {
                stringBuilder.delete(9, content.length)
            }
        }
        // Both checks read the field text as it is now, which is the edit before this formatting
        // is written back.
        updateAtPriceCheck()
        updateStopLimitCheck()
        return stringBuilder.toString().normalizeNumberString()
    }

    fun checkAtPriceMax() {
        showPriceBoundCheck(
            binding = atPriceBinding,
            price = atPrice,
            bound = defaultAtPrice,
            formatted = atPriceFormatted,
            focused = atPriceFocused,
            isMax = true
        )
    }

    fun checkAtPriceMin() {
        showPriceBoundCheck(
            binding = atPriceBinding,
            price = atPrice,
            bound = defaultAtPrice,
            formatted = atPriceFormatted,
            focused = atPriceFocused,
            isMax = false
        )
    }

    fun showPriceBoundCheck(
        binding: VsOrderInputBinding?,
        price: String,
        bound: String,
        formatted: String,
        focused: Boolean,
        isMax: Boolean,
    ) {
        // An error shows when compare returns 1 for a max check or -1 for a min check. For
        // example, a max check with bound 100 and price 101 shows "<max value> : 100".
        val compared = DecimalMath.compare(price, bound)
        val shouldShowError = if (isMax) compared == 1 else compared == -1

        if (shouldShowError) {
            // In the error state the tip replaces the hint line and the field gets the error
            // border. The early return leaves isSelected unchanged.
            binding?.tvPendingTip?.setTextIfChanged("${if (isMax) strMaxValue else strMinValue} : $formatted")
            binding?.tvTransfer?.visibility = View.INVISIBLE
            binding?.tvPendingTip?.visibility = View.VISIBLE
            binding?.orderInputView?.background = ContextCompat.getDrawable(
                context,
                drawable.shape_stroke_function_error_border_solid_container_bg_default_r10
            )
            return
        }

        // When there is no error, the tip is removed, the normal background comes back, and the
        // hint line and selected state follow the stored focus.
        binding?.tvTransfer?.visibility = if (focused) View.VISIBLE else View.INVISIBLE
        binding?.tvPendingTip?.visibility = View.GONE
        binding?.orderInputView?.background = ContextCompat.getDrawable(context, drawable.select_open_order_et_bg)
        binding?.orderInputView?.isSelected = focused
    }


    fun updateStopLimitCheck() {
        // With tradeType "1" the stop-limit field must not go below its reference. Otherwise it
        // must not go above it.
        if (mViewModel?.tradeType == "1") {
            checkStopLimitMin()
        } else {
            checkStopLimitMax()
        }
    }

    fun checkStopLimitMax() {
        showPriceBoundCheck(
            binding = stopLimitBinding,
            price = stopLimitPrice,
            bound = defaultStopLimitPrice,
            formatted = stopLimitFormatted,
            focused = stopLimitFocused,
            isMax = true
        )
    }

    fun checkStopLimitMin() {
        showPriceBoundCheck(
            binding = stopLimitBinding,
            price = stopLimitPrice,
            bound = defaultStopLimitPrice,
            formatted = stopLimitFormatted,
            focused = stopLimitFocused,
            isMax = false
        )
    }

    fun clearEtFocus() {
        // Clears focus on both fields. Each losing field then runs its focus handler, which
        // formats its text.
        stopLimitBinding?.orderInputView?.clearEtFocus()
        atPriceBinding?.orderInputView?.clearEtFocus()
    }

    fun initPrice(data: ShareProductData?) {
        data ?: return
        // Only a change of symbol resets the fields: the stop-limit text is cleared and the
        // at-price is flagged for refill. Repeated calls with the same symbol do nothing.
        if (symbol != data.symbol) {
            symbol = data.symbol
            stopLimitBinding?.orderInputView?.etInputValue = ""
            atPriceEmpty = true
            requestPriceUpdate()
        }
    }

    fun initViewModel(model: OrderViewModel, owner: LifecycleOwner) {
        // Observers attach to the given owner's lifecycle, so LiveData updates arrive only while
        // that owner is active.
        mViewModel = model
        observeViewModel(owner)
    }

    fun isAtPriceValid(): Boolean{
        // Index 0 needs no price and is always valid. Otherwise the at-price must have no error
        // tip, a visible input and non-blank text. A stub that was never inflated fails the
        // visibility test.
        if (mViewModel?.tradeTypeIndex != 0) {
            if (atPriceBinding?.tvPendingTip?.visibility != View.VISIBLE &&
                atPriceBinding?.orderInputView?.visibility == View.VISIBLE &&
                atPrice.isNotBlank()
            ){
                return true
            }
            return false
        }
        return true
    }

    fun isStopLimitPriceValid(): Boolean{
        // The stop-limit price is checked only in index 3. Every other index passes.
        if (mViewModel?.tradeTypeIndex == 3) {
            if (stopLimitBinding?.tvPendingTip?.visibility != View.VISIBLE &&
                stopLimitBinding?.orderInputView?.visibility == View.VISIBLE &&
                stopLimitPrice.isNotBlank()
            ){
                return true
            }
            return false
        }
        return true
    }

    fun showAtPriceInputView(){
            atPriceBinding?.orderInputView?.showInputView()
    }

    fun showStopLimitInputView(){
        stopLimitBinding?.orderInputView?.showInputView()
    }

    private fun initListener() {
        // Each stub fires its listener once, on first inflation, which is when its binding is
        // created.
        mBinding.vsAtPrice.setOnInflateListener { stub, view ->
            onAtPriceInflated(stub, view)
        }
        mBinding.vsStopLimit.setOnInflateListener { stub, view ->
            onStopLimitInflated(stub, view)
        }
    }
}
