/*
 * Shows a read-only field whose tap either runs a custom click listener or passes an Intent to the
 * object set through setTarget. The custom_click XML attribute, read once at init, chooses between
 * the two paths. setTarget stores that object and an Intent provider, and the provider is invoked
 * on each tap, so the Intent reflects state at that moment. The label shows the title when one is
 * set and otherwise falls back to the hint text, with an asterisk for required fields; setText
 * fills the field and tells the callback whether it is non-empty.
 */
package com.quavalor.vau.business.account.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.LayoutDisableEditTextOpenAccountBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.InputCallback
import unnamed.VerifiableInput
import unnamed.re

class OpenAccountForActivityResult constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), VerifiableInput {

    private val binding =
        LayoutDisableEditTextOpenAccountBinding.inflate(LayoutInflater.from(context), this, true)

    private var launcher: re? = null
    private var targetIntentProvider: (() -> Intent)? = null

    private var clickListener: (() -> Unit)? = null
    private var clickCallback: (() -> Unit)? = null
    private var hintText: CharSequence = ""
    private var mustFill = false
    private var showArrow = false
    private var title: CharSequence = ""

    /** 自定义点击事件 */
    private var customClick = false

    override var callback: InputCallback? = null

    init {
        val attributeArray =
            context.obtainStyledAttributes(attrs, R.styleable.OpenAccount_Option_Text)
        mustFill = attributeArray.getBoolean(
            R.styleable.OpenAccount_Option_Text_must_fill,
            false
        )
        hintText = attributeArray.getString(R.styleable.OpenAccount_Option_Text_hint_text) ?: ""
        title = attributeArray.getString(R.styleable.OpenAccount_Option_Text_title_text) ?: ""
        showArrow = attributeArray.getBoolean(R.styleable.OpenAccount_Option_Text_show_arrow, false)
        customClick =
            attributeArray.getBoolean(R.styleable.OpenAccount_Option_Text_custom_click, false)
        initView()
        initListener()
        attributeArray.recycle()
    }

    private fun getTargetIntent() = targetIntentProvider?.invoke()


    private fun initListener() {
        // Consuming ACTION_UP means a tap reaches handleClick here once; the click listener still
        // serves clicks performed without a touch release, such as through accessibility.
        binding.mTextView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                handleClick()
                v.requestFocus()
                true
            } else {
                false
            }
        }
        binding.mTextView.setOnClickListener {
            handleClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initView() {
        // An empty title falls back to the hint, so with title "" and hint "Bank" the label reads
        // "Bank*" for a required field.
        binding.tvHint.text = "${title.ifEmpty { hintText }}${if (mustFill) "*" else ""}"
        binding.mTextView.hint = hintText
        binding.mIfvArrow.visibility = if (showArrow) View.VISIBLE else View.GONE
    }

    override val verify: Boolean
        get() = binding.mTextView.text.toString().isNotEmpty()

    @SuppressLint("SetTextI18n")
    fun initMustFill(mustFill: Boolean) {
        if (this.mustFill == mustFill) {
            return
        }
        this.mustFill = mustFill
        binding.tvHint.text = "$hintText${if (mustFill) "*" else ""}"
    }


    fun handleClick() {
        // Only one path runs per click: with custom_click set, the Intent path is skipped even if
        // setTarget was called, and without it a listener set through setOnClickListener is not
        // invoked.
        if (customClick) {
            clickListener?.invoke()
        } else {
            // Nothing happens when either the provider or the target object is unset.
            getTargetIntent()?.let {
                launcher?.b(it)
            }
        }
    }

    override fun setCallbacks(callback: InputCallback?) {
        super<VerifiableInput>.setCallbacks(callback)
    }

    fun setClickCallback(onClick: () -> Unit) {
        clickCallback = onClick
    }


    fun setEditTextBg(@DrawableRes resID: Int) {
        binding.mTextView.setBackgroundResource(resID)
    }

    fun setEditTextColor(@ColorInt color: Int) {
        binding.mTextView.setTextColor(color)
    }

    fun setEnableEdit(enable: Boolean) {
        binding.mTextView.setEnabled(false)
    }

    /**
     * 设置自定义点击事件, 需要在 xml 设置 custom_click="true" 属性
     */
    fun setOnClickListener(onClick: (() -> Unit)?) {
        clickListener = onClick
    }


    fun setTarget(launcher: re, targetIntentProvider: () -> Intent) {
        this.launcher = launcher
        this.targetIntentProvider = targetIntentProvider
    }

    fun setText(value: String) {
        binding.mTextView.text = value
        // Reports true only for a non-empty value, the same rule verify applies.
        callback?.onVerifyChanged(value.isNotEmpty())
    }

    fun setTitle(value: CharSequence?) {
        title = value.orEmpty()
        // Rebuilt with the same fallback as initView, so passing null or "" restores the hint as
        // the label.
        binding.tvHint.text = "${title.ifEmpty { hintText }}${if (mustFill) "*" else ""}"
    }

    fun text() = binding.mTextView.text.toString()
}
