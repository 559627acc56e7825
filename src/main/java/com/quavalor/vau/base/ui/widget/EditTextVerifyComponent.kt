/*
 * An EditText that reports to an InputCallback whether it holds any text: a watcher attached at
 * construction calls onVerifyChanged on each change, and getVerify gives the same check on demand.
 */
package com.quavalor.vau.base.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import unnamed.InputCallback
import unnamed.VerifiableInput

class EditTextVerifyComponent : AppCompatEditText, VerifiableInput {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs after whichever constructor's super call, so the watcher is attached once per instance.
     */
    init {
        bindTextWatcher()
    }

    private fun bindTextWatcher() {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Changes made while no callback is set are not reported; getVerify still gives
                // the current state.
                getCallback()?.onVerifyChanged(s.toString().isNotEmpty())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private var callback: InputCallback? = null
    fun getCallback(): InputCallback? = callback

    override fun getVerify(): Boolean = text.toString().isNotEmpty()

    override fun setCallback(callback: InputCallback?) {
        this.callback = callback
    }
}
