/*
 * Provides a labelled country picker field made of a title, a text showing the chosen country with
 * an optional flag image, and an error line. XML attributes set the title, hint and error text at
 * construction. A tap hides the error and runs the callback set by setOnCountryClickListener. The
 * chosen country is pushed in through setSelectedCountry and read back from the shown text.
 */
package com.quavalor.vau.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.user.R
import com.quavalor.vau.user.databinding.AccountLayoutSelectCountryViewBinding
import unnamed.ImageLoader2
import unnamed.setDebouncedClickListener

/**
 * 选择国家输入框
 */
class SelectCountryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with this view as parent, so the layout's views are added to this ConstraintLayout.
     */
    private val binding by lazy { AccountLayoutSelectCountryViewBinding.inflate(LayoutInflater.from(context), this) }
    /**
     * Starts as a no-op, so taps made before a listener is set only hide the error.
     */
    private var countryClickCallback: (() -> Unit) = {}

    init {
        // Inflate the layout before the attributes are applied
        binding
        // The typed array is recycled right after reading. Absent attributes leave the layout's
        // own text in place.
        context.obtainStyledAttributes(attrs, R.styleable.SelectCountryView, 0, 0).apply {
            getString(R.styleable.SelectCountryView_scv_titleText)?.let { setTitle(it) }
            getString(R.styleable.SelectCountryView_scv_hintText)?.let { setHint(it) }
            getString(R.styleable.SelectCountryView_scv_errorText)?.let { setErrorText(it) }
        }.recycle()
        initListener()
    }

    private fun initListener() = with(binding) {
        tvSelectCountry.setDebouncedClickListener {
            hideError()
            countryClickCallback()
        }
    }

    fun setSelectedCountry(name: String?, imgUrl: String?) = with(binding) {
        // A null name clears the text, which makes isCountrySelected return false.
        tvSelectCountry.text = name ?: ""
        // A null or blank URL hides the flag instead of loading an image.
        if (imgUrl.isNullOrBlank()) {
            ivCountryImg.visibility = GONE
        } else {
            ImageLoader2.load(context, imgUrl, ivCountryImg)
            ivCountryImg.visibility = VISIBLE
        }
    }

    fun setTitle(title: CharSequence?) = with(binding) {
        tvSelectCountryTitle.text = title
    }

    fun setHint(hint: CharSequence?) = with(binding) {
        tvSelectCountry.hint = hint
    }

    fun setErrorText(errorText: CharSequence?) = with(binding) {
        tvCountryErrorInfo.text = errorText
    }

    fun setOnCountryClickListener(callback: () -> Unit) {
        countryClickCallback = callback
    }

    fun getSelectedCountryText(): String {
        return binding.tvSelectCountry.text?.toString().orEmpty()
    }

    fun isCountrySelected(): Boolean {
        // Text made only of whitespace counts as not selected.
        return !getSelectedCountryText().isBlank()
    }

    fun showError() {
        binding.tvCountryErrorInfo.visibility = VISIBLE
    }

    fun hideError() {
        binding.tvCountryErrorInfo.visibility = GONE
    }
}
