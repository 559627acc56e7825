/*
 * Shows an attached bubble popup with a text and lets callers set the bubble's background colour,
 * corner radius and arrow size. Each setting is kept in a field. setContentView applies all of
 * them once the content exists, and the public setters store a new value and apply it at once.
 * Radius and arrow sizes of zero or less are never passed on, so the base class keeps its own
 * values, while the background colour is always passed, even 0.
 */
package com.quavalor.vau.common.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.quavalor.vau.common.databinding.DialogBubbleContentBinding
import com.quavalor.vau.common.widget.dialog.base.BubbleAttachDialog
import unnamed.DensityUtils2

@SuppressLint("ViewConstructor")
class BubbleContentDialog(
    context: Context,
    private var content: CharSequence?,
    private var bubbleBgColor: Int = 0,
    private var bubbleRadius: Int = DensityUtils2.dpToPx(4),
    private var arrowWidth: Int = 0,
    private var arrowHeight: Int = 0,
    width: Int = 0,
    height: Int = 0,
    onCreateListener: ((BubbleContentDialog) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null
) : BubbleAttachDialog<DialogBubbleContentBinding>(
    context = context,
    bindingInflater = DialogBubbleContentBinding::inflate,
    onCreateListener = onCreateListener,
    onDismissListener = onDismissListener,
    popupWidth = width,
    popupHeight = height
) {

    override fun setContentView() {
        super.setContentView()
        // Runs after the base has set up the content, so values given in the constructor reach the
        // views here.
        updateContentView()
        applyBubbleBgColor()
        applyBubbleRadius()
        applyArrowWidth()
        applyArrowHeight()
    }

    fun setContent(content: CharSequence?) = apply {
        this.content = content
        updateContentView()
    }

    /**
     * Each override stores the value so a later setContentView reapplies it. The apply helpers
     * call super directly, which avoids re-entering these overrides.
     */
    override fun setArrowHeight(height: Int) = apply {
        arrowHeight = height
        applyArrowHeight()
    }

    override fun setArrowWidth(width: Int) = apply {
        arrowWidth = width
        applyArrowWidth()
    }

    override fun setBubbleBgColor(color: Int) = apply {
        bubbleBgColor = color
        applyBubbleBgColor()
    }

    override fun setBubbleRadius(bubbleRadius: Int) = apply {
        this.bubbleRadius = bubbleRadius
        applyBubbleRadius()
    }

    private fun updateContentView() {
        // Null or empty text hides the view; the text is set either way.
        val visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvContent.visibility = visibility
        mContentBinding.tvContent.text = content
    }

    private fun applyBubbleBgColor() {
        // Not guarded, so the default 0 is passed on as well.
        super.setBubbleBgColor(bubbleBgColor)
    }

    private fun applyBubbleRadius() {
        // Zero or negative leaves the base class's radius unchanged.
        if (bubbleRadius <= 0) return
        super.setBubbleRadius(bubbleRadius)
    }

    private fun applyArrowWidth() {
        if (arrowWidth <= 0) return
        super.setArrowWidth(arrowWidth)
    }

    private fun applyArrowHeight() {
        if (arrowHeight <= 0) return
        super.setArrowHeight(arrowHeight)
    }
}
