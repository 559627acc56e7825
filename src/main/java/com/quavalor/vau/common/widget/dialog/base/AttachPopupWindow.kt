/*
 * Wraps the library's attach popup so that its content comes from a ViewBinding inflated at
 * construction. The library adds that content to attachPopupContainer when it asks for inner
 * content. Size values passed as zero fall back to the library's own defaults. On create,
 * subclasses set up views in initView before the optional create listener receives the binding,
 * and on dismiss the listener runs after the library's own handling. The DialogContract methods
 * forward to the library's show, dismiss and isShow.
 */
package com.quavalor.vau.common.widget.dialog.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lxj.xpopup.core.AttachPopupView
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import androidx.viewbinding.ViewBinding

/**
 * [VB] 当前弹窗的内容View
 */
@SuppressLint("ViewConstructor")
open class AttachPopupWindow<VB : ViewBinding> constructor(
    context: Context,
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    onCreateListener: ((VB) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null,
    private val popupWidth: Int = 0,
    private val popupHeight: Int = 0,
    private val maxWidth: Int = 0,
    private val maxHeight: Int = 0
) : AttachPopupView(context), DialogContract {
    private val onCreateListener: ((VB) -> Unit)?
    private val onDismissListener: (() -> Unit)?
    private val inflater: LayoutInflater
    var mContentBinding: VB
    override fun addInnerContent() {
        attachPopupContainer.addView(mContentBinding.root)
    }

    override fun dismissDialog() {
        super.dismiss()
    }

    override fun getContentViewBinding(): VB {
        return mContentBinding
    }

    /**
     * Zero means unset: with maxHeight 0 this returns super.getMaxHeight(), while 600 returns 600.
     * The same rule holds for the three overrides below.
     */
    override fun getMaxHeight(): Int = if (maxHeight != 0) maxHeight else super.getMaxHeight()
    override fun getMaxWidth(): Int = if (maxWidth != 0) maxWidth else super.getMaxWidth()
    override fun getPopupHeight(): Int =
        if (popupHeight != 0) popupHeight else super.getPopupHeight()

    override fun getPopupWidth(): Int = if (popupWidth != 0) popupWidth else super.getPopupWidth()

    open fun initView() {}

    override fun isShowDialog(): Boolean {
        return super.isShow()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        onCreateListener?.invoke(mContentBinding)
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismissListener?.invoke()
    }

    /**
     * Does nothing while popupInfo is null, so no show is attempted before that field is set.
     */
    override fun showDialog() {
        if (this.popupInfo == null) return
        super.show()
    }


    class AttachPopupWindowBuilder : BaseDialogBuilder {
        constructor(activity: Activity) : super(activity)
        /**
         * The cast throws ClassCastException if create() returns any other DialogContract type.
         */
        fun build(): AttachPopupWindow<*> {
            return create() as AttachPopupWindow<*>
        }

        override fun createDialog(context: Context): DialogContract {
            return AttachPopupWindow(
                context, params().bindingFactory(),
                params().onCreateListener(), params().onDismissListener(),
                params().popupWidth(), params().popupHeight(), params().maxWidth(), params().maxHeight()
            )
        }
    }

    init {
        this.onCreateListener = onCreateListener
        this.onDismissListener = onDismissListener
        inflater = LayoutInflater.from(context)
        // Passing the container as parent with attachToParent false gives the root its layout
        // params without adding it; addInnerContent adds it later.
        mContentBinding = inflate(inflater, attachPopupContainer, false)
    }
}
