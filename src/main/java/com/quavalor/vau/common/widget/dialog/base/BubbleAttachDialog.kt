/*
 * Works the same way as the binding-based attach wrapper, but sits on the library's bubble attach
 * popup. Content is inflated against bubbleContainer and added to it when the library asks for
 * inner content. Subclasses fill in views in setContentView, which onCreate calls before handing
 * the binding to the create listener.
 */
package com.quavalor.vau.common.widget.dialog.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lxj.xpopup.core.BubbleAttachPopupView
import unnamed.DialogContract
import androidx.viewbinding.ViewBinding

@SuppressLint("ViewConstructor")
open class BubbleAttachDialog<VB : ViewBinding>(
    context: Context,
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    onCreateListener: ((VB) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null,
    private val popupWidth: Int = 0,
    private val popupHeight: Int = 0,
    private val maxWidth: Int = 0,
    private val maxHeight: Int = 0
) : BubbleAttachPopupView(context), DialogContract {
    val onCreateListener: ((VB) -> Unit)?
    val onDismissListener: (() -> Unit)?
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Inflation happens while the object is being constructed, so the binding exists before any
     * lifecycle callback; it joins bubbleContainer only in addInnerContent.
     */
    var mContentBinding: VB = inflate(inflater, bubbleContainer, false)

    override fun addInnerContent() {
        bubbleContainer.addView(mContentBinding.root)
    }

    override fun dismissDialog() {
        super.dismiss()
    }

    override fun getContentViewBinding(): VB {
        return mContentBinding
    }

    /**
     * A zero size or limit keeps the bubble popup's default, and any other value overrides it; the
     * same applies to the three overrides below.
     */
    override fun getMaxHeight(): Int = if (maxHeight != 0) maxHeight else super.getMaxHeight()
    override fun getMaxWidth(): Int = if (maxWidth != 0) maxWidth else super.getMaxWidth()
    override fun getPopupHeight(): Int =
        if (popupHeight != 0) popupHeight else super.getPopupHeight()

    override fun getPopupWidth(): Int = if (popupWidth != 0) popupWidth else super.getPopupWidth()
    override fun isShowDialog(): Boolean {
        return super.isShow()
    }

    override fun onCreate() {
        super.onCreate()
        setContentView()
        onCreateListener?.invoke(mContentBinding)
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismissListener?.invoke()
    }

    open fun setContentView() {}

    /**
     * Returns quietly when popupInfo is null instead of calling show.
     */
    override fun showDialog() {
        if (this.popupInfo == null) return
        super.show()
    }

    /**
     * The listeners are stored here, after the property initializers above have already inflated
     * the binding.
     */
    init {
        this.onCreateListener = onCreateListener
        this.onDismissListener = onDismissListener
    }
}
