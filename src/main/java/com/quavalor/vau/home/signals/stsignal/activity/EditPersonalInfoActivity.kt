/*
 * Lets the user edit a free-text description and returns the trimmed text with result code 5 under
 * both the "desc" and "description" keys. createIntent packs the title, hint, starting description
 * and a needCheck flag. When needCheck is set, an empty input disables the submit button. Leaving
 * through the header's back icon asks for confirmation only when the trimmed input is non-empty
 * and differs from the starting description. As on the nickname screen, touches hide the keyboard,
 * and a soft-input listener, registered in initListener and removed in onDestroy, clears the
 * input's focus on state 0.
 */
package com.quavalor.vau.home.signals.stsignal.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.home.R
import com.quavalor.vau.home.databinding.ActivityEditPersonalInfoBinding
import com.quavalor.vau.language.R as LocalizeR
import com.torrovo.ui.component.AuMultiLineInput

class EditPersonalInfoActivity : BaseMvvmBindingActivity<ActivityEditPersonalInfoBinding>() {
    private val title: String by lazy {
        intent.getStringExtra("title") ?: getString(LocalizeR.string.edit_bio)
    }

    val hint: String? by lazy {
        intent.getStringExtra("hint")
    }

    val needCheck: Boolean by lazy {
        intent.getBooleanExtra(KEY_IS_NEED_CHECK, false)
    }

    /**
     * The "desc" extra written by createIntent is preferred, and the plain "description" extra is
     * read only when "desc" is absent.
     */
    val description: String? by lazy {
        intent.getStringExtra(KEY_DESCRIPTION) ?: intent.getStringExtra("description")
    }

    companion object {
        // Extension function to create an intent for this activity
        fun Context.createIntent(
            title: String? = null,
            hint: String? = null,
            isNeedCheck: Boolean = false,
            description: String? = null
        ): Intent {
            return Intent(this, EditPersonalInfoActivity::class.java).apply {
                putExtra("title", title)
                putExtra("hint", hint)
                putExtra(KEY_DESCRIPTION, description)
                putExtra(KEY_IS_NEED_CHECK, isNeedCheck)
            }
        }

        const val KEY_IS_NEED_CHECK = "isNeedCheck"
        const val KEY_DESCRIPTION = "desc"
        /**
         * submitDescription writes the text under both KEY_DESCRIPTION and this key, so callers
         * reading either name get the same value.
         */
        const val KEY_DESCRIPTION_ANDROID = "description"
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        KeyboardUtil.instance.hideKeyboardOnTouch(this, mBinding.root, ev)
        return super.dispatchTouchEvent(ev)
    }

    private val keyboardListener: (Int) -> Unit = { state ->
        if (state == 0) {
            mBinding.root.requestFocus()
            removeFocusBg(mBinding.etPersonalInfo, true)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        KeyboardUtil.instance.hideKeyboardOnTouch(this, mBinding.root, event)
        return super.onTouchEvent(event)
    }

    override fun initListener() {

        mBinding.mHeaderBar.setLeadingIconClickListener {
            // The input is trimmed before it is compared with the starting description. For
            // example, a description of "hi" and input of " hi " match and the screen closes
            // without asking.
            val text = mBinding.etPersonalInfo.text.trim().toString()

            // Empty input never triggers the dialog, even when a starting description was cleared.
            val isSave = !TextUtils.isEmpty(text) && text != description
            if (isSave) {
                showLeaveConfirmDialog()
            } else {
                finish()
            }
        }

        // The activity itself is the click listener; onClick picks out tvSubmit by id.
        mBinding.tvSubmit.setOnClickListener(this)
        mBinding.etPersonalInfo.requestFocus()

        // Consuming IME_ACTION_DONE stops the default action from running after the keyboard is
        // hidden.
        mBinding.etPersonalInfo.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtil.instance.hideKeyboardForActivity(this@EditPersonalInfoActivity)
                true // consume the event
            } else {
                false
            }
        }

        // Without needCheck the button is enabled on every text change, so an empty description
        // can be submitted.
        mBinding.etPersonalInfo.setOnTextChangeListener { text ->
            if (needCheck && TextUtils.isEmpty(text)) {
                mBinding.tvSubmit.isEnabled = false
            } else {
                mBinding.tvSubmit.isEnabled = true
            }
        }


        KeyboardUtil.instance.registerSoftInputChangeListener(this, keyboardListener)
        // This call passes clearFlag false, so it does not clear focus. It only reaches
        // onInputFocused when the description input gains focus.
        mBinding.root.viewTreeObserver.addOnGlobalFocusChangeListener { _, newFocus ->
            removeFocusBg(mBinding.etPersonalInfo)
            if (newFocus == mBinding.etPersonalInfo) {
                onInputFocused(mBinding.etPersonalInfo)
            }
        }
    }

    override fun initView() {
        mBinding.mHeaderBar.setTitleText(title)
        hint?.let { mBinding.etPersonalInfo.hint = it }
        // With no starting description the input is set to an empty string, which also makes an
        // untouched screen compare as unchanged.
        mBinding.etPersonalInfo.text = description ?: ""

    }

    fun onInputFocused(input: AuMultiLineInput) {
    }

    fun removeFocusBg(input: AuMultiLineInput, clearFlag: Boolean = false) {
        if (clearFlag) {
            input.clearFocus()
        }
    }

    fun showLeaveConfirmDialog() {
        // Only the leave button has a listener, which finishes without setting a result. The stay
        // button just dismisses the dialog.
        BottomActionDialog.Builder(context = this)
            .setTitle("${getString(LocalizeR.string.leave_this_page)}?")
            .setContent3(getString(LocalizeR.string.changes_you_made_be_saved))
            .setStartText2(getString(LocalizeR.string.stay))
            .setEndText2(getString(LocalizeR.string.leave))
            .setEndListener2 {
                finish() // 关闭页面
            }
            .build()
            .showDialog()
    }

    override fun onDestroy() {
        KeyboardUtil.instance.unregisterWindowSoftInputListener(window, keyboardListener)
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // super.onClick runs first for every view, and only the submit button's id leads to
        // submitDescription.
        if (v?.id == R.id.tvSubmit) {
            submitDescription()
        }
    }

    fun submitDescription() {
        val intent = Intent()
        // Blanks are trimmed with Kotlin's trim, and whatever remains, even an empty string, is
        // returned.
        val text = mBinding.etPersonalInfo.text.trim().toString()
        intent.putExtra(KEY_DESCRIPTION, text)
        intent.putExtra(KEY_DESCRIPTION_ANDROID, text)
        setResult(5, intent)
        finish()
    }
}
