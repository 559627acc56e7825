/*
 * Wraps a numeric EditText with titles, an error tip line and a mode selector or unit label, and
 * reshapes what the user types into a bounded decimal that can carry thousands separators. Every
 * edit goes through one TextWatcher: beforeTextChanged records the prior text, and
 * afterTextChanged runs a fixed pipeline that truncates excess digits, protects a leading minus,
 * fixes a bare decimal point, inserts separators and reports raw and formatted text to
 * textChangedListener. Several steps rewrite the text and so re-enter the watcher. Each such
 * rewrite sets a GuardFlags flag beforehand and clears it in finally, and the pipeline checks
 * those flags to skip or shorten the nested pass. Focus changes drive the ellipsize controller,
 * the minus placeholder, trailing-point cleanup and the InputStateMachine, which owns the normal,
 * error and disabled visuals, while seek-percent mode turns the field into read-only display text
 * until setEtInputValue or exitSeekPercentDisplayMode restores typing.
 */
package com.quavalor.vau.perp.widget.field

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.method.KeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.ColorInt
import androidx.appcompat.widget.LinearLayoutCompat
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.LayoutPerpFieldInputBinding
import unnamed.AppLogger
import unnamed.EllipsizeController
import unnamed.FlagKind
import unnamed.GuardFlags
import unnamed.InputState
import unnamed.InputStateMachine
import unnamed.KeepPointMode
import unnamed.ModeSelectorController
import unnamed.SimpleTextWatcher
import unnamed.StateChangeListener
import unnamed.ThemeColors3
import unnamed.addCommaTextAndResetSelection
import unnamed.clampSelection
import unnamed.formatDecimal
import unnamed.getDecimalPlacesLimited
import unnamed.safely
import unnamed.setDebouncedClickListener
import unnamed.setSelection
import unnamed.setTextColorIfChanged
import unnamed.setTextIfChanged
import unnamed.setVisibilityIfChanged
import unnamed.truncateToInteger

/**
 * Inflates its layout into itself, so the binding's views become children of this vertical layout;
 * the JvmOverloads constructor gives XML inflation its two-argument form.
 */
class PerpFieldInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Passed to stateMachine.focusGained on every focus gain; how it is applied is decided by the
     * state machine.
     */
    var keepErrorOnFocus = true
    /**
     * When on, a leading minus is kept while editing: focusing an empty field inserts "-",
     * deleting the sign puts it back, and setMaxLen reserves one extra character for it.
     */
    var negativeProtection = false  // 是否保护负号
        set(value) {
            if (field != value) {
                field = value
                AppLogger.info("负号保护: ${if (value) "启用" else "禁用"}")
            }
        }
    /**
     * The watcher's restore paths skip restoring when this returns true, while the truncation path
     * restores only when it returns exactly false, so with a null callback the watcher restores
     * the sign but truncation does not.
     */
    var canNegativeBeDeleted: (() -> Boolean)? = null  // 外部传入，返回负号是否可被删除
    var enableThousandsSeparator = true  // 是否启用千分位格式化
    /**
     * With maxIntegerDigits this bounds truncateDigits and feeds setMaxLen; assigning it directly
     * does not reformat existing text, unlike keepDecimalDigits.
     */
    var decimalDigits = 2  // 最大小数位数
    var maxIntegerDigits = 18  // 最大整数位数
    /**
     * Holds the re-entrancy flags TRUNCATING, RESTORING_NEGATIVE, SETTING_VALUE and
     * FORMATTING_THOUSANDS; every writer here sets its flag before changing the text and clears it
     * in finally so an exception cannot leave it set.
     */
    private val guardFlags = GuardFlags()  // 状态锁：集中管理所有布尔守卫状态
    /**
     * Visibility given to tvTips whenever the tip is cleared, read from the errorTipsHideMode
     * attribute in init.
     */
    private var errorTipsHideMode: Int = View.GONE  // 错误提示隐藏时的 visibility（默认 GONE）

    /**
     * Must be initialised before stateMachine and modeSelectorController, which receive its views
     * when they are constructed.
     */
    private val binding = LayoutPerpFieldInputBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The lambdas are evaluated at each call, so the state machine reads the current
     * hasDisplayText and can expand or collapse the input through showEtInput.
     */
    private val stateMachine = InputStateMachine(
        binding.inputLayout,
        binding.etInput,
        { hasDisplayText },
        { show -> showEtInput(show) },
    )
    /**
     * Snapshot from beforeTextChanged; restoreNegativeSign compares it with the new text to detect
     * that a leading minus was just deleted.
     */
    private var lastText: String = ""  // 保存变化前的文本（用于负号检测）

    private val modeSelectorController = ModeSelectorController(
        binding.etInput,
        binding.modeSelector,
        { show -> showEtInput(show) },
    )

    /**
     * Holds 0 until init reads the attribute, whose default is Int.MAX_VALUE; setMaxLen later
     * overwrites it with a computed length.
     */
    var maxLength = 0
    /**
     * Captured once in init, before seek mode can null the live listener; seek mode, showInputView
     * and the ellipsize controller use it to give typing back.
     */
    private var originalKeyListener: KeyListener? = null
    private lateinit var ellipsizeController: EllipsizeController
    /**
     * End-side compound drawable taken from the layout so it can be removed and later put back by
     * refreshModeSelectorDrawable.
     */
    private var modeSelectorArrow: Drawable? = null
    /**
     * Only its false-to-true change has a visible effect, expanding the input through
     * setDisplayTextActive.
     */
    private var hasDisplayText = false
    /**
     * True while setSeekPercentDisplayText has made the field display-only; key listener, input
     * type and length filter are suspended during it.
     */
    private var seekPercentMode = false
    var focusChangeListener: FocusChangeListener? = null
    var textChangedListener: TextChangedListener? = null
    var editCompleteListener: EditCompleteListener? = null
    var modeSelectorClickListener: OnClickListener? = null
        set(value) {
            field = value
            // In unit-label mode the listener is only stored; enabling isModeSelectorEnabled binds
            // it later.
            if (!modeSelectorController.isUnitLabelMode) {
                binding.modeSelector.setOnClickListener(value)
            }
        }

    /**
     * Text without grouping commas, with a lone "-" placeholder treated as empty: "1,234.5" gives
     * "1234.5" and "-" gives "".
     */
    val inputText: String
        get() = binding.etInput.text.toString().replace(",", "").takeIf { it != "-" } ?: ""
    var isModeSelectorEnabled: Boolean
        get() = modeSelectorController.isEnabled
        set(enabled) {
            // Enabling first clears the controller's unit-label state, restores the arrow,
            // clickability and stored listener; disabling leaves the selector's views as they are
            // and only updates the controller.
            if (enabled) {
                modeSelectorController.clear()
                refreshModeSelectorDrawable()
                binding.modeSelector.isClickable = true
                binding.modeSelector.isFocusable = true
                binding.modeSelector.setOnClickListener(modeSelectorClickListener)
            }
            modeSelectorController.isEnabled = enabled
            // Selector visibility follows the input field, so it is recomputed after every mode
            // change.
            modeSelectorController.isVisible = etInputIsVisible()
        }

    /**
     * Order matters: attributes come first because they shape later steps, the key listener is
     * saved before EllipsizeController receives it, and listeners are bound before the first
     * ellipsize refresh.
     */
    init {
        orientation = VERTICAL

        // 1、获取并设置属性
        val enableEllipsize = context.obtainStyledAttributes(attrs, R.styleable.PerpFieldInputView, 0, 0).run {
            modeSelectorController.isEnabled = getBoolean(
                R.styleable.PerpFieldInputView_isModeSelectorEnabled, false
            )
            negativeProtection = getBoolean(
                R.styleable.PerpFieldInputView_negativeProtection, false
            )
            enableThousandsSeparator = getBoolean(
                R.styleable.PerpFieldInputView_enableThousandsSeparator, true
            )
            decimalDigits = getInt(
                R.styleable.PerpFieldInputView_decimalDigits, 2
            )
            errorTipsHideMode = getInt(
                R.styleable.PerpFieldInputView_errorTipsHideMode, View.GONE
            )
            maxLength = getInt(
                R.styleable.PerpFieldInputView_maxLength, Int.MAX_VALUE
            )
            val ellipsizeEnabled = getBoolean(
                R.styleable.PerpFieldInputView_enableEllipsize, true
            )
            // The TypedArray is recycled before leaving run; the ellipsize flag is returned as the
            // block's value because the controller does not exist yet.
            recycle()
            ellipsizeEnabled
        }

        // 2、保存原始 KeyListener
        originalKeyListener = binding.etInput.keyListener

        // 3、初始化 ellipsizeController
        ellipsizeController = EllipsizeController(binding.etInput, originalKeyListener)
        ellipsizeController.isEnabled = enableEllipsize

        // 4、初始化 modeSelector 右侧箭头
        modeSelectorArrow = binding.modeSelector.compoundDrawablesRelative.getOrNull(2)
        modeSelectorController.isVisible = etInputIsVisible()

        // 5、初始化默认状态（只有启用省略号效果时才设置）
        if (ellipsizeController.isEnabled) {
            AppLogger.info("初始化: 启用省略号，设置失焦状态")
            binding.etInput.apply {
                ellipsize = TextUtils.TruncateAt.END  // 确保省略号生效
                maxLines = 1
                setSingleLine(true)  // 设置单行显示
            }
        }

        // 6、绑定输入框监听事件
        bindListeners()

        // 7、初始化省略号状态
        ellipsizeController.refresh()
    }

    /**
     * Every EditText callback funnels into the handle* methods below, so those hold the behaviour
     * and this only wires them.
     */
    private fun bindListeners() {
        binding.inputLayout.setDebouncedClickListener {
            // Tapping the container expands the input and requests focus, which then runs
            // handleFocusGained.
            showInputView()
        }
        // 软键盘点击下一项/完成时收起键盘并清除焦点
        binding.etInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                try {
                    KeyboardUtil.hideSoftInput(v)
                } catch (e: Exception) {
                    AppLogger.info("IME hideSoftInput 异常兜底: ${e.message}")
                    AppLogger.error(e)
                }
                try {
                    clearEtFocus()
                } catch (e: Exception) {
                    AppLogger.info("IME clearEtFocus 异常兜底: ${e.message}")
                    AppLogger.error(e)
                }
                try {
                    editCompleteListener?.onEditComplete()
                } catch (e: Exception) {
                    AppLogger.info("editCompleteListener 回调 异常兜底: ${e.message}")
                    AppLogger.error(e)
                }
                true
            } else false
        }
        binding.etInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Recorded before every change, user or programmatic, so restoreNegativeSign
                // always compares against the immediately preceding text.
                lastText = s?.toString() ?: ""
                AppLogger.info("beforeTextChanged: text='$lastText', cursor=${binding.etInput.selectionStart}")
            }
            override fun afterTextChanged(s: Editable) {
                handleAfterTextChanged(s)
            }
        })
        // 焦点监听逻辑
        binding.etInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) handleFocusGained()
            else handleFocusLost()
        }
    }

    /**
     * 显示 modeSelector 右侧箭头
     */
    private fun refreshModeSelectorDrawable() {
        // Puts the captured arrow back at the end position and clears the start, top and bottom
        // drawables.
        binding.modeSelector.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            modeSelectorArrow,
            null
        )
    }

    /**
     * 千分位格式化后恢复负号
     * 格式化后的文本丢失负号（如 "-16.5" → "16.5"），自动补回
     * 
     * @param originalText 格式化前的原始文本（包含负号）
     * @return 如果有修改返回 true
     */
    private fun restoreNegativeAfterThousands(originalText: String): Boolean {
        
        if (!negativeProtection) return false

        
        // 只有原始文本以负号开头才处理
        if (!originalText.startsWith("-")) return false

        // 策略被禁止时跳过
        if (canNegativeBeDeleted?.invoke() == true) return false

        // 防循环：检查当前文本是否已有负号
        val currentText = binding.etInput.text.toString()
        // Already signed text means the sign survived formatting, so nothing is written twice.
        if (currentText.startsWith("-")) return false

        // 补回负号
        AppLogger.info("千分位格式化后负号丢失，补回: '$currentText' → '-${currentText}'")
        
        val cursorPos = binding.etInput.selectionStart
        val newText = "-${currentText}"

        // With RESTORING_NEGATIVE set, the watcher pass triggered by setText returns at its second
        // check, so the restored text is not formatted or reported again.
        guardFlags.setFlag(FlagKind.RESTORING_NEGATIVE, true)
        return try {
            binding.etInput.setText(newText)
            // Prepending the sign shifts the cursor right by one, clamped to the new length;
            // "1,234" with cursor 5 becomes "-1,234" with cursor 6.
            val newCursorPos = (cursorPos + 1).coerceAtMost(newText.length)
            setSelection(binding.etInput, newCursorPos)
            true
        } catch (e: Exception) {
            AppLogger.info("restoreNegativeAfterThousands 异常兜底: ${e.message}")
            AppLogger.error(e)
            false
        } finally {
            guardFlags.setFlag(FlagKind.RESTORING_NEGATIVE, false)
        }
    }

    /**
     * Puts back a leading minus that was just removed, or inserts one into a focused field that
     * became empty, and returns true when it rewrote the text so the caller stops its pipeline.
     * Example: lastText "-5", the sign is deleted leaving "5" with cursor 0, result "-5" with
     * cursor 1.
     */
    private fun restoreNegativeSign(s: Editable): Boolean {
        
        // Skipped during programmatic writes and during its own nested pass.
        if (guardFlags.isRestoringNegative || guardFlags.isSettingValue) return false
        if (!negativeProtection) return false
        
        // 正在处理千分位格式化时，负号恢复已由 afterTextChanged 内的 restoreNegativeAfterThousands 处理
        if (guardFlags.isFormattingThousands) return false

        val text = s.toString()
        // Two triggers: the previous text started with "-" and the new one does not, or the text
        // became empty while focused, which refills the "-" placeholder.
        val needRestore = (lastText.startsWith("-") && !text.startsWith("-")) || (text.isEmpty() && binding.etInput.hasFocus())
        
        if (!needRestore) return false
        
        // 策略被禁止时跳过
        if (canNegativeBeDeleted?.invoke() == true) return false
        
        // 补回负号
        guardFlags.setFlag(FlagKind.RESTORING_NEGATIVE, true)
        return try {
            val newText = "-${text}"
            AppLogger.info("负号保护恢复: '$text' → '$newText'")
            // 计算最终光标位置
            val cursorPos = binding.etInput.selectionStart
            return try {
                binding.etInput.setText(newText)
                // 负号从位置0插入到开头，所以光标需要+1，但要确保不能为0
                val newCursorPos = if (cursorPos > 0) cursorPos + 1 else 1
                setSelection(binding.etInput, newCursorPos)
                true
            } catch (e: Exception) {
                AppLogger.info("restoreNegative setText 异常兜底: ${e.message}")
                AppLogger.error(e)
                false
            }
        } finally {
            guardFlags.setFlag(FlagKind.RESTORING_NEGATIVE, false)
        }
    }

    /**
     * 截断格式化后恢复负号
     * 对 decimalDigits=0 等场景，truncateDigits 的格式化会丢失负号
     * 
     * @param rawText 截断后、格式化前的文本（带负号）
     * @param newText 格式化后的文本
     * @return 补回负号后的文本
     */
    private fun restoreTruncatedNegative(rawText: String, newText: String): String {
        if (!negativeProtection) return newText
        if (!rawText.startsWith("-")) return newText
        if (newText.startsWith("-")) return newText
        if (canNegativeBeDeleted?.invoke() != false) return newText  // 不禁止删除负号则不补回
        
        // 补回负号
        val result = "-${newText}"
        AppLogger.info("截断格式化后负号丢失，补回: '${newText}' → '${result}'")
        return result
    }

    /**
     * True when the focused text equals value plus a trailing point, e.g. text "1,234." and value
     * "1234"; setEtInputValue then keeps the text so echoing the same number back does not erase
     * the point being typed. Unfocused or with decimalDigits 0 it is false, since focus loss and
     * truncation drop such a point anyway.
     */
    private fun matchesRawDecimalInput(value: String): Boolean {
        if (!binding.etInput.hasFocus()) return false
        if (decimalDigits <= 0) return false
        val currentText = binding.etInput.text?.toString().orEmpty()
        if (!currentText.endsWith(".")) return false
        val currentNumber = currentText.dropLast(1).replace(",", "")
        return currentNumber == value.replace(",", "")
    }

    /**
     * Going back to false only updates the flag; collapsing happens in resetInputView or through
     * the state machine's showEtInput callback.
     */
    private fun setDisplayTextActive(active: Boolean) {
        if (hasDisplayText == active) return
        hasDisplayText = active
        if (hasDisplayText) showEtInput(true)
    }

    private fun updateHasText() {
        setDisplayTextActive(!binding.etInput.text.isNullOrEmpty())
    }

    fun clearEtFocus() {
        binding.etInput.clearFocus()
    }

    fun etInputIsVisible(): Boolean {
        return binding.etInput.visibility == View.VISIBLE
    }

    /**
     * Undoes setSeekPercentDisplayText: restores the saved key listener and a decimal number input
     * type, then reinstalls the length filter seek mode removed. Does nothing unless seek mode is
     * active.
     */
    fun exitSeekPercentDisplayMode() {
        if (!seekPercentMode) return
        seekPercentMode = false
        binding.etInput.keyListener = originalKeyListener
        binding.etInput.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
        setMaxLen()
        ellipsizeController.isSeekMode = seekPercentMode
    }

    fun hiddenModeSelectorDrawables() {
        // Removes every compound drawable, arrow included; unitLabel passes this to the controller
        // when a label replaces the selector.
        binding.modeSelector.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
    }

    fun hiddenSoftInput() {
        try {
            KeyboardUtil.hideSoftInput(binding.etInput)
        } catch (e: Exception) {
            AppLogger.info("hiddenSoftInput 异常兜底: ${e.message}")
            AppLogger.error(e)
        }
    }

    fun hideErrorTips() {
        clearErrorTipsText()
        stateMachine.hideError(::safely)
    }

    /**
     * 清空错误提示文本并按 errorTipsHideMode 隐藏
     */
    private fun clearErrorTipsText() {
        // errorTipsHideMode lets the caller keep the tip's space reserved (INVISIBLE) or collapse
        // it (GONE).
        binding.tvTips.setTextIfChanged("")
        binding.tvTips.setVisibilityIfChanged(errorTipsHideMode)
    }

    /**
     * Enters the error state before updating the tip, so an empty message leaves error styling on
     * while hiding the tip line. The message is assigned only when its string form differs.
     */
    fun showErrorTips(errorMsg: CharSequence, @ColorInt color: Int = ThemeColors3.functionErrorBorderColor()) {
        setErrorState()
        if (binding.tvTips.text?.toString() != errorMsg.toString()) binding.tvTips.text = errorMsg
        binding.tvTips.setTextColorIfChanged(color)
        if (errorMsg.isEmpty()) clearErrorTipsText() else binding.tvTips.setVisibilityIfChanged(View.VISIBLE)
    }

    /**
     * Writes an external value: leaves seek mode, keeps a matching trailing-point text, prepares
     * the value with processValue and writes it under SETTING_VALUE. While that flag is set a
     * nested watcher pass skips sign restoration and decimal-point fixing and drops an empty
     * unfocused write, but still truncates, formats and notifies textChangedListener.
     */
    fun setEtInputValue(value: String) {
        if (seekPercentMode) exitSeekPercentDisplayMode()
        AppLogger.info("setEtInputValue 调用: value='$value'")
        if (matchesRawDecimalInput(value)) {
            AppLogger.info("setEtInputValue: 聚焦态回填值与末尾小数点输入等价，保留当前文本='${binding.etInput.text}'")
            return
        }

        // 获取格式化后的数字字符串
        val processedValue = processValue(value)
        AppLogger.info("setEtInputValue: processedValue='$value', finalValue='$processedValue'")
        
        // Read before writing so the cursor is moved only when the text really changed.
        val oldText = binding.etInput.text?.toString().orEmpty()

        guardFlags.setFlag(FlagKind.SETTING_VALUE, true)
        try {
            binding.etInput.setTextIfChanged(processedValue)

            if (binding.etInput.hasFocus() && oldText != processedValue) {
                try {
                    val len = binding.etInput.text?.length ?: 0
                    // Puts the cursor after the written value, clamped to the actual length in
                    // case the watcher changed it; "1,234.56" leaves it at 8.
                    val safe = processedValue.length.coerceAtMost(len).coerceAtLeast(0)
                    binding.etInput.setSelection(safe)
                } catch (e: Exception) {
                    AppLogger.info("setEtInputValue setSelection 异常兜底: ${e.message}")
                    AppLogger.error(e)
                }
            }
        } finally {
            guardFlags.setFlag(FlagKind.SETTING_VALUE, false)
        }
        
        AppLogger.info("setEtInputValue 完成: finalText='${binding.etInput.text}', hasFocus=${binding.etInput.hasFocus()}")

        // Reasserts seek mode, now false, on the ellipsize controller and refreshes selector and
        // expansion after the write.
        ellipsizeController.isSeekMode = seekPercentMode
        modeSelectorController.refresh()
        updateHasText()
    }

    /**
     * Writes value without processValue and without a guard flag, so the full watcher pipeline
     * runs on it; selectIndex is applied only while focused.
     */
    fun setEtText(value: String, selectIndex: Int) {
        binding.etInput.setTextIfChanged(value)
        if (binding.etInput.hasFocus()) {
            try {
                setSelection(binding.etInput, selectIndex)
            } catch (e: Exception) {
                AppLogger.info("setEtText setSelection 异常兜底: ${e.message}")
                AppLogger.error(e)
            }
        }
        ellipsizeController.isSeekMode = seekPercentMode
    }

    /**
     * tvInputBigTitle is the label showEtInput shows while the input is collapsed, tvInputTitle
     * the one shown while expanded.
     */
    fun setInputBigTitleText(titleTx: String) {
        binding.tvInputBigTitle.setTextIfChanged(titleTx)
        modeSelectorController.refresh()
    }

    fun setInputTitleText(titleTx: String) {
        binding.tvInputTitle.setTextIfChanged(titleTx)
        modeSelectorController.refresh()
    }

    /**
     * Derives the longest formatted text from the digit limits: integer digits, group commas, one
     * decimal point, the decimals, and one more for the minus when protection is on. Example: 18
     * integer and 2 decimal digits give 18 + 5 + 1 + 2 = 26, or 27 with the sign.
     */
    fun setMaxLen() {
        // (n - 1) / 3 counts group commas: 4 digits need 1 ("1,234"), 7 need 2, 3 or fewer need
        // none.
        val commaCount = if (maxIntegerDigits > 3) (maxIntegerDigits - 1) / 3 else 0
        val sumLen = if (negativeProtection) {
            maxIntegerDigits + commaCount + 1 + decimalDigits + 1
        } else {
            maxIntegerDigits + commaCount + 1 + decimalDigits
        }
        maxLength = sumLen
        // Stored but not applied in seek mode, whose filters are emptied;
        // exitSeekPercentDisplayMode calls this again to install it.
        if (seekPercentMode) {
            AppLogger.info("setMaxLen: skip LengthFilter in seekPercent mode, maxLength=$maxLength")
            return
        }
        if (maxLength > 0 && maxLength != Int.MAX_VALUE) {
            // 设置新的长度过滤器数组
            binding.etInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }

        AppLogger.info("setMaxLen: maxIntegerDigits=$maxIntegerDigits, decimalDigits=$decimalDigits, commaCount=$commaCount, maxLength=$maxLength")
    }

    /**
     * Makes the field display-only: a null key listener and TYPE_NULL stop typing, filters are
     * cleared so the text is not cut to maxLength, and ellipsize is removed. SETTING_VALUE covers
     * the write, and the watcher's seek-mode branch only updates hasDisplayText.
     */
    fun setSeekPercentDisplayText(displayText: String) {
        guardFlags.setFlag(FlagKind.SETTING_VALUE, true)
        try {
            if (!seekPercentMode) {
                seekPercentMode = true
                binding.etInput.keyListener = null
                binding.etInput.inputType = InputType.TYPE_NULL
            }
            binding.etInput.filters = emptyArray<InputFilter>()
            binding.etInput.setTextIfChanged(displayText)
            // Assigned directly so empty text also clears the flag, while only non-empty text
            // expands the input.
            hasDisplayText = displayText.isNotEmpty()
            if (displayText.isNotEmpty()) showEtInput(true)
            binding.etInput.ellipsize = null
            modeSelectorController.refresh()
        } finally {
            guardFlags.setFlag(FlagKind.SETTING_VALUE, false)
        }
    }
    
    fun isInSeekPercentDisplayMode(): Boolean {
        return seekPercentMode
    }

    fun setDisabledState() {
        stateMachine.setDisabled(::safely)
    }

    fun setErrorState() {
        stateMachine.setError(::safely)
    }

    fun setNormalState() {
        stateMachine.setNormal(::safely)
    }

    /**
     * Returns early when visibility already matches, so repeated calls from the state machine do
     * nothing. Expanding shows the field with the small title, collapsing hides it (GONE) with the
     * big title, and the selector follows the field.
     */
    fun showEtInput(show: Boolean) {
        if (etInputIsVisible() == show) return
        binding.etInput.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            binding.tvInputTitle.setVisibilityIfChanged(View.VISIBLE)
            binding.tvInputBigTitle.setVisibilityIfChanged(View.GONE)
        } else {
            binding.tvInputTitle.setVisibilityIfChanged(View.GONE)
            binding.tvInputBigTitle.setVisibilityIfChanged(View.VISIBLE)
        }
        modeSelectorController.isVisible = show
    }

    fun showInputView() {
        // 点击输入框时，立即移除ellipsize和恢复输入能力，让光标显示出来
        AppLogger.info("showInputView 调用")
        // Only when ellipsizing is on are the key listener and ellipsize reset, before
        // requestFocus, so the field is editable by the time the focus listener runs.
        if (ellipsizeController.isEnabled) {
            binding.etInput.keyListener = originalKeyListener
            binding.etInput.ellipsize = null
            AppLogger.info("showInputView: 提前恢复输入能力")
        }
        showEtInput(true)
        binding.etInput.requestFocus()
    }

    fun showModeSelectorDrawables() = refreshModeSelectorDrawable()

    /**
     * 失焦处理
     * 流程：省略号状态更新 → 负号清理 → 末尾小数点清理 → 状态机失焦导航 → 回调
     */
    private fun handleFocusLost() {
        if (ellipsizeController.isEnabled) ellipsizeController.update(false, seekPercentMode)
        // Clears a lone "-" placeholder before the trailing-point check below.
        if (negativeProtection) handleFocusChangeForNegative2(false)
        val text = binding.etInput.text.toString()
        // A trailing point is dropped, "12." becoming "12"; SETTING_VALUE makes the resulting
        // watcher pass skip sign and point fixes, and because the field is unfocused an emptied
        // text is ignored there.
        if (text.endsWith(".")) {
            val newText = text.dropLast(1)
            AppLogger.info("失焦清理小数点: '$text' → '$newText'")
            guardFlags.setFlag(FlagKind.SETTING_VALUE, true)
            try {
                binding.etInput.setText(newText)
            } catch (e: Exception) {
                AppLogger.info("handleLoseFocus(清理小数点) 异常兜底: ${e.message}")
                AppLogger.error(e)
            } finally {
                guardFlags.setFlag(FlagKind.SETTING_VALUE, false)
            }
        }

        stateMachine.focusLost(::safely)
        // If the field is still in ERROR after focusLost and has no text, resetInputView collapses
        // it.
        if (stateMachine.currentState == InputState.ERROR) resetInputView()
        try {
            focusChangeListener?.onFocusChanged(false)
        } catch (e: Exception) {
            AppLogger.info("focusChangeListener(false) 回调 异常兜底: ${e.message}")
            AppLogger.error(e)
        }

        modeSelectorController.refresh()
    }

    /**
     * 负号标准化
     */
    private fun normalizeNegativeSign(s: Editable) {
        // 开头检测多个负号（如 --123 或 -1-2-3）→ 只保留1个
        val neg = "-".singleOrNull()
        // The two passes first collapse repeated signs, then move a single misplaced sign to the
        // front: "--123" and "1-2-3" give "-123", "123-" gives "-123". s.replace edits the
        // Editable in place, re-entering the watcher, and that nested pass finds a single leading
        // sign and leaves it.
        if (neg != null) {
            val text = s.toString()
            val count = text.count { it == neg }
            if (count > 1) {
                val newText = "-${text.replace(neg.toString(), "")}"
                AppLogger.info("多个负号处理: '$text' → '$newText'")
                try {
                    s.replace(0, s.length, newText)
                } catch (e: Exception) {
                    AppLogger.info("normalizeNegative(多负号) 异常兜底: ${e.message}")
                    AppLogger.error(e)
                }
            }
            // 负号位置纠正（如 123- → -123）
            val afterMulti = s.toString()
            if (afterMulti.contains(neg.toString()) && !afterMulti.startsWith(neg.toString())) {
                val newText = "-${afterMulti.replace(neg.toString(), "")}"
                AppLogger.info("负号位置纠正: '$afterMulti' → '$newText'")
                try {
                    s.replace(0, s.length, newText)
                } catch (e: Exception) {
                    AppLogger.info("normalizeNegative(位置) 异常兜底: ${e.message}")
                    AppLogger.error(e)
                }
            }
        }
    }

    /**
     * 焦点变化时处理负号
     * 1. if (hasFocus && text.isEmpty()) 获焦补"-"
     * 2. if (!hasFocus && text == "-") 失焦清理
     */
    private fun handleFocusChangeForNegative2(hasFocus: Boolean) {
        val text = binding.etInput.text.toString()
        if (hasFocus && text.isEmpty()) {
            // 获焦空值补负号
            guardFlags.setFlag(FlagKind.RESTORING_NEGATIVE, true)
            try {
                binding.etInput.setText("-")
                // Cursor goes after the sign so typed digits follow it.
                setSelection(binding.etInput, 1)
            } catch (e: Exception) {
                AppLogger.info("handleFocusChangeForNegative(获焦补负号) 异常兜底: ${e.message}")
                AppLogger.error(e)
            } finally {
                guardFlags.setFlag(FlagKind.RESTORING_NEGATIVE, false)
            }
        } else if (!hasFocus && text == "-") {
            // 失焦清理孤立负号（only "-" without digits）
            AppLogger.info("失焦清理孤立负号: '$text' → ''")
            guardFlags.setFlag(FlagKind.RESTORING_NEGATIVE, true)
            try {
                binding.etInput.setText("")
            } catch (e: Exception) {
                AppLogger.info("handleFocusChangeForNegative(失焦清空) 异常兜底: ${e.message}")
                AppLogger.error(e)
            } finally {
                guardFlags.setFlag(FlagKind.RESTORING_NEGATIVE, false)
            }
        }
    }

    fun resetInputView() {
        // 文本为空时收起输入框
        if (binding.etInput.text.isNullOrEmpty()) {
            // Only collapses; a non-empty field stays expanded.
            showEtInput(false)
        }
    }

    /**
     * 获焦处理
     *
     * 流程：
     * 1. 省略号状态更新 + 负号处理
     * 2. 状态机获焦导航
     * 3. 键盘显示：post { showSoftInput }
     * 4. 回调：focusChangeListener(true) + modeSelectorController.refresh()
     */
    private fun handleFocusGained() {
        // --- 副作用 ---
        if (ellipsizeController.isEnabled) ellipsizeController.update(true, seekPercentMode)
        // Inserts the "-" placeholder into an empty field when protection is on.
        if (negativeProtection) handleFocusChangeForNegative2(true)

        // --- 状态机导航 ---
        stateMachine.focusGained(keepErrorOnFocus, ::safely)

        // --- 键盘显示 ---
        binding.etInput.post {
            try {
                // Posted so the keyboard request runs after this focus callback has returned and
                // the focus change has completed.
                KeyboardUtil.showKeyboard(binding.etInput)
            } catch (e: Exception) {
                AppLogger.info("showSoftInput 异常兜底: ${e.message}")
                AppLogger.error(e)
            }
            AppLogger.info("焦点监听-弹出键盘: hasFocus=${binding.etInput.hasFocus()}, keyListener=${binding.etInput.keyListener}")
        }

        // --- 回调 ---
        try {
            focusChangeListener?.onFocusChanged(true)
        } catch (e: Exception) {
            AppLogger.info("focusChangeListener(true) 回调 异常兜底: ${e.message}")
            AppLogger.error(e)
        }
        modeSelectorController.refresh()
    }
    
    /**
     * 处理文本变化后的完整流程
     */
    private fun handleAfterTextChanged(s: Editable) {
        // Each step that rewrites the text returns at once. What runs next is the nested watcher
        // pass its write triggers, shortened or stopped by that write's guard flag.
        AppLogger.info("afterTextChanged: text='$s', isFormattingThousands=${guardFlags.isFormattingThousands}, isRestoringNegative=${guardFlags.isRestoringNegative}, isSettingValue=${guardFlags.isSettingValue}, isTruncating=${guardFlags.isTruncating}")

        // 0、截断保护：防止递归调用（最优先）
        if (guardFlags.isTruncating) {
            // Truncation writes with setText, so its nested pass ends here without formatting or
            // textChangedListener.
            AppLogger.info("isTruncating=true，跳过后续逻辑")
            return
        }

        // 1、负号恢复保护：正在恢复负号时不重复触发
        if (guardFlags.isRestoringNegative) {
            AppLogger.info("isRestoringNegative=true，跳过后续逻辑")
            return
        }

        // 1.5、百分比展示模式：独立流程，提前返回避免与后续逻辑交叉
        if (seekPercentMode) {
            // Seek-percent text is display-only: no truncation, sign handling, formatting or
            // notification.
            setDisplayTextActive(s.isNotEmpty())
            return
        }

        // 2、截断超限位数（整数/小数）
        if (truncateDigits(s)) {
            return
        }

        // 2.5、空值+失焦：赋值期间引起的清空不触发回调或格式化
        if (guardFlags.isSettingValue && !hasFocus() && s.isEmpty()) {
            AppLogger.info("afterTextChanged: 空值+无焦点，跳过所有逻辑")
            return
        }

        // 3、负号恢复（在格式化之前单独处理）
        if (restoreNegativeSign(s)) {
            return
        }

        // 3.5、负号位置标准化
        normalizeNegativeSign(s)

        // 3.6、小数点边界处理（"." → "0."，"-." → "-0."）
        // 仅在非赋值阶段处理
        if (!guardFlags.isSettingValue) fixDecimalBoundary(s)

        // 4、千分位格式化
        val savedText = s.toString()  // 保存格式化前文本
        if (applyThousandsFormatting(s)) {
            restoreNegativeAfterThousands(savedText)  // 格式化负号恢复
            return
        }

        // 4.5、更新 hasText 状态（统一位置）
        setDisplayTextActive(s.isNotEmpty())

        notifyTextChanged(s)
    }

    /**
     * Groups s with commas when enabled, using the decimal places getDecimalPlacesLimited allows
     * under decimalDigits and keeping a trailing point. Returns true only when it wrote new text,
     * and does nothing during sign restoration, inside its own nested pass, or when the text is
     * empty or already in formatted form.
     */
    private fun applyThousandsFormatting(s: Editable): Boolean {
        if (guardFlags.isRestoringNegative) return false
        if (guardFlags.isFormattingThousands) return false
        if (!enableThousandsSeparator) return false

        val rawText = s.toString()
        val numberString = rawText.replace(",", "")
        val decimalPlaces = getDecimalPlacesLimited(numberString, decimalDigits)
        val formatted = numberString.formatDecimal(decimalPlaces, keepPointMode = KeepPointMode.ForceKeepPoint)
        if (rawText.isEmpty() || formatted == rawText) {
            AppLogger.info("千分位格式化跳过: 文本无变化")
            return false
        }

        val hadNegative = rawText.startsWith("-")
        val shouldKeepNegative = negativeProtection &&
            hadNegative &&
            canNegativeBeDeleted?.invoke() == false
        // Read before the rewrite and handed to addCommaTextAndResetSelection so the cursor can be
        // placed in the new text.
        val savedCursorPos = binding.etInput.selectionStart
        AppLogger.info("========== 开始格式化 ========== hadNegative=$hadNegative, shouldKeep=$shouldKeepNegative")

        // While set, a nested applyThousandsFormatting and restoreNegativeSign both return false;
        // it is cleared in finally even when the inner catch has produced false.
        guardFlags.setFlag(FlagKind.FORMATTING_THOUSANDS, true)
        return try {
            try {
                binding.etInput.addCommaTextAndResetSelection(
                    rawText,
                    numberString,
                    decimalPlaces,
                    savedCursorPos,
                )
                true
            } catch (e: Exception) {
                AppLogger.info("addCommaTextAndResetSelection 异常兜底: ${e.message}")
                AppLogger.error(e)
                false
            }.also {
                if (it) {
                    val cursorAfter = binding.etInput.selectionStart
                    AppLogger.info("cursorAfter=$cursorAfter, finalText='${binding.etInput.text}'")
                    AppLogger.info("========== 格式化完成 ==========")
                }
            }
        } finally {
            guardFlags.setFlag(FlagKind.FORMATTING_THOUSANDS, false)
        }
    }

    /**
     * Reports two forms, rawText without commas or trailing point and the text exactly as shown:
     * "1,234." gives rawText "1234" and formattedText "1,234.". A listener exception is logged and
     * not rethrown.
     */
    private fun notifyTextChanged(s: Editable) {
        val formattedText = s.toString()
        val rawTextFromS = formattedText.replace(",", "")
        val cleanedText = if (rawTextFromS.endsWith(".")) {
            val fixed = rawTextFromS.dropLast(1)
            AppLogger.info("回调前清理末尾小数点: '$formattedText' → rawText='$fixed'")
            fixed
        } else {
            rawTextFromS
        }
        AppLogger.info("触发 textChangedListener 回调: rawText='$cleanedText', formattedText='$formattedText'")
        try {
            textChangedListener?.onTextChanged(cleanedText, formattedText)
        } catch (e: Exception) {
            AppLogger.info("textChangedListener 回调 异常兜底: ${e.message}")
            AppLogger.error(e)
        }
    }

    /**
     * 小数点边界处理
     * 场景1: 开头输入"." → "0."
     * 场景2: "-." → "-0."
     * 
     * 这些处理确保数字格式有效，同时记录日志便于追踪
     */
    private fun fixDecimalBoundary(s: Editable): Unit {
        val text = s.toString()
        // 场景1: 输入 "." → "0."
        if (text.startsWith(".")) {
            val newText = "0$text"
            // The inserted "0" shifts the cursor right by one, clamped to s by clampSelection;
            // ".5" with cursor 2 becomes "0.5" with cursor 3.
            val newCursorPos = binding.etInput.selectionStart
            AppLogger.info("小数点边界处理: '$text' → '$newText'")
            try {
                s.replace(0, s.length, newText)
                clampSelection(binding.etInput, newCursorPos + 1, s)
            } catch (e: Exception) {
                AppLogger.info("fixDecimalBoundary(.) 异常兜底: ${e.message}")
                AppLogger.error(e)
            }
            return
        }

        // 场景2: "-." → "-0."
        if (text == "-.") {
            val newCursorPos = binding.etInput.selectionStart
            AppLogger.info("小数点边界处理: '$text' → '-0.'")
            try {
                s.replace(0, s.length, "-0.")
                clampSelection(binding.etInput, newCursorPos + 1, s)
            } catch (e: Exception) {
                AppLogger.info("fixDecimalBoundary(-.) 异常兜底: ${e.message}")
                AppLogger.error(e)
            }
            return
        }
    }

    /**
     * Empty stays empty; otherwise the value passes through truncateToInteger with decimalDigits
     * and, with separators on, is grouped by formatDecimal keeping a trailing point.
     */
    private fun processValue(value: String): String {
        if (value.isEmpty()) {
            return value
        }
        
        // 截断小数位
        val truncatedValue = truncateToInteger(value, decimalDigits)

        if (!enableThousandsSeparator) {
            return truncatedValue
        } else {
            // 如果启用了千分位，确保值中的千分位格式正确
            val decimalPlaces = getDecimalPlacesLimited(truncatedValue, decimalDigits)
            val formattedValue = truncatedValue.formatDecimal(decimalPlaces, keepPointMode = KeepPointMode.ForceKeepPoint)
            return formattedValue
        }
    }

    /**
     * 截断超限位数（整数/小数），覆写 etInput 文本并恢复光标
     *
     * 截断格式化丢失负号时自动补回 → try-finally 守卫 isTruncating → 防循环重入
     *
     * @param s 当前输入框可编辑文本（含 afterTextChanged 上下文）
     * @return true 表示已截断并回写文本（外层调用方应立即 return），false 表示无需截断或回写失败
     */
    private fun truncateDigits(s: Editable): Boolean {
        val text = s.toString()

        val hasNegative = text.startsWith("-")
        val textWithoutSign = if (hasNegative) text.substring(1) else text
        // Sign and commas are removed before splitting, so "-1,234.567" yields integer "1234" and
        // decimal "567".
        val parts = textWithoutSign.replace(",", "").split(".")
        val integerPart = parts.getOrNull(0) ?: ""
        val decimalPart = parts.getOrNull(1) ?: ""

        // 判断是否因位数超限而需要截断
        // - 整数位数：由 maxIntegerDigits 决定
        // - 小数位数：由 decimalDigits 决定（仅在整数部分未截断时检查）
        var needsTruncation = false
        var truncatedText = text
        
        // 1. 检查整数部分是否超过 maxIntegerDigits 位
        if (maxIntegerDigits > 0 && integerPart.length > maxIntegerDigits) {
            val sign = if (hasNegative) "-" else ""
            truncatedText = (
                sign + 
                integerPart.take(maxIntegerDigits) + 
                if (parts.size > 1) "." + decimalPart else ""
                )
            needsTruncation = true
            AppLogger.info("整数位数限制: 整数部分超出 $maxIntegerDigits 位，截断 '$text' (整数${integerPart.length}位) → '$truncatedText'")
        }
        
        // 2. 整数未截断时，检查小数部分是否超过 decimalDigits 位
        if (!needsTruncation && parts.size > 1) {
            // With decimalDigits 0 the point and decimals go: "12." and "12.5" both become "12".
            if (decimalDigits == 0) {
                // 特殊情况：decimalDigits=0 时，直接移除小数点和小数部分
                val sign = if (hasNegative) "-" else ""
                truncatedText = "$sign$integerPart"
                needsTruncation = true
                AppLogger.info("小数位数限制: decimalDigits=0，移除小数点，'$text' → '$truncatedText'")
            } else if (decimalPart.length > decimalDigits) {
                // 正常截断小数位
                val sign = if (hasNegative) "-" else ""
                // Example: decimalDigits 2 and "-12.345" give "-12.34".
                truncatedText = "$sign${integerPart}.${decimalPart.take(decimalDigits)}"
                needsTruncation = true
                AppLogger.info("小数位数限制: 小数部分超出 $decimalDigits 位，截断 '$text' (小数${decimalPart.length}位) → '$truncatedText'")
            }
        }

        if (!needsTruncation) {
            return false
        }

        val originalString = text
        val selStart = binding.etInput.selectionStart
        AppLogger.info("截断前: text='$originalString', cursor=$selStart")

        // 执行截断（try-finally 守卫防递归）
        // - 启用千分位：对截断结果重新格式化
        // - 关闭千分位：直接使用截断后的文本
        // 格式化丢失的负号由 restoreTruncatedNegative 补回
        guardFlags.setFlag(FlagKind.TRUNCATING, true)
        return try {
            val formattedText = if (enableThousandsSeparator) {
                val rawString = truncatedText.replace(",", "")
                val decimalPlaces = getDecimalPlacesLimited(rawString, decimalDigits)
                rawString.formatDecimal(decimalPlaces, keepPointMode = KeepPointMode.ForceKeepPoint)
            } else {
                truncatedText
            }
            val finalText = restoreTruncatedNegative(truncatedText, formattedText)

            // 光标位置：补回负号导致文本变长时后移一位；否则保持原位
            val adjustedPos = when {
                // A sign added by restoreTruncatedNegative lengthens the text by one, so the
                // cursor moves right; either way it is clamped to finalText, e.g. cursor 7 on a
                // six-character result becomes 6.
                finalText.length > formattedText.length -> selStart + 1
                else -> selStart
            }.coerceAtMost(finalText.length)
            AppLogger.info("截断: '$originalString' → '$finalText', cursor: $selStart → $adjustedPos")

            var success = false
            try {
                binding.etInput.setText(finalText)
                setSelection(binding.etInput, adjustedPos)
                success = true
            } catch (e2: Exception) {
                AppLogger.info("截断 setText 异常兜底: ${e2.message}")
                AppLogger.error(e2)
            }
            if (success) AppLogger.info("截断完成，return")
            // False only when setText or setSelection threw; the caller then continues its
            // pipeline on s.
            success
        } finally {
            guardFlags.setFlag(FlagKind.TRUNCATING, false)
        }
    }

    var contentChangeListener: ContentChangeListener?
        get() = null
        set(value) {}
    var stateChangeListener: StateChangeListener?
        get() {
            stateMachine.getStateChangeListener()
            return null
        }
        set(value) { stateMachine.setStateChangeListener(value) }
    val currentState: InputState
        get() = stateMachine.currentState
    /**
     * Text as displayed, commas and any "-" placeholder included, unlike inputText.
     */
    val formattedText: String
        get() = binding.etInput.text.toString()
    val inputLayoutView: View
        get() = binding.inputLayout
    /**
     * A changed limit reformats existing text through setEtInputValue, but only when the text is
     * non-empty and separators are on. setMaxLen runs on every assignment, even an unchanged
     * value, reapplying the length filter.
     */
    var keepDecimalDigits: Int
        get() = decimalDigits
        set(digits) {
            if (decimalDigits != digits) {
                AppLogger.info("setDecimalDigits: $decimalDigits -> $digits")
                decimalDigits = digits
                val currentInput = inputText
                if (currentInput.isNotEmpty() && enableThousandsSeparator) {
                    setEtInputValue(currentInput)
                }
            }
            setMaxLen()
        }
    val modeSelectorView: View
        get() = binding.modeSelector
    var unitLabel: String
        get() = modeSelectorController.unitLabel
        set(unit) {
            // Blank or whitespace-only input leaves unit-label mode, and an identical label
            // returns early. A new label is written into the selector and
            // hiddenModeSelectorDrawables is passed to setUnit.
            val trimmedUnit = unit.trim()
            if (trimmedUnit.isEmpty()) {
                modeSelectorController.clear()
                modeSelectorController.isVisible = etInputIsVisible()
                return
            }
            if (modeSelectorController.isUnitLabelMode && modeSelectorController.unitLabel == trimmedUnit) return
            binding.modeSelector.setTextIfChanged(trimmedUnit)
            modeSelectorController.setUnit(trimmedUnit) { hiddenModeSelectorDrawables() }
            modeSelectorController.isVisible = etInputIsVisible()
        }
    val isFocus: Boolean
        get() = binding.etInput.hasFocus()
    var modeSelectorText: String
        get() = binding.modeSelector.text.toString()
        set(text) {
            // Ignored in unit-label mode so the unit text is not overwritten.
            if (modeSelectorController.isUnitLabelMode) return
            binding.modeSelector.setTextIfChanged(text)
        }
    var isEllipsizeEnabled: Boolean
        get() = ellipsizeController.isEnabled
        set(enabled) { ellipsizeController.isEnabled = enabled }
    val isUnitLabelMode: Boolean
        get() = modeSelectorController.isUnitLabelMode
    val selectIndex: Int
        get() = binding.etInput.selectionStart  // 直接读取 EditText 的选择起点，无副作用

    interface ContentChangeListener

    /**
     * Fired after IME NEXT or DONE, once the keyboard is hidden and focus cleared.
     */
    interface EditCompleteListener {
        fun onEditComplete()
    }

    /**
     * Called with false from handleFocusLost after the state machine update, and with true from
     * handleFocusGained after the keyboard request is posted.
     */
    interface FocusChangeListener {
        fun onFocusChanged(hasFocus: Boolean)
    }

    /**
     * rawText has no commas and no trailing point; formattedText is the field content as shown.
     */
    interface TextChangedListener {
        fun onTextChanged(rawText: String, formattedText: String)
    }
}
