/*
 * Lets the user edit a nickname and hands the trimmed text back to the caller through setResult
 * with code 1 under KEY_NICKNAME. The title, starting nickname and length limit come in as intent
 * extras, usually written by createIntent, and each is read lazily on first use. initView wires
 * the input so that the save button is enabled only at four or more characters. The save click
 * checks the length and InputValidator before trimming. Touches hide the keyboard, and a
 * soft-input listener, registered at the end of initView and removed in onDestroy, drops focus
 * from the input when it reports state 0.
 */
package com.quavalor.vau.home.signals.stsignal.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.home.databinding.ActivityEditNicknameBinding
import com.quavalor.vau.language.R as LocalizeR
import com.torrovo.ui.component.AuSingleInput
import unnamed.InputValidator
import unnamed.ToastHelper
import unnamed.parseIntOrDefault
import unnamed.stringOrDefault
import unnamed.trimOrNull

class EditNicknameActivity : BaseMvvmBindingActivity<ActivityEditNicknameBinding>() {

    private val title: String by lazy {
        intent.getStringExtra("title") ?: getString(LocalizeR.string.edit_nickname)
    }

    private val nickname: String? by lazy {
        intent.getStringExtra("nickname")
    }

    /**
     * The "maxCount" extra goes through stringOrDefault, with the "max_count" extra (itself
     * defaulted to "100") as the fallback; createIntent always writes "maxCount". The string feeds
     * both the hint text and the input's maxLength.
     */
    val maxCount: String by lazy {
        intent.getStringExtra("maxCount")
            .stringOrDefault(intent.getStringExtra("max_count").stringOrDefault("100"))
    }


    /**
     * The keyboard is hidden here before the touch is passed on, so tapping outside the input
     * closes it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        KeyboardUtil.instance.hideKeyboardOnTouch(this,mBinding.root,ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Moving focus to the root first gives the input's focus somewhere to go before clearFocus
     * runs.
     */
    private val keyboardListener: (Int) -> Unit = { state ->
        if (state == 0) {
            mBinding.root.requestFocus()
            removeFocusBg(mBinding.etNickname, true)
        }
    }

    override fun onDestroy() {
        // 取消注册监听
        KeyboardUtil.instance.unregisterWindowSoftInputListener(window, keyboardListener)
        super.onDestroy()
    }

    override fun initView() {
        mBinding.mHeaderBar.setTitleText(title)
        mBinding.mHeaderBar.setLeadingIconClickListener { finish() }
        nickname?.let { mBinding.etNickname.setText(it) }
        mBinding.etNickname.hint = getString(
            LocalizeR.string.enter_4_x_characters,
            maxCount
        )
        // The starting button state is judged on the trimmed prefill, but later checks see the raw
        // text from the listener.
        updateSaveButtonState(nickname.trimOrNull())
        // parseIntOrDefault turns the maxCount string into the character limit applied to the
        // input.
        val max = maxCount.parseIntOrDefault()
        mBinding.etNickname.maxLength = max
        // 监听输入变化，更新SAVE按钮可用状态
        mBinding.etNickname.setOnTextChangeListener { text ->
            updateSaveButtonState(text)
        }

        mBinding.tvSave.setOnClickListener {
            val nicknameLength = mBinding.etNickname.text
            // The four-character minimum is checked before trimming, so spaces at the edges count
            // toward it.
            if (nicknameLength.length < 4) {
                ToastHelper.show(
                    getString(
                        LocalizeR.string.enter_4_x_characters,
                        maxCount
                    )
                )
                return@setOnClickListener
            }

            if (!InputValidator.isValid(mBinding.etNickname.text)) {
                ToastHelper.show(getString(LocalizeR.string.please_enter_letter_number_and_spaces_only))
                return@setOnClickListener
            }
            returnTrimmedNickname()
        }
        KeyboardUtil.instance.registerSoftInputChangeListener(this, keyboardListener)
    }

    /**
     * Trims every character at or below ' ' (spaces and control characters) from both ends and
     * returns the result. It only sets a result and finishes when something is left after
     * trimming.
     */
    fun returnTrimmedNickname() {
        val intent = Intent()
        val text = mBinding.etNickname.text
        var start = 0
        var end = text.length - 1

        var foundStart = false

        // 去掉首尾的空白及控制字符
        while (start <= end) {
            // The same loop first advances start past leading blanks, then walks end back past
            // trailing ones. For "  ab c " it stops with start 2 and end 5, giving "ab c".
            val index = if (!foundStart) start else end
            val isSpace = text[index] <= ' '

            if (!foundStart) {
                if (!isSpace) {
                    foundStart = true
                } else {
                    start++
                }
            } else {
                if (!isSpace) break
                end--
            }
        }

        // If the text is all blanks, start passes end, so this substring is empty.
        val trimmed = text.subSequence(start, end + 1).toString()

        // When the trimmed text is empty, no result is set and the screen stays open.
        if (!TextUtils.isEmpty(trimmed)) {
            intent.putExtra(KEY_NICKNAME, trimmed)
            setResult(1, intent)
            finish()
        }
    }


    /**
     * Null, empty and one-to-three-character values all disable saving. For example "abc" disables
     * the button and "abcd" enables it.
     */
    fun updateSaveButtonState(key: String?) {
        if (key.isNullOrEmpty() || key.length < 4) {
            mBinding.tvSave.isEnabled = false
        } else {
            mBinding.tvSave.isEnabled = true
        }
    }

    fun removeFocusBg(input: AuSingleInput, clearFlag: Boolean = false) {
        if (clearFlag) {
            input.clearFocus()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        KeyboardUtil.instance.hideKeyboardOnTouch(this,mBinding.root,event)
        return super.onTouchEvent(event)
    }


    companion object {
        /**
         * This is the same key the activity reads its starting nickname from, so a caller can pass
         * the result straight back in.
         */
        const val KEY_NICKNAME = "nickname"

        // Extension function to create an intent for this activity
        fun Context.createIntent(
            title: String? = null,
            nickname: String? = null,
            maxCount: String = "100",
        ): Intent {
            val intent = Intent(this, EditNicknameActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("nickname", nickname)
            intent.putExtra("maxCount", maxCount)
            return intent
        }
    }
}
