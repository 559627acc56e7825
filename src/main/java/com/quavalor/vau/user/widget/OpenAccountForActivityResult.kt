/*
 * A labelled form field built on ConstraintLayout that shows a text box and, when tapped, either
 * runs a caller-supplied listener or launches an Intent through a ResultLauncher. The styled
 * attributes are read once during construction and fix the label text, the required-field
 * asterisk, the arrow's visibility and the click mode. A tap does nothing until the caller
 * supplies a target with setTarget, or a listener with setOnClickListener in custom-click mode.
 * The field counts as verified when its text is non-empty, and setText reports that state to the
 * VerifyCallback.
 */
package com.quavalor.vau.user.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.common.R
import com.quavalor.vau.user.databinding.LayoutDisableEditTextOpenAccountBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.ResultLauncher
import unnamed.VerifyCallback
import unnamed.Verifiable

@StabilityInferred(parameters = 0)
class OpenAccountForActivityResult(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs), Verifiable {

    /**
     * Used as the text box's hint and also as the label whenever the title is empty.
     */
    private var hint: CharSequence = ""
    private var title: CharSequence = ""
    private var mustFill = false
    private var showArrow = false
    /**
     * Set only from the XML attribute and never changed afterwards, so the click mode stays fixed
     * after construction.
     */
    private var customClick = false
    private lateinit var binding: LayoutDisableEditTextOpenAccountBinding

    private var launcher: ResultLauncher? = null
    /**
     * Called again on every launch, so each tap builds a fresh Intent.
     */
    private var targetIntentFactory: (() -> Intent)? = null
    private var clickListener: (() -> Unit)? = null
    private var clickCallback: (() -> Unit)? = null

    init {
        val layoutInflate = LayoutInflater.from(context)
        // The view is inflated into this layout first because initView and initListener below need
        // the binding.
        binding = LayoutDisableEditTextOpenAccountBinding.inflate(layoutInflate, this, true)
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.OpenAccount_Option_Text
        )
        mustFill =
            typedArray.getBoolean(R.styleable.OpenAccount_Option_Text_must_fill, false)
        hint = typedArray.getString(R.styleable.OpenAccount_Option_Text_hint_text) ?: ""
        title = typedArray.getString(R.styleable.OpenAccount_Option_Text_title_text) ?: ""
        showArrow =
            typedArray.getBoolean(R.styleable.OpenAccount_Option_Text_show_arrow, false)
        customClick =
            typedArray.getBoolean(R.styleable.OpenAccount_Option_Text_custom_click, false)
        // Runs after all attributes are read, since the label, hint and arrow depend on them; the
        // TypedArray is recycled only afterwards.
        initView()
        initListener()
        typedArray.recycle()
    }

    private fun getTargetIntent(): Intent? {
        return targetIntentFactory?.invoke()
    }

    private fun initListener() {
        // On ACTION_UP this launches the action and returns true, so the view's own touch handling
        // skips that event; every other action returns false and passes through.
        binding.mTextView.setOnTouchListener { v: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                launchAction()
                v!!.requestFocus()
                return@setOnTouchListener true
            }
            false
        }
        // Covers clicks raised through performClick rather than the consumed touch-up, and also
        // reports the click to SensorsData tracking.
        binding.mTextView.setOnClickListener {
            launchAction()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initView() {
        // The label uses the title, or the hint when the title is empty, plus "*" when the field
        // is required; for example, an empty title, the hint "Country" and mustFill true give
        // "Country*".
        binding.tvHint.text = (if (title.isEmpty()) hint else title).toString() + if (mustFill) "*" else ""
        binding.mTextView.hint = hint
        binding.mIfvArrow.visibility = if (showArrow) View.VISIBLE else View.GONE
    }

    @SuppressLint("SetTextI18n")
    fun initMustFill(mustFill: Boolean) {
        // Returns early when the value is unchanged, so the label is not rewritten.
        if (this.mustFill == mustFill)
            return
        this.mustFill = mustFill
        binding.tvHint.text = hint.toString() + if (mustFill) "*" else ""
    }

    fun text(): String {
        return binding.mTextView.text.toString()
    }

    fun setText(content: String) {
        binding.mTextView.setText(content)
        // Reports whether the new content is non-empty, so "" reports false; without a callback
        // nothing is reported.
        callback?.onVerifyChanged(content.isNotEmpty())
    }

    fun setEnableEdit(enable: Boolean) {
        binding.mTextView.isEnabled = false
    }

    fun setEditTextBg(@DrawableRes resId: Int) {
        binding.mTextView.setBackgroundResource(resId)
    }

    fun setEditTextColor(@ColorInt color: Int) {
        binding.mTextView.setTextColor(color)
    }

    fun setTitle(title: CharSequence?) {
        this.title = title ?: ""
        // A null title becomes empty, which makes the label fall back to the hint.
        binding.tvHint.text = (if (this.title.isEmpty()) hint else this.title).toString() + if (mustFill) "*" else ""
    }

    fun setTarget(
        launcher: ResultLauncher,
        createIntentFun: () -> Intent
    ) {
        this.launcher = launcher
        // launchAction needs both the launcher and the factory to be set before a non-custom tap
        // launches anything.
        this.targetIntentFactory = createIntentFun
    }

    fun setOnClickListener(listener: (() -> Unit)?) {
        clickListener = listener
    }

    fun setClickCallback(onClick: () -> Unit) {
        clickCallback = onClick
    }

    // Custom click mode calls the listener; otherwise the target intent is launched.
    fun launchAction() {
        if (customClick) {
            clickListener?.invoke()
        } else {
            // Nothing happens if either the factory or the launcher has not been set.
            getTargetIntent()?.let { launcher?.launch(it) }
        }
    }

    override var callback: VerifyCallback? = null

    override val verify: Boolean
        get() {
            // Read from the current text on each access rather than cached.
            return binding.mTextView.text.toString().isNotEmpty()
    }
}
