/*
 * Shows a bottom dialog where the user picks a whole percentage from 1 to 99 by typing, tapping
 * minus/plus or dragging a seek bar, and passes it to confirmListener once it passes a range
 * check. All three inputs write into the single text field etVolume, which is the only value read
 * on confirm. isVolumeFocused is shared between the focus and seek-bar handlers so that seek-bar
 * updates do not overwrite text while the user is typing. setContentView must run before any
 * handler fires, because it wires every listener and installs the input range filter.
 */
package com.quavalor.vau.copytrading.biz.strategy.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.base.ui.widget.VolSeekBar
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.copytrading.databinding.DialogBottomAgentFeePercentageBinding
import com.quavalor.vau.language.R
import java.math.RoundingMode
import unnamed.DecimalMath
import unnamed.ToastHelper
import unnamed.applyNumberRangeFilter
import unnamed.formatString
import unnamed.moveCursorToEnd
import unnamed.setDebouncedClickListener
import unnamed.toIntOrDefault

@SuppressLint("ViewConstructor", "SetTextI18n")
class BottomAgentFeePercentageDialog : BottomDialog<DialogBottomAgentFeePercentageBinding> {
    /**
     * minValue and maxValue bound the text filter, the seek-bar clamp, the step buttons and the
     * confirm check alike.
     */
    private val minValue = 1
    private val maxValue = 99
    private val stepValue = "1"
    val confirmListener: (Int) -> Unit
    /**
     * True from the moment etVolume gains focus until the user drags the seek bar; while true,
     * onSeekChanged leaves the text alone.
     */
    private var isVolumeFocused = false
    constructor(
        context: Context,
        title: CharSequence?,
        confirmListener: (Int) -> Unit,
    ) : super(context, DialogBottomAgentFeePercentageBinding::inflate, title) {
        this.confirmListener = confirmListener
    }
    private fun initListener() {
        mContentBinding.root.setDebouncedClickListener {
            clearVolumeFocus(it)
        }
        mContentBinding.etVolume.setOnFocusChangeListener { v, hasFocus ->
            onVolumeFocusChange(v, hasFocus)
        }
        mContentBinding.ivVolumeSub.setDebouncedClickListener {
            onSubClick(it)
        }
        mContentBinding.ivVolumeAdd.setDebouncedClickListener {
            onAddClick(it)
        }
        mContentBinding.volSeekBar.setOnSeekBarChangeListener { seekBar, progress, fromUser ->
            onSeekChanged(seekBar, progress, fromUser)
        }
        mContentBinding.clVolume.setDebouncedClickListener {
            onVolumeAreaClick(it)
        }

        mContentBinding.tvNext.setDebouncedClickListener {
            onConfirmClick(it)
        }
    }
    /**
     * Reads the raw text rather than the seek bar, so typed, stepped and dragged values are all
     * checked the same way.
     */
    private fun onConfirmClick(view: View) {
        val sizeText = mContentBinding.etVolume.text.toString()
        // Empty text, or a value below 1 or above 99, shows a toast and keeps the dialog open;
        // compare returning -1 means "less than" and 1 means "greater than".
        if (sizeText.isEmpty()
            || DecimalMath.compare(sizeText, "$minValue") == -1
            || DecimalMath.compare(sizeText, "$maxValue") == 1) {
            ToastHelper.show(context.getString(R.string.please_enter_a_valid_value))
            return
        }
        confirmListener.invoke(sizeText.toIntOrDefault())
        dismissDialog()
    }
    private fun onSubClick(view: View) {
        val sizeText = mContentBinding.etVolume.text.toString()
        // The seek bar is reset before the text is written, so the stepped value is what remains
        // in the field.
        mContentBinding.volSeekBar.progress = 0
        val newValue = subtractStep(sizeText)
        mContentBinding.etVolume.setText(newValue)
        mContentBinding.etVolume.moveCursorToEnd()
    }

    private fun onAddClick(view: View) {
        val sizeText = mContentBinding.etVolume.text.toString()
        mContentBinding.volSeekBar.progress = 0
        val newValue = addStep(sizeText)
        mContentBinding.etVolume.setText(newValue)
        mContentBinding.etVolume.moveCursorToEnd()
    }

    private fun onSeekChanged(seekBar: VolSeekBar?, progress: Int, fromUser: Boolean) {
        // A drag by the user takes over from the keyboard: it hides the keyboard, drops focus and
        // clears the flag so the seek bar drives the text again.
        if (fromUser) {
            KeyboardUtil.hideSoftInput(mContentBinding.etVolume)
            mContentBinding.etVolume.clearFocus()
            isVolumeFocused = false
        }
        if (isVolumeFocused) return
        // Clamps the progress into range, e.g. progress 0 gives text "1", 120 gives "99" and 42
        // gives "42".
        when {
            progress >= maxValue -> {
                mContentBinding.volSeekBar.setProgress(maxValue, false)
                mContentBinding.etVolume.setText("$maxValue")
            }
            progress <= minValue -> {
                mContentBinding.volSeekBar.setProgress(minValue, false)
                mContentBinding.etVolume.setText("$minValue")
            }
            else -> {
                mContentBinding.etVolume.setText("$progress")
            }
        }
        mContentBinding.etVolume.moveCursorToEnd()
    }

    private fun onVolumeFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // The flag is set before the progress is reset to 0, so any seek-bar callback from
            // that reset returns early instead of replacing the typed text with "1".
            isVolumeFocused = true
            mContentBinding.volSeekBar.progress = 0
        }
    }

    /**
     * 单参数递减：每次 -1，当前值不大于最小值时保持不变
     */
    private fun subtractStep(current: String): String {
        // Returns the current text unchanged when it is at or below minValue; otherwise returns
        // the difference with no decimals, rounded down, e.g. "5" becomes "4" and "1" stays "1".
        val subtracted = DecimalMath.subtract2(current, stepValue)
        if (DecimalMath.compare(current, "$minValue") != 1) return current
        return subtracted.formatString(0, RoundingMode.FLOOR)
    }

    /**
     * 单参数递增：每次 +1，当前值不小于最大值时保持不变
     */
    private fun addStep(current: String): String {
        // Mirrors subtractStep at the upper bound, e.g. "98" becomes "99" and "99" stays "99".
        val added = DecimalMath.add2(current, stepValue)
        if (DecimalMath.compare(current, "$maxValue") != -1) return current
        return added.formatString(0, RoundingMode.FLOOR)
    }

    private fun onVolumeAreaClick(view: View) {
        KeyboardUtil.showKeyboard(mContentBinding.etVolume)
    }
    /**
     * Bound to a tap on the dialog's root view; it does not reset isVolumeFocused.
     */
    private fun clearVolumeFocus(view: View) {
        KeyboardUtil.hideSoftInput(mContentBinding.etVolume)
        mContentBinding.etVolume.clearFocus()
    }

    override fun setContentView() {
        super.setContentView()
        initListener()
        mContentBinding.tvVolumeTitle.text = context.getString(R.string.percentage) + " (%)"
        // Restricts typed input to the same 1–99 bounds as the rest of the dialog.
        mContentBinding.etVolume.applyNumberRangeFilter(minValue, maxValue, 0)
    }

    fun setProgress(progress: Int) {
        mContentBinding.volSeekBar.progress = progress
        // Values outside 1–99 empty the text field, so confirming then shows the invalid-value
        // toast; e.g. 0 clears the field and 50 shows "50".
        if (progress < minValue || progress > maxValue) {
            mContentBinding.etVolume.text?.clear()
        } else {
            mContentBinding.etVolume.setText("$progress")
        }
    }
}
