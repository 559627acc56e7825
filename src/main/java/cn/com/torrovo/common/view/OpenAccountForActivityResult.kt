/*
 * Turns the shared input layout into a read-only field that, when tapped, passes a preset Intent
 * to an IntentLauncher. setLauncher must be called before the first tap, because a tap with no
 * Intent throws. setText writes the displayed value and reports to the VerifyCallback whether it
 * is non-empty. The title is titleText, falling back to hintText, with an asterisk appended when
 * mustFill is set.
 */
package cn.com.torrovo.common.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import unnamed.IntentLauncher
import unnamed.OpenAccountInputBinding
import unnamed.VerifyCallback

/**
 * Click to launch the set Intent via [IntentLauncher]
 */
class OpenAccountForActivityResult @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs),
    OpenAccountInputView {

    var mustFill: Boolean = false
    var hintText: CharSequence = ""
    var titleText: CharSequence = ""
    var showArrow = false

    override var callback: VerifyCallback? = null

    /**
     * Both stay null until setLauncher is called; with an Intent but no launcher, a tap does
     * nothing.
     */
    private var launcher: IntentLauncher? = null
    private var intent: Intent? = null

    lateinit var binding: OpenAccountInputBinding

    init {
        binding = OpenAccountInputBinding.inflate(LayoutInflater.from(context), this, true)
        with(context.obtainStyledAttributes(attrs, R.styleable.OpenAccount_Option_Text)) {
            mustFill = getBoolean(R.styleable.OpenAccount_Option_Text_must_fill, false)
            hintText = getString(R.styleable.OpenAccount_Option_Text_hint_text) ?: ""
            showArrow = getBoolean(R.styleable.OpenAccount_Option_Text_show_arrow, false)

            updateView()
            initListeners()
            recycle()
        }
    }

    private fun initListeners() {
        // With no key listener, the text cannot be typed.
        binding.input.keyListener = null
        binding.input.setOnClickListener {
            val myIntent = intent ?: throw RuntimeException("Please set Intent in this component first!")
            launcher?.launch(myIntent)
        }
    }

    private fun updateView() {
        // e.g. empty titleText, hintText "Address" and mustFill true give "Address*".
        binding.title.text = titleText.ifEmpty { hintText }.toString() + if (mustFill) "*" else ""
        binding.input.hint = hintText

        // updateView runs before initListeners in init, and setOnClickListener makes the view
        // clickable again, so taps still reach the listener.
        binding.input.isFocusable = false
        binding.input.isClickable = false
        binding.input.isFocusableInTouchMode = false

        binding.arrow.visibility = if (showArrow) View.VISIBLE else View.GONE
    }

    override fun getVerify(): Boolean {
        return binding.input.text.toString().isNotEmpty()
    }

    fun setLauncher(launcher: IntentLauncher, intent: Intent) {
        this.launcher = launcher
        this.intent = intent
    }

    fun setText(text: String) {
        binding.input.setText(text)
        callback?.onVerifyChanged(text.isNotEmpty())
    }

    /**
     * A null title becomes empty, so the title falls back to hintText.
     */
    fun setTitle(title: CharSequence?) {
        titleText = title ?: ""
        binding.title.text = titleText.ifEmpty { hintText }.toString() + if (mustFill) "*" else ""
    }
}
