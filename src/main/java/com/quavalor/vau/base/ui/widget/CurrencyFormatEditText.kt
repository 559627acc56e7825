/*
 * Numeric edit text that caps input at 20 characters and rewrites each change: decimals beyond the
 * currency's precision are cut, a leading dot gets a 0 in front, and leading zeros of whole
 * numbers are stripped. Each rewrite calls setText, which re-enters onTextChanged, so the callback
 * reports non-emptiness only once the text needs no more changes.
 */
package com.quavalor.vau.base.ui.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import unnamed.InputCallback
import unnamed.VerifiableInput
import unnamed.orZero

class CurrencyFormatEditText : AppCompatEditText, VerifiableInput {
	override var callback: InputCallback? = null
	private var currencyType = ""

	constructor(context: Context) : super(context) {
		setupFormatting()
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		setupFormatting()
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
		context,
		attrs,
		defStyleAttr
	) {
		setupFormatting()
	}

	private fun setupFormatting() {
		// Set input filters
		val maxLengthFilter = InputFilter.LengthFilter(20)
		this.filters = arrayOf(maxLengthFilter)

		this.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				val charSequence = s ?: ""
				// ETH and BTC allow 8 decimals, USC and JPY none, and anything else 2; for
				// example, "12.345" with 2 has 6 - 1 - 2 = 3 decimals, so it is cut to its first 5
				// characters, "12.34".
				val precisionValue = when (currencyType) {
					"ETH" -> 8
					"BTC" -> 8
					"USC" -> 0
					"JPY" -> 0
					else -> 2
				}

				if (charSequence.toString()
						.contains(".") && charSequence.length - 1 - charSequence.toString()
						.indexOf(".") > precisionValue
				) {
					val precisionText = charSequence.toString()
						.subSequence(
							0,
							charSequence.toString()
								.indexOf(".") + precisionValue + 1
						)
					setText(precisionText)
					// The cursor goes to the end, bounded by the current text length.
					setSelection(precisionText.length.coerceAtMost(text?.length.orZero()))
				} else if (charSequence.toString().trim().startsWith(".")) {
					val str = "0$charSequence"
					setText(str)
					setSelection(str.length.coerceAtMost(text?.length.orZero()))
				} else if (charSequence.toString().startsWith("0") && charSequence.toString()
						.trim().length > 1 && !charSequence.toString()
						.contains(".")
				) {
					val formattedText = stripLeadingZeros(charSequence)
					setText(formattedText)
					setSelection(formattedText.length.coerceAtMost(text?.length.orZero()))
				} else {
					callback?.onVerifyChanged(charSequence.isNotEmpty())
				}
			}

			override fun afterTextChanged(s: Editable?) {}
		})
	}

	private fun stripLeadingZeros(str: CharSequence): CharSequence {
		if (str.isEmpty()) return "0"
		if (str.startsWith("0")) return stripLeadingZeros(
			str.subSequence(1, str.length)
				.toString()
		)
		return str
	}

	/**
	 * True for any non-empty text, including "0".
	 */
	override val verify: Boolean
		get() = text.toString().isNotEmpty()

	/**
	 * Precision and keyboard type change for later edits only; text already entered is not
	 * truncated again.
	 */
	fun setCurrencyType(currency: String) {
		currencyType = currency

		when (currency) {
			"JPY", "USC" -> {
				this.inputType = InputType.TYPE_CLASS_NUMBER
			}

			else -> {
				this.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
			}
		}
	}

}
