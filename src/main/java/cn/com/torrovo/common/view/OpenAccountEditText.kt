/*
 * Turns the shared input layout into a free-text form field whose editability comes from the
 * can_edit attribute or from setEnableEdit. After every text change, a TextWatcher reports to the
 * VerifyCallback whether the field is non-empty, so typing and setText both notify it. A focus
 * listener swaps the input background between a stroked shape and a plain shape. updateView
 * recomputes the title, hint, enabled and focus flags and resets the background, and it runs at
 * init and whenever editability changes.
 */
package cn.com.torrovo.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import cn.com.torrovo.util.KeyboardUtil
import unnamed.OpenAccountInputBinding
import unnamed.VerifyCallback
import unnamed.ifNull

@SuppressLint("CustomViewStyleable")
class OpenAccountEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs),
    OpenAccountInputView {

    var mustFill: Boolean = false
    var hintText: String = ""

    private var canEdit = true

    override var callback: VerifyCallback? = null

    lateinit var binding: OpenAccountInputBinding

    init {
        binding = OpenAccountInputBinding.inflate(LayoutInflater.from(context), this, true)
        with(context.obtainStyledAttributes(attrs, R.styleable.OpenAccount_Option_Text)) {
            mustFill = getBoolean(R.styleable.OpenAccount_Option_Text_must_fill, false)
            // Defaults to true when the attribute is absent.
            canEdit = getBoolean(R.styleable.OpenAccount_Option_Text_can_edit, true)
            hintText = getString(R.styleable.OpenAccount_Option_Text_hint_text) ?: ""

            updateView()
            initListeners()
            recycle()
        }
    }

    private fun initListeners() {
        // updateView later sets select_login_et_bg, so the background shown depends on whether
        // focus has changed since the last updateView call.
        binding.input.setOnFocusChangeListener { v, focus ->
            v.setBackgroundResource(
                if (focus) R.drawable.draw_shape_stroke_c1e1e1e_cebffffff_solid_c0a1e1e1e_c262930_r10
                else R.drawable.draw_shape_c0a1e1e1e_c262930_r10
            )
        }
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Also fires for programmatic changes, including the empty text set by
                // clearAndFocus.
                callback?.onVerifyChanged(s.ifNull().toString().isNotEmpty())
            }
        })
    }

    private fun updateView() {
        // The title is built from the hint alone, e.g. hint "Name" with mustFill gives "Name*".
        binding.title.text = hintText + if (mustFill) "*" else ""
        binding.input.hint = hintText

        binding.input.isEnabled = canEdit
        binding.input.isFocusable = canEdit
        binding.input.isFocusableInTouchMode = canEdit
        binding.input.setBackgroundResource(R.drawable.select_login_et_bg)
    }

    override fun getVerify(): Boolean {
        return binding.input.text.toString().isNotEmpty()
    }

    /**
     * The input is made focusable and enabled before requestFocus, since a view that is disabled
     * or not focusable does not take focus; setEnableEdit also resets the background through
     * updateView.
     */
    fun clearAndFocus() {
        setText("")
        binding.input.isFocusable = true
        binding.input.isFocusableInTouchMode = true
        setEnableEdit(true)
        binding.input.requestFocus()
        KeyboardUtil.showKeyboard(binding.input)
    }

    fun getText() = binding.input.text.toString()

    fun setEnableEdit(enable: Boolean) {
        canEdit = enable
        updateView()
    }

    fun setText(text: String) {
        binding.input.setText(text)
    }

    /**
     * This sets the title directly, and any later updateView, e.g. through setEnableEdit, rebuilds
     * it from hintText and mustFill.
     */
    fun setTitle(text: String) {
        binding.title.text = text
    }
}
