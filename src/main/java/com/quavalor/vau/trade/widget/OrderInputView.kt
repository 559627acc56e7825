/*
 * A compound order input made of a title, a hidden edit field, and add and subtract buttons, which
 * reports to its host through the callback properties. Tapping the title or either button reveals
 * the field and fires onInitInput, and the buttons then pass the current text, with commas
 * removed, to onAddClick or onSubClick. When the field loses focus, it collapses back to the title
 * only if it is empty. The title shrinks from 14 to 10 dip while the field shows.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.trade.databinding.OrderInputViewBinding
import com.torrovo.ui.R
import kotlin.jvm.JvmOverloads
import unnamed.SimpleTextWatcher
import unnamed.ViewUtils
import unnamed.setDebouncedClickListener

class OrderInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    var onFocus: ((Boolean) -> Unit)? = null

    var onAddClick: ((String) -> Unit)? = null

    var onSubClick: ((String) -> Unit)? = null

    var onTextChanged: ((Editable) -> Unit)? = null

    /**
     * The binding is lazy, but init touches it through initListener, so the layout is inflated
     * into this view during construction.
     */
    private val binding: OrderInputViewBinding by lazy {
        OrderInputViewBinding.inflate(LayoutInflater.from(context), this)
    }
    var onInitInput: (() -> Unit)? = null

    init {
        initListener()
    }

    private fun initListener() {
        binding.tvInputTitle.setDebouncedClickListener {
            showInputView()
        }
        // Every text change is passed to onTextChanged after it has been applied.
        binding.etInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(it: Editable?) {
                onTextChanged?.invoke(it!!)
            }
        })
        binding.etInput.setOnFocusChangeListener { v, hasFocus ->
            onFocus?.invoke(hasFocus)
            // Blurring an empty field hides it again, while a filled field stays open.
            if (!hasFocus) {
                resetInputView()
            }
        }
        binding.ivAdd.setDebouncedClickListener {
            // The first tap on add or subtract opens the field before the text is read, so that
            // callback may receive an empty string.
            if (!etInputIsVisible()) {
                initInputView()
            }
            onAddClick?.invoke(getInputText())
        }
        binding.ivSub.setDebouncedClickListener {
            if (!etInputIsVisible()) {
                initInputView()
            }
            onSubClick?.invoke(getInputText())
        }
    }

    public fun etInputIsVisible(): Boolean = binding.etInput.visibility == View.VISIBLE

    public fun clearEtFocus() {
        binding.etInput.clearFocus()
    }

    public fun setInputTitleText(titleTx: String) {
        ViewUtils.setText(binding.tvInputTitle, titleTx)
    }

    public fun getInputText(): String {
        // Commas are stripped, so "1,234.5" is returned as "1234.5".
        return binding.etInput.text.toString().replace(",","")
    }

    public fun isFocus(): Boolean {
        return binding.etInput.hasFocus()
    }

    public fun getSelectIndex(): Int {
        return binding.etInput.selectionStart
    }

    public fun setEtInputValue(value: String) {
        ViewUtils.setText(binding.etInput, value)
        // The cursor moves to the end of whatever text the field now holds.
        binding.etInput.setSelection(binding.etInput.text.toString().length)
    }

    public fun setEtText(value: String, selectIndex: Int) {
        ViewUtils.setText(binding.etInput, value)
        // selectIndex must lie within the new text's length, or setSelection throws.
        binding.etInput.setSelection(selectIndex)
    }

    /**
     * The defaults apply the medium font with tabular figures ("tnum"), so all digits get equal
     * widths.
     */
    public fun setInputFontStyle(
        fontRid: Int = R.font.intertight_medium,
        textFontFeatureSettings: String = "tnum"
    ) {
        val intertightMediumFont = ResourcesCompat.getFont(context, fontRid)
        binding.etInput.typeface = intertightMediumFont
        binding.etInput.fontFeatureSettings = textFontFeatureSettings
    }

    /**
     * This opens the field and notifies onInitInput without raising the keyboard, whereas
     * showInputView also shows the keyboard.
     */
    public fun initInputView() {
        showEtInput(true)
        onInitInput?.invoke()
    }

    public fun showInputView() {
        showEtInput(true)
        KeyboardUtil.showKeyboard(binding.etInput)
        onInitInput?.invoke()
    }

    public fun showEtInput(isShow: Boolean) {
        // Acting only on a real visibility change means repeated calls leave both the field and
        // the title size untouched.
        if ((binding.etInput.visibility == View.VISIBLE) != isShow) {
            binding.etInput.visibility = if (isShow) View.VISIBLE else View.GONE
            // 根据 input 输入框修改 title text
            binding.tvInputTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isShow) 10F else 14F)
        }
    }

    public fun resetInputView() {
        // Null text counts as empty, so the field gets hidden.
        val isInputNonEmpty = binding.etInput.text?.isNotEmpty() ?: false
        if (isInputNonEmpty) return
        showEtInput(false)
    }
}
