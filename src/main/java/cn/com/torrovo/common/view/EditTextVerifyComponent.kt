/*
 * An edit text that tells its verify callback, on every text change, whether it holds any text,
 * and answers the same question through getVerify. Each constructor calls super directly and
 * registers the watcher exactly once.
 */
package cn.com.torrovo.common.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import unnamed.VerifyCallback

class EditTextVerifyComponent : AppCompatEditText, OpenAccountInputView {

    constructor(context: Context) : super(context) { addVerifyListener() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { addVerifyListener() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { addVerifyListener() }

    private var verifyCallback: VerifyCallback? = null

    private fun addVerifyListener() {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs for each change with the new text; nothing is reported while callback is
                // null.
                callback?.onVerifyChanged(s.toString().length > 0)
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    override var callback: VerifyCallback?
        get() { return verifyCallback }
        set(value) { verifyCallback = value }

    override fun setCallbacks(jf: VerifyCallback?) {
        super.setCallbacks(jf)
    }

    override fun getVerify(): Boolean {
        // Uses the same non-empty rule that the watcher reports.
        return text.toString().length > 0
    }
}
