/*
 * Full-screen variant of the binding-based popup: it inflates content against fullPopupContainer
 * and adds it there during inner-content setup. Unlike the attach and bubble wrappers, onCreate
 * hands the binding to the create listener before setContentView runs, and no size overrides are
 * applied.
 */
package com.quavalor.vau.common.widget.dialog.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.DialogContract
import androidx.viewbinding.ViewBinding

@SuppressLint("ViewConstructor")
open class FullScreenDialog<VB : ViewBinding>(
    context: Context,
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    onCreateListener: ((VB) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null
) : FullScreenPopupView(context), DialogContract {
    private val onCreateListener: ((VB) -> Unit)?
    private val onDismissListener: (() -> Unit)?
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var mContentBinding: VB = inflate(inflater, fullPopupContainer, false)
    private fun initView() {
        setContentView()
    }

    override fun addInnerContent() {
        fullPopupContainer.addView(mContentBinding.root)
    }

    /**
     * Only this path calls beforeDismiss; a dismiss that does not go through dismissDialog does
     * not get that call from this class.
     */
    override fun dismissDialog() {
        beforeDismiss()
        super.dismiss()
    }

    override fun getContentViewBinding(): VB {
        return mContentBinding
    }

    override fun isShowDialog(): Boolean {
        return super.isShow()
    }

    /**
     * The listener sees the binding before subclass setup in setContentView, so anything it sets
     * on the views may be overwritten there.
     */
    override fun onCreate() {
        super.onCreate()
        onCreateListener?.invoke(mContentBinding)
        initView()
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismissListener?.invoke()
    }

    open fun setContentView() {}

    override fun showDialog() {
        if (this.popupInfo == null) return
        super.show()
    }

    init {
        this.onCreateListener = onCreateListener
        this.onDismissListener = onDismissListener
    }
}
