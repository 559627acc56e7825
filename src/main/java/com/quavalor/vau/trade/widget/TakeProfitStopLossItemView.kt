/*
 * A two-field input row: a price field and a second field whose precision, titles and hint follow
 * currentComputeMode. Each field's GuardedTextWatcher reformats typed text through CommaTextSetter
 * and reports it to a host callback. While that callback runs, the other field's watcher is
 * disabled, so the host can write a derived value back through setPriceTextNotUpdateModeText or
 * setModeTextNotUpdatePriceText without the two fields triggering each other in a loop. Focus and
 * content decide whether each field shows its upper title or its lower label. Call initData before
 * input so price formatting and rounding use the product's digits instead of 0.
 */
package com.quavalor.vau.trade.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.TpSlItemViewBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.math.RoundingMode
import unnamed.ComputeMode
import unnamed.CommaTextSetter
import unnamed.DecimalMath
import unnamed.GuardedTextWatcher
import unnamed.debouncedClick
import unnamed.decimalPlaces
import unnamed.roundToPlaces
import unnamed.setTextIfChanged
import unnamed.setVisibilityIfChanged

/**
 * The view is its own click listener for the subtract, add and title-action views; onClick
 * dispatches them by id.
 */
class TakeProfitStopLossItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    // ================= 视图 =================
    private val binding: TpSlItemViewBinding by lazy {
        // Passing this as the parent attaches the inflated layout to this ConstraintLayout. The
        // first access happens during init, inside initView.
        TpSlItemViewBinding.inflate(LayoutInflater.from(context), this)
    }

    // ================= 内部状态 =================
    private var isPriceUpdating = false                 // 防止递归更新

    /**
     * Re-entrancy flag for the second field's watcher. It is set while the watcher rewrites its
     * own text, so the change that rewrite causes returns early.
     */
    private var isComputeModeUpdating = false

    /**
     * The last text passed to showTips. It is compared there so tvTips is only reassigned when the
     * text actually differs.
     */
    private var tips: CharSequence? = null              // 当前提示文本

    private var productData: ShareProductData? = null   // 包含此产品信息

    // ================= 回调 =================
    private var priceTextListener: ((CharSequence) -> Unit)? = null

    private var computeModeTextListener: ((CharSequence) -> Unit)? = null

    private var titleActionListener: ((ComputeMode) -> Unit)? = null        // 切换标题动作

    private var priceFocusListener: ((Boolean) -> Unit)? = null      // 焦点变化

    private var modeFocusListener: ((Boolean) -> Unit)? = null      // 焦点变化

    /**
     * Called with the comma-stripped price text and the current mode when the subtract view is
     * clicked.
     */
    private var subListener: ((String, ComputeMode) -> Unit)? = null                     // price-

    private var addListener: ((String, ComputeMode) -> Unit)? = null

    private var deleteListener: (() -> Unit)? = null

    // ================= 当前状态（唯一真源） =================
    var currentComputeMode: ComputeMode = ComputeMode.PNL
        set(v) {
            // Precision 0 gives an integer-only field. Any other precision adds the decimal flag.
            field = v
            // 1) 更新数据类型 + 动态调整 InputType + DigitsKeyListener
            val updateType = if (CommaTextSetter.precisionOf(v) == 0) InputType.TYPE_CLASS_NUMBER
            else InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // Setting inputType makes the framework install a new key listener on the field. That
            // listener is then re-wrapped so sign and decimal input stay accepted. Both steps are
            // skipped when the type is unchanged.
            if (updateType != binding.etComputeMode.inputType) {
                binding.etComputeMode.inputType = updateType
                applyDigitsKeyListener(binding.etComputeMode)
            }


            // 2) 更新标题与 hint 文案
            setTitleActionText(CommaTextSetter.titleOf(v, context))
            // The hint text serves as both the upper title and the lower label of the second
            // field.
            setComputeModeEditTitle(CommaTextSetter.hintOf(v, context))
            setModeEditHint(CommaTextSetter.hintOf(v, context))
        }

    /** 来自产品的小数位数，未设置产品时为 0 */
    private var digits: Int = 0

    // ================= 文本监听器 =================
    private lateinit var priceWatcher: GuardedTextWatcher

    /**
     * Both watchers are assigned in initTextWatchers, which init runs before initView registers
     * them. Swapping those two calls would hit an uninitialized lateinit.
     */
    private lateinit var computeModeWatcher: GuardedTextWatcher

    // 返回 false 时，输入框2会自动保留开头的负号
    var canNegativeBeDeleted: (() -> Boolean)? = { true }

    /**
     * The price without thousands separators, passed to the add and subtract callbacks and used
     * for rounding.
     */
    val priceEditText: String
        get() = binding.etPriceEdit.text.toString().trim().replace(",", "")

    val modeEditText: String
        get() = binding.etComputeMode.text.toString().replace(",", "").trim()

    private var defaultPrice: String = "0.00"

    /**
     * The order matters: the watchers must exist before initView attaches them.
     */
    init {
        initTextWatchers()
        initView()
    }

    /**
     * Only stores the product and its digits. Text already in the field is not reformatted. A null
     * product yields 0 decimal places.
     */
    fun initData(productData: ShareProductData? = null) {
        this.productData = productData
        digits = productData?.digits ?: 0
    }

    private fun initView() = with(binding) {
        // 初始化输入框1
        // a. 点击下方标题区域弹出键盘
        tvPriceEditTitleBottom.setOnClickListener {
            KeyboardUtil.showKeyboard(etPriceEdit)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // b. 输入框输入时添加,格式化字符串
        etPriceEdit.addTextChangedListener(priceWatcher)

        // c. 输入框1监听焦点变化
        etPriceEdit.setOnFocusChangeListener { _, hasFocus ->
            roundPriceToDigits()
            // Runs after roundPriceToDigits. That method writes with the price watcher disabled,
            // so the rounding does not reach priceTextListener.
            priceFocusListener?.invoke(hasFocus)

            // 焦点变化时立即更新标题显示状态
            updateEditTitleVisibility(0)
            // d. 获取焦点时选中，失去焦点时取消选中
            clPriceEdit.isSelected = hasFocus
        }
        // e. 初始设为激活状态
        clPriceEdit.isActivated = true

        // 初始化输入框2
        // a. 点击下方标题区域弹出键盘
        tvComputeModeEditTitleBottom.setOnClickListener {
            KeyboardUtil.showKeyboard(etComputeMode)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // b. 输入框输入时添加,格式化字符串
        applyDigitsKeyListener(etComputeMode)

        // 强制用粘贴验证回调
        etComputeMode.addTextChangedListener(computeModeWatcher)
        // isValid returns true for every sequence, so pasted text is not rejected here and is
        // cleaned by computeModeWatcher's formatting instead.
        etComputeMode.pasteValidChecker = AlwaysValidPasteChecker()

        // c. 输入框2监听焦点变化
        etComputeMode.setOnFocusChangeListener { _, hasFocus ->
            // d. 获取焦点时选中，失去焦点时取消选中
            clSetting.isSelected = hasFocus
            // 通知外部焦点变化
            modeFocusListener?.invoke(hasFocus)
            // 焦点变化时立即更新标题显示状态
            updateEditTitleVisibility(1)
        }
        // e. 初始设为激活状态
        clSetting.isActivated = true

        //tp下方的更改止盈标题
        tvTitleAction.setOnClickListener(this@TakeProfitStopLossItemView)
        // + -按钮
        ivPriceEditSub.setOnClickListener(this@TakeProfitStopLossItemView)
        ivPriceEditAdd.setOnClickListener(this@TakeProfitStopLossItemView)

        // The click is passed to the host only through the debounced handler.
        deleteIcon.debouncedClick { deleteListener?.invoke() }
    }

    /**
     * 将价格文本按照当前产品的 digits 向下取整并同步到 EditText
     */
    private fun roundPriceToDigits() {
        // Example: if places is 2, "1.239" becomes "1.23" and "-1.231" becomes "-1.24", because
        // FLOOR rounds toward negative infinity.
        val ori = priceEditText
        // An empty field is left empty rather than being turned into a number.
        if (ori.isEmpty()) return
        val places = decimalPlaces(ori, this.digits)
        val rounded = ori.roundToPlaces(places, RoundingMode.FLOOR)
        // Writes with the watcher disabled, so rounding on focus change is formatted but not
        // reported as user input.
        setPriceTextNotUpdateModeText(rounded)
    }

    private fun setComputeModeEditText(text: String) {
        binding.etComputeMode.setTextIfChanged(text)
        // Programmatic writes put the cursor at the end of the new text.
        binding.etComputeMode.setSelection(binding.etComputeMode.text.toString().length)
    }

    private fun setComputeModeEditTitle(title: String) {
        binding.tvComputeModeEditTitle.text = title
    }

    private fun setModeEditHint(hint: String) {
        binding.tvComputeModeEditTitleBottom.text = hint
    }

    private fun setPriceEditText(text: String) {
        binding.etPriceEdit.setTextIfChanged(text)
        binding.etPriceEdit.setSelection(binding.etPriceEdit.text.toString().length)
    }

    private fun setTitleActionText(title: String) {
        binding.tvTitleAction.text = title
    }

    fun setTipsTextColor(@ColorInt color: Int) {
        binding.tvTips.setTextColor(color)
    }

    /**
     * 展示Tips
     */
    fun showTips(show: Boolean, tips: CharSequence? = "") = with(binding) {
        // Compared with equals. With the default "" argument, hiding the tips clears the stored
        // text once and then leaves it alone.
        if (this@TakeProfitStopLossItemView.tips != tips) {
            tvTips.text = tips
            this@TakeProfitStopLossItemView.tips = tips
        }
        tvTips.setVisibilityIfChanged(if (show) View.VISIBLE else View.GONE)
    }

    /**
     * 初始化 TextWatcher
     */
    private fun initTextWatchers() {
        // 输入框1的过滤
        priceWatcher = GuardedTextWatcher(interceptNonDigitInput = true) { enabled, text ->
            if (isPriceUpdating) return@GuardedTextWatcher

            // try/finally clears the re-entrancy flag even if formatting throws.
            try {
                isPriceUpdating = true

                var formatted = text.toString()
                // The cursor is shifted to match inserted characters. Example: ".5" with the
                // cursor at 2 becomes "0.5" with the cursor at 3.
                var selectionStart = binding.etPriceEdit.selectionStart

                // 1. 处理开头的小数点（如 .123 → 0.123）
                if (formatted.startsWith(".")) {
                    formatted = "0$formatted"
                    selectionStart += 1
                }

                // This local shadows the lambda's text parameter. It holds the display string
                // formatted to the product's digits, and it is what the listener receives.
                val text = CommaTextSetter.formatByDigits(formatted, this.digits)

                CommaTextSetter.setFormattedText(
                    textView = binding.etPriceEdit,
                    newFormattedText = formatted,
                    displayFormattedText = text,
                    precision = this.digits,
                    selectionStart = selectionStart
                )

                // The call below sets this same title again from focus and content, so that call
                // decides its final state.
                binding.tvPriceEditTitle.setVisibilityIfChanged(if (text.isEmpty()) View.GONE else View.VISIBLE)

                // 有焦点或有内容 → 上方标题可见；否则 → 下方标题可见
                updateEditTitleVisibility(0)

                // enabled is false during programmatic writes. Those writes are still formatted,
                // but they stop here without notifying the host.
                if (!enabled) return@GuardedTextWatcher

                // 编计算方式不能相互调用，避免会无限调用
                computeModeWatcher.isEnabled = false

                // computeModeWatcher is disabled while this runs. If the listener writes into the
                // second field, that watcher formats the text but stops before calling
                // computeModeTextListener.
                priceTextListener?.invoke(text)

                computeModeWatcher.isEnabled = true
            } finally {
                isPriceUpdating = false
            }
        }

        // 输入框2的过滤
        computeModeWatcher =
            GuardedTextWatcher(interceptNonDigitInput = true) { _, text ->
                if (isComputeModeUpdating) return@GuardedTextWatcher

                try {
                    isComputeModeUpdating = true

                    var formatted = text.toString()
                    var selectionStart = binding.etComputeMode.selectionStart

                    // 1. 处理开头的小数点（如 .123 → 0.123）
                    if (formatted.startsWith("-.")) {
                        // Example: "-.5" becomes "-0.5", with the cursor moved one place right.
                        formatted = formatted.replace("-.", "-0.")
                        selectionStart += 1  // 偏移量 +1
                    } else if (formatted.startsWith(".")) {
                        formatted = "0$formatted"
                        selectionStart += 1
                    }

                    // A local copy lets the nullable var property be smart-cast before it is
                    // invoked.
                    val canNegativeBeDeleted = canNegativeBeDeleted
                    if (canNegativeBeDeleted != null && !canNegativeBeDeleted()) {
                        // Applies only to user edits (watcher enabled), only when negatives are
                        // allowed, and only when the sign is missing. Example: deleting the "-" of
                        // "-12" leaves "12", which is restored to "-12" with the cursor shifted by
                        // 1.
                        if (computeModeWatcher.isEnabled && computeModeWatcher.allowsNegative && !formatted.startsWith(
                                "-"
                            )
                        ) {
                            formatted = "-$formatted"
                            selectionStart += 1
                        }
                    }

                    // Precision comes from the current mode, not from the product's digits.
                    val text =
                        CommaTextSetter.formatByDigits(
                            formatted,
                            CommaTextSetter.precisionOf(currentComputeMode)
                        )

                    CommaTextSetter.setFormattedText(
                        textView = binding.etComputeMode,
                        newFormattedText = formatted,
                        displayFormattedText = text,
                        precision = CommaTextSetter.precisionOf(currentComputeMode),
                        selectionStart = selectionStart
                    )

                    binding.tvComputeModeEditTitle.setVisibilityIfChanged(if (text.isEmpty()) View.GONE else View.VISIBLE)

                    // 有焦点或有内容 → 上方标题可见；否则 → 下方标题可见
                    updateEditTitleVisibility(1)

                    // A disabled watcher means a programmatic write, such as one from
                    // setModeTextNotUpdatePriceText or from the price listener. The text is
                    // formatted but not reported.
                    if (!computeModeWatcher.isEnabled) return@GuardedTextWatcher

                    // This mirrors the price watcher: a price written by computeModeTextListener
                    // is not reported back through priceTextListener.
                    priceWatcher.isEnabled = false

                    computeModeTextListener?.invoke(text)

                    priceWatcher.isEnabled = true
                } finally {
                    isComputeModeUpdating = false
                }
            }
    }

    /**
     * 公共函数：更新输入框的标题显示状态
     * 根据输入框内容和焦点状态，实时更新两个标题的显示/隐藏
     */
    private fun updateEditTitleVisibility(index: Int) = with(binding) {
        // Index 0 selects the price field. Any other value selects the second field.
        if (index == 0) {
            toggleEditTitles(
                edit = etPriceEdit,
                titleAbove = tvPriceEditTitle,
                titleBelow = tvPriceEditTitleBottom
            )
        } else {
            toggleEditTitles(
                edit = etComputeMode,
                titleAbove = tvComputeModeEditTitle,
                titleBelow = tvComputeModeEditTitleBottom
            )
        }
    }

    /**
     * 根据编辑框的焦点和内容切换上方与下方标题的显示
     */
    private fun toggleEditTitles(
        edit: EditText,
        titleAbove: View,
        titleBelow: View
    ) {
        val hasContent = edit.text.isNotEmpty()
        // The upper title shows while the field is focused or non-empty. Otherwise the lower label
        // shows in its place.
        val shouldShowAbove = edit.hasFocus() || hasContent

        if (shouldShowAbove) {
            titleAbove.setVisibilityIfChanged(View.VISIBLE)
            titleBelow.setVisibilityIfChanged(View.GONE)
        } else {
            titleAbove.setVisibilityIfChanged(View.GONE)
            titleBelow.setVisibilityIfChanged(View.VISIBLE)
        }
    }

    /**
     * 根据是否有错误设置价格输入区域的激活状态
     *
     * @return true 代表价格输入框当前有焦点
     */
    fun checkPriceEditFocus(hasError: Boolean): Boolean {
        // The activated state is the inverse of hasError. The return value reports focus only and
        // does not depend on hasError.
        binding.clPriceEdit.isActivated = !hasError
        return binding.etPriceEdit.hasFocus()
    }

    fun clearEditFocus() {
        binding.etPriceEdit.clearFocus()
        binding.etComputeMode.clearFocus()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // A click with a null view or an unmatched id dispatches nothing, but is still tracked
        // below.
        when (v?.id) {
            R.id.ivPriceEditSub -> {
                subListener?.invoke(priceEditText, currentComputeMode)
            }

            R.id.ivPriceEditAdd -> {
                addListener?.invoke(priceEditText, currentComputeMode)
            }

            R.id.tvTitleAction -> {
                titleActionListener?.invoke(currentComputeMode)
            }
        }

        // Tracking runs after dispatch for every click routed here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the watchers on detach stops them reacting to text changes once the view is off
        // screen.
        binding.etPriceEdit.removeTextChangedListener(priceWatcher)
        binding.etComputeMode.removeTextChangedListener(computeModeWatcher)
    }

    /**
     * 将普通的 DigitsKeyListener 替换为允许符号和小数点、并保留当前 inputType 的版本
     */
    private fun applyDigitsKeyListener(edit: EditText) {
        val kl = edit.keyListener
        // A field already holding DigitsInputTypeKeyListener is left as is, so repeated calls
        // never wrap it twice.
        if (kl is DigitsKeyListener && kl !is DigitsInputTypeKeyListener) {
            edit.keyListener = DigitsInputTypeKeyListener(edit.inputType)
        }
    }

    fun setAddOperator(onAdd: (price: String, mode: ComputeMode) -> Unit) {
        addListener = onAdd
    }

    fun setDefaultPrice(defaultPrice: String?) {
        // Null, empty or numerically zero input (for example "0" or "0.000") stores "0.00" and
        // hides the upper title. The field text is left untouched.
        if (defaultPrice.isNullOrEmpty() || DecimalMath.compare(
                defaultPrice,
                "0"
            ) == 0
        ) {
            this.defaultPrice = "0.00"

            binding.tvPriceEditTitle.setVisibilityIfChanged(View.GONE)
        } else {
            this.defaultPrice = defaultPrice

            // Unlike setPriceTextNotUpdateModeText, the price watcher stays enabled here, so a
            // resulting change is formatted and reported to priceTextListener.
            binding.etPriceEdit.setTextIfChanged(defaultPrice)
        }
    }

    fun setDeleteOperator(onDelete: () -> Unit) {
        deleteListener = onDelete
    }

    /**
     * With the watcher disabled, the text is formatted but computeModeTextListener is not called,
     * and no leading "-" is forced onto it.
     */
    fun setModeTextNotUpdatePriceText(text: String) {
        computeModeWatcher.isEnabled = false
        setComputeModeEditText(text)
        computeModeWatcher.isEnabled = true
    }

    fun setOnComputeModeTextChangedListener(listener: (text: CharSequence) -> Unit) {
        computeModeTextListener = listener
    }

    fun setOnModeFocusChangeListener(listener: (Boolean) -> Unit) {
        this.modeFocusListener = listener
    }

    fun setOnPriceFocusChangeListener(listener: (Boolean) -> Unit) {
        this.priceFocusListener = listener
    }

    fun setOnPriceTextChangedListener(listener: (s: CharSequence) -> Unit) {
        priceTextListener = listener
    }

    /**
     * 保持兼容
     */
    @Deprecated("use setDefaultPrice")
    @SuppressLint("SetTextI18n")
    fun setSelectedItem(select: Boolean) {
    }

    fun setOnSelectedItemListener(onClick: (Boolean) -> Unit) {
    }

    fun setOnTitleActionClickListener(listener: (ComputeMode) -> Unit) {
        titleActionListener = listener
    }

    /**
     * 设置金额输入框提示文本（同时设置上方和下方）
     */
    fun setPriceEditHint(hint: String) {
        // The upper title and the lower label get the same hint.
        binding.tvPriceEditTitleBottom.setTextIfChanged(hint)
        binding.tvPriceEditTitle.setTextIfChanged(hint)
    }

    /**
     * 仅修改输入框1的值
     */
    fun setPriceTextNotUpdateModeText(text: String, disableTextWatcher: Boolean = true) {
        // Pass false to have the write go through the watcher normally and notify
        // priceTextListener.
        if (disableTextWatcher) priceWatcher.isEnabled = false
        setPriceEditText(text)
        if (disableTextWatcher) priceWatcher.isEnabled = true
    }

    fun setSubOperator(onSub: (price: String, mode: ComputeMode) -> Unit) {
        subListener = onSub
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun showDeleteIcon(show: Boolean) {
        binding.deleteIcon.setVisibilityIfChanged(if (show) View.VISIBLE else View.GONE)
    }

    /**
     * 允许输入符号和小数点，并返回指定 inputType 的 DigitsKeyListener
     */
    class DigitsInputTypeKeyListener(@JvmField val keyInputType: Int) : DigitsKeyListener(true, true) {
        /**
         * DigitsKeyListener(true, true) accepts a sign and a decimal point. Overriding
         * getInputType keeps the field's configured inputType instead of the listener's own.
         */
        override fun getInputType(): Int = keyInputType
    }

    companion object {

        /**
         * Nested privately in the companion; it is only used for the second field's paste check.
         */
        private class AlwaysValidPasteChecker : PasteCheckerEditText.Companion.PasteValidChecker {
            override fun isValid(seq: CharSequence?): Boolean = true
        }
    }
}
