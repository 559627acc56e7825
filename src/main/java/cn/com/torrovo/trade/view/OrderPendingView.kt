/*
 * Renders the pending-order price inputs for an order screen: a market layout for trade type index
 * 0, one price input for indices 1 and 2, and a second stop-limit input for index 3, each inflated
 * lazily from a stub. After initViewModel, LiveData from OrderViewModel drives the flow. A trade
 * type or side change recomputes the default prices through updatePriceDefaults and refills inputs
 * that need it. A product refresh recomputes the defaults and revalidates the inputs. Each
 * keystroke passes through filterDecimalInput, is stored in the view model, and re-runs the
 * min/max checks that recolour the field and show a range message. The atPriceBlank flag and the
 * cached defaults are the state these paths share.
 */
package cn.com.torrovo.trade.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.quavalor.vau.home.MainActivity
import cn.com.torrovo.R
import cn.com.torrovo.data.init.ShareProductData
import cn.com.torrovo.trade.viewmodel.OrderViewModel
import com.quavalor.vau.trade.databinding.OrderPendingViewBinding
import unnamed.OrderPriceInputBinding
import unnamed.compareNumber
import unnamed.formatDigits
import unnamed.formatNumber
import unnamed.toIntOrDefault
import unnamed.toStringOrDefault

/**
 * A view model must be supplied through initViewModel before any public method runs, because
 * nearly every path reads mViewModel.
 */
@SuppressLint("NotifyDataSetChanged")
class OrderPendingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent attaches the layout as children; the first access happens in
     * init, so inflation runs during construction.
     */
    private val binding by lazy { OrderPendingViewBinding.inflate(LayoutInflater.from(context), this) }

    private val strStopPrice by lazy { context.getString(R.string.stop_price) }
    private val strLimitPrice by lazy { context.getString(R.string.limit_price) }
    private val strMaxValue by lazy { context.getString(R.string.max_value) }
    private val strMinValue by lazy { context.getString(R.string.min_value) }

    /**
     * Normal backgrounds for the two inputs; strokeBackground replaces them while a value is out
     * of range.
     */
    private val atPriceBackground by lazy { ContextCompat.getDrawable(context, R.drawable.select_open_order_et_bg) }
    private val stopLimitBackground by lazy { ContextCompat.getDrawable(context, R.drawable.select_open_order_et_bg) }
    private val strokeBackground by lazy { ContextCompat.getDrawable(context, R.drawable.draw_shape_stroke_cf44040_solid_c0a1e1e1e_c262930_r6) }

    private lateinit var viewModel: OrderViewModel
    /**
     * Throws a RuntimeException until initViewModel has assigned the view model, so early callers
     * fail at once with a message.
     */
    var mViewModel: OrderViewModel
        get() = run { if (::viewModel.isInitialized) viewModel else throw RuntimeException("OpenOrderView 未初始化，请调用initOpenOrderView初始化") }
        set(value) { viewModel = value }

    /**
     * Current text of each input, or an empty string while its stub is not inflated, so blank
     * checks treat an uninflated input as empty.
     */
    private val atPriceInput get() = atPriceBinding?.inputView?.getInputText() ?: ""
    private val stopLimitPriceInput get() = stopLimitBinding?.inputView?.getInputText() ?: ""

    /**
     * Last product symbol seen by onProductChanged; it is cleared on switching to index 0, so the
     * next product event counts as a change.
     */
    private var symbol: String = ""

    /**
     * defaultAtPrice is the raw reference price from the view model and atPriceLimit is its
     * digit-formatted form shown in labels; the stop-limit pair works the same way.
     */
    private var defaultAtPrice: String = ""
    private var atPriceLimit: String = ""

    private var defaultStopLimitPrice: String = ""
    private var stopLimitPriceLimit: String = ""

    /**
     * True when the at-price input should be refilled with the default; set by a product change,
     * and updated from the input's blankness after a trade type change or refill.
     */
    private var atPriceBlank = false

    /**
     * Null until the matching stub inflates, so every access is null-safe.
     */
    private var atPriceBinding: OrderPriceInputBinding? = null
    private var stopLimitBinding: OrderPriceInputBinding? = null

    init {
        setupInflateListeners()
    }

    /**
     * Uses the host as the lifecycle owner, so the view's context must be a MainActivity or the
     * cast throws.
     */
    private fun observeLiveData() {
        with(mViewModel) {
            refreshProductDataLiveData?.observe(context as MainActivity) { productData ->
                if (productData != null) {
                    refreshPricesAsync()
                }
            }
            // A side change keeps the current trade type but recomputes the defaults, then refills
            // flagged inputs and redraws the labels.
            buyOrSellChangeLiveData?.observe(context as MainActivity) {
                if (it != null) {
                    updatePriceDefaults {
                        refreshPriceState()
                    }
                }
            }
            // Index 0 shows the market layout, 1 and 2 show one price input titled limit or stop,
            // and 3 adds the stop-limit input; inputs are reset before the defaults are
            // recomputed.
            tradeTypeChangeLiveData?.observe(context as MainActivity) {
                if (it != null) {
                    if (it == 0) {
                        symbol = ""
                        binding.marketLayout.isVisible = true
                        binding.atPriceStub.isVisible = false
                        binding.stopLimitStub.isVisible = false
                    } else if (it == 1) {
                        binding.marketLayout.isVisible = false
                        // Making a stub visible inflates it on first use, which runs its inflate
                        // listener and sets the binding before the lines below use it.
                        binding.atPriceStub.isVisible = true
                        binding.stopLimitStub.isVisible = false
                        atPriceBinding?.inputView?.setInputTitleText(strLimitPrice)
                        atPriceBinding?.inputView?.resetInput()
                    } else if (it == 2) {
                        binding.marketLayout.isVisible = false
                        binding.atPriceStub.isVisible = true
                        binding.stopLimitStub.isVisible = false
                        atPriceBinding?.inputView?.setInputTitleText(strStopPrice)
                        atPriceBinding?.inputView?.resetInput()
                    } else if (it == 3) {
                        binding.marketLayout.isVisible = false
                        binding.atPriceStub.isVisible = true
                        binding.stopLimitStub.isVisible = true
                        atPriceBinding?.inputView?.setInputTitleText(strStopPrice)
                        atPriceBinding?.inputView?.resetInput()
                        stopLimitBinding?.inputView?.resetInput()
                    }
                    // refreshPriceState refills inputs only if atPriceBlank was already true; the
                    // flag is then set from the input so later refreshes know whether to refill.
                    updatePriceDefaults {
                        refreshPriceState()
                        atPriceBlank = atPriceInput.isBlank()
                    }
                }
            }
        }
    }

    /**
     * Valid when no range message is shown and the input is visible and non-blank; index 0 skips
     * the check. An uninflated stub gives null for rangeTextView, which is not equal to false, so
     * the input counts as invalid.
     */
    fun isAtPriceInputValid(): Boolean {
        return if (mViewModel.tradeTypeIndex != 0) {
            atPriceBinding?.rangeTextView?.isVisible == false && atPriceBinding?.inputView?.isVisible == true && !atPriceInput.isBlank()
        } else {
            //市价
            true
        }
    }

    /**
     * Same rule for the stop-limit input, applied only for index 3.
     */
    fun isStopLimitInputValid(): Boolean {
        return if (mViewModel.tradeTypeIndex == 3) {
            stopLimitBinding?.rangeTextView?.isVisible == false && stopLimitBinding?.inputView?.isVisible == true && !stopLimitPriceInput.isBlank()
        } else {
            true
        }
    }

    /**
     * Skipped for index 0, which has no price inputs; otherwise recomputes the defaults and
     * finishes in onRefreshComplete.
     */
    fun refreshPricesAsync() {
        if (mViewModel.tradeTypeIndex != 0) {
            updatePriceDefaults {
                onRefreshComplete()
            }
        }
    }

    /**
     * Fills inputs marked for defaults and refreshes the formula labels; nothing happens for index
     * 0.
     */
    fun refreshPriceState() {
        if (mViewModel.tradeTypeIndex != 0) {
            restoreInputValues()
            refreshBoundTexts()
        }
    }

    fun refreshBoundTexts() {
        updateAtPriceRangeLabel()
        updateStopLimitRangeLabel()
    }

    /**
     * The view model receives the step and defaultAtPrice and returns the new value, which is
     * written into the input as a string; the other three step methods work the same way for their
     * own input and default.
     */
    fun subAtPrice(step: String) {
        val newVal = mViewModel.subPendingPrice(step, defaultAtPrice)
        atPriceBinding?.inputView?.setEtInputValue(newVal.toStringOrDefault())
    }

    fun addAtPrice(step: String) {
        val newVal = mViewModel.addPendingPrice(step, defaultAtPrice)
        atPriceBinding?.inputView?.setEtInputValue(newVal.toStringOrDefault())
    }

    fun subStopLimitPrice(step: String) {
        val newVal = mViewModel.subPendingPrice(step, defaultStopLimitPrice)
        stopLimitBinding?.inputView?.setEtInputValue(newVal.toStringOrDefault())
    }

    fun addStopLimitPrice(step: String) {
        val newVal = mViewModel.addPendingPrice(step, defaultStopLimitPrice)
        stopLimitBinding?.inputView?.setEtInputValue(newVal.toStringOrDefault())
    }


    // -------------------- UI updates --------------------

    private fun setupInflateListeners() {
        // Binds each stub's views once on inflation and wires focus, typing and the step buttons.
        binding.atPriceStub.setOnInflateListener { _, view ->
            atPriceBinding = OrderPriceInputBinding.bind(view)

            atPriceBinding?.inputView?.setOnFocus { hasFocus ->
                atPriceBinding?.inputView?.setSelected(hasFocus)
                // On losing focus, a non-blank entry is reformatted to the view model's digit
                // count.
                if (!hasFocus && !atPriceInput.isBlank()) {
                    atPriceBinding?.inputView?.setEtInputValue(
                        atPriceInput.formatNumber(mViewModel.digits.toIntOrDefault(), false)
                    )
                }
                atPriceFocused = hasFocus
                // The formula hint shows only while the input is focused and no range message is
                // visible; the label is refreshed right after, since it is skipped while hidden.
                atPriceBinding?.formulaTextView?.isInvisible = !hasFocus || atPriceBinding?.rangeTextView?.isVisible == true
                updateAtPriceRangeLabel()
            }

            atPriceBinding?.inputView?.setOnTextChanged {
                // Each edit is trimmed by filterDecimalInput before the text is stored in the view
                // model.
                mViewModel.setAtPriceInput(filterDecimalInput(it).toString())
            }

            atPriceBinding?.inputView?.setOnSubClick {
                subAtPrice(it)
            }

            atPriceBinding?.inputView?.setOnAddClick {
                addAtPrice(it)
            }
        }

        binding.stopLimitStub.setOnInflateListener { _, view ->
            stopLimitBinding = OrderPriceInputBinding.bind(view)
            stopLimitBinding?.inputView?.setInputTitleText(context.getString(R.string.limit_price))

            stopLimitBinding?.inputView?.setOnFocus { hasFocus ->
                stopLimitBinding?.inputView?.setSelected(hasFocus)
                if (!hasFocus && !stopLimitPriceInput.isBlank()) {
                    stopLimitBinding?.inputView?.setEtInputValue(
                        stopLimitPriceInput.formatNumber(mViewModel.digits.toIntOrDefault(), false)
                    )
                }
                stopLimitFocused = hasFocus
                stopLimitBinding?.formulaTextView?.isInvisible = !hasFocus || stopLimitBinding?.rangeTextView?.isVisible == true
                updateStopLimitRangeLabel()
            }

            stopLimitBinding?.inputView?.setOnTextChanged {
                mViewModel.setStopLimitPriceInput(filterDecimalInput(it).toString())
            }

            stopLimitBinding?.inputView?.setOnSubClick {
                subStopLimitPrice(it)
            }

            stopLimitBinding?.inputView?.setOnAddClick {
                addStopLimitPrice(it)
            }
        }
    }

    /**
     * Focus flags read by the min/max checks to restore the selected state and to decide whether
     * the formula hint shows.
     */
    private var atPriceFocused = false
    private var stopLimitFocused = false

    /**
     * After the defaults refresh, refills flagged inputs, then revalidates each visible input
     * against the new limits and redraws the labels.
     */
    private fun onRefreshComplete() {
        if (atPriceBlank) {
            refreshPriceState()
            // Once the input holds a value the flag clears, so later price refreshes stop
            // overwriting what the user typed.
            atPriceBlank = atPriceInput.isBlank()
        }
        if (binding.atPriceStub.isVisible) {
            updateAtPriceView()
        }

        if (binding.stopLimitStub.isVisible) {
            updateStopLimitView()
        }

        refreshBoundTexts()
    }

    /**
     * endFlow runs even for index 0, where the defaults stay unchanged. The stop-limit default is
     * derived from the typed at-price, or from defaultAtPrice when that input is blank or flagged.
     */
    fun updatePriceDefaults(endFlow: (() -> Unit)?) {
        if (mViewModel.tradeTypeIndex != 0) {
            defaultAtPrice = mViewModel.defaultAtPrice.toStringOrDefault()
            atPriceLimit = defaultAtPrice.formatDigits(mViewModel.digits)
            val referPriceInput = if (atPriceBlank || atPriceInput.isBlank()) (defaultAtPrice) else atPriceInput
            defaultStopLimitPrice = mViewModel.getStopLimitPrice(referPriceInput).toStringOrDefault()
            stopLimitPriceLimit = defaultStopLimitPrice.formatDigits(mViewModel.digits)
        }
        endFlow?.invoke()
    }

    /**
     * Picks which bound applies: with tradeType "1", index 1 checks a minimum and the other
     * indices a maximum; any other tradeType reverses this.
     */
    private fun updateAtPriceView() {
        if (mViewModel.tradeType == "1") {
            if (mViewModel.tradeTypeIndex == 1) {
                updateAtPriceMin()
            } else {
                updateAtPriceMax()
            }
        } else {
            if (mViewModel.tradeTypeIndex == 1) {
                updateAtPriceMax()
            } else {
                updateAtPriceMin()
            }
        }
    }

    /**
     * The stop-limit input checks a minimum when tradeType is "1" and a maximum otherwise.
     */
    private fun updateStopLimitView() {
        if (mViewModel.tradeType == "1") {
            updateStopLimitMin()
        } else {
            updateStopLimitMax()
        }
    }

    /**
     * Writes the rule matching updateAtPriceView's choice, e.g. tradeType "1", index 1 and a limit
     * of 1.25 gives the limit-price label followed by "≥ 1.25". It returns early while the hint is
     * hidden.
     */
    fun updateAtPriceRangeLabel() {
        if (atPriceBinding?.formulaTextView?.isVisible == false) {
            return
        }
        atPriceBinding?.formulaTextView?.text = if (mViewModel.tradeType == "1") {
            if (mViewModel.tradeTypeIndex == 1) {
                "$strLimitPrice ≥ $atPriceLimit"
            } else {
                "$strStopPrice ≤ $atPriceLimit"
            }
        } else {
            if (mViewModel.tradeTypeIndex == 1) {
                "$strLimitPrice ≤ $atPriceLimit"
            } else {
                "$strStopPrice ≥ $atPriceLimit"
            }
        }
    }

    fun updateStopLimitRangeLabel() {
        if (stopLimitBinding?.formulaTextView?.isVisible == false) {
            return
        }
        stopLimitBinding?.formulaTextView?.text = if (mViewModel.tradeType == "1") {
            "$strLimitPrice ≥ $stopLimitPriceLimit"
        } else {
            "$strLimitPrice ≤ $stopLimitPriceLimit"
        }
    }

    /**
     * Only flagged or blank fields are filled, so typed prices survive refreshes; the stop-limit
     * input is refilled whenever the at-price is flagged, since its default is derived from the
     * at-price.
     */
    private fun restoreInputValues() {
        if (atPriceBlank) {
            atPriceBinding?.inputView?.setEtInputValue(defaultAtPrice)
        }
        if (mViewModel.tradeTypeIndex == 3 && (atPriceBlank || stopLimitPriceInput.isBlank())) {
            stopLimitBinding?.inputView?.setEtInputValue(defaultStopLimitPrice)
        }
    }


    /**
     * The input passes unless compareNumber returns 1 for it against defaultAtPrice; a failing
     * value shows the max message with the formatted limit and the stroke background. tag is set
     * on both branches, so the hint ends visible only when the input is focused and passing.
     */
    fun updateAtPriceMax() {
        var tag: Int? = null
        val tradeInputVal = atPriceInput

        // 输入价格与范围比较
        if (tradeInputVal.compareNumber(defaultAtPrice) != 1) {
            tag = View.GONE

            atPriceBinding?.rangeTextView?.visibility = View.GONE

            atPriceBinding?.inputView?.setBackground(atPriceBackground)
            atPriceBinding?.inputView?.setSelected(atPriceFocused)
        } else {
            tag = View.VISIBLE

            atPriceBinding?.rangeTextView?.text = "${strMaxValue}${" : "}$atPriceLimit"
            atPriceBinding?.rangeTextView?.visibility = View.VISIBLE
            atPriceBinding?.inputView?.setBackground(strokeBackground)
        }
        tag?.also {
            atPriceBinding?.formulaTextView?.visibility = if (atPriceFocused && tag == View.GONE) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }

    /**
     * Mirror of updateAtPriceMax, except that a compareNumber result of -1 fails the input and the
     * min message is shown.
     */
    fun updateAtPriceMin() {
        var tag: Int? = null
        val tradeInputVal = atPriceInput

        // 输入价格与范围比较
        if (tradeInputVal.compareNumber(defaultAtPrice) != -1) {
            tag = View.GONE

            atPriceBinding?.rangeTextView?.visibility = View.GONE

            atPriceBinding?.inputView?.setBackground(atPriceBackground)
            atPriceBinding?.inputView?.setSelected(atPriceFocused)
        } else {
            tag = View.VISIBLE

            atPriceBinding?.rangeTextView?.text = "${strMinValue}${" : "}$atPriceLimit"
            atPriceBinding?.rangeTextView?.visibility = View.VISIBLE
            atPriceBinding?.inputView?.setBackground(strokeBackground)
        }

        tag?.also {
            atPriceBinding?.formulaTextView?.visibility = if (atPriceFocused && tag == View.GONE) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }

    /**
     * Same max check for the stop-limit input against defaultStopLimitPrice.
     */
    fun updateStopLimitMax() {
        var tag: Int? = null
        val tradeInputVal = stopLimitPriceInput

        // 输入价格与范围比较
        if (tradeInputVal.compareNumber(defaultStopLimitPrice) != 1) {
            tag = View.GONE

            stopLimitBinding?.rangeTextView?.visibility = View.GONE

            stopLimitBinding?.inputView?.setBackground(stopLimitBackground)
            stopLimitBinding?.inputView?.setSelected(stopLimitFocused)
        }  else {
            tag = View.VISIBLE

            stopLimitBinding?.rangeTextView?.text = "${strMaxValue}${" : "}$stopLimitPriceLimit"
            stopLimitBinding?.rangeTextView?.visibility = View.VISIBLE
            stopLimitBinding?.inputView?.setBackground(strokeBackground)
        }


        tag?.also {
            stopLimitBinding?.formulaTextView?.visibility = if (stopLimitFocused && tag == View.GONE) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

    }

    /**
     * Same min check for the stop-limit input.
     */
    fun updateStopLimitMin() {
        var tag: Int? = null
        val tradeInputVal = stopLimitPriceInput

        // 输入价格与范围比较
        if (tradeInputVal.compareNumber(defaultStopLimitPrice) != -1) {
            tag = View.GONE

            stopLimitBinding?.rangeTextView?.visibility = View.GONE

            stopLimitBinding?.inputView?.setBackground(stopLimitBackground)
            stopLimitBinding?.inputView?.setSelected(stopLimitFocused)
        }  else {
            tag = View.VISIBLE

            stopLimitBinding?.rangeTextView?.text = "${strMinValue}${" : "}$stopLimitPriceLimit"
            stopLimitBinding?.rangeTextView?.visibility = View.VISIBLE
            stopLimitBinding?.inputView?.setBackground(strokeBackground)
        }

        tag?.also {
            stopLimitBinding?.formulaTextView?.visibility = if (stopLimitFocused && tag == View.GONE) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

    }

    /**
     * Removes at most one character per rule per call, which suits one keystroke at a time. With
     * digits 2, typing "1.234" gives dotIdx 1 and 3 decimals, so the character at index 4 is
     * deleted, leaving "1.23". An integer part longer than 9 characters loses the digit just
     * before the dot, and a dot-free entry longer than 9 characters loses its last character. Both
     * inputs are revalidated afterwards, whichever one changed.
     */
    fun filterDecimalInput(edt: Editable): Editable {
        val text = edt.toString()

        if (text.contains(".")) {
            val dotIdx = text.indexOf(".")
            val decimalLength = text.length - dotIdx - 1
            if (decimalLength > mViewModel.digits.toIntOrDefault()) {
                val endIndex = dotIdx + 2 + mViewModel.digits.toIntOrDefault()
                if (endIndex <= edt.length) {
                    edt.delete(dotIdx + 1 + mViewModel.digits.toIntOrDefault(), endIndex)
                }
            }

            if (dotIdx > 9) {
                val start = dotIdx - 1
                val end = dotIdx
                if (start in 0..edt.length && end in 0..edt.length) {
                    edt.delete(start, end)
                }
            }

        } else if (text.length > 9) {
            edt.delete(text.length - 1, text.length)
        }

        // 输入小数等判断后检查和更新一下界面颜色和文字
        updateAtPriceView()
        updateStopLimitView()
        return edt
    }

    /**
     * Clears both inputs; an uninflated one is skipped.
     */
    fun clearInputs() {
        stopLimitBinding?.inputView?.clearInput()
        atPriceBinding?.inputView?.clearInput()
    }

    /**
     * Only a different symbol resets state: the stop-limit input is emptied and the at-price is
     * flagged, so the refresh fills both with the new product's defaults.
     */
    fun onProductChanged(productData: ShareProductData?) {
        if (productData != null && symbol != productData.symbol) {
            symbol = productData.symbol
            stopLimitBinding?.inputView?.setEtInputValue("")
            atPriceBlank = true
            refreshPricesAsync()
        }
    }

    /**
     * Stores the view model before subscribing, because observeLiveData reads it through
     * mViewModel.
     */
    fun initViewModel(viewModel: OrderViewModel) {
        mViewModel = viewModel
        observeLiveData()

    }

}
