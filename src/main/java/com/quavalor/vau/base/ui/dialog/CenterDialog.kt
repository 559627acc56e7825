/*
 * Base for centered popups built on `CenterPopupView` whose content is a ViewBinding. The binding
 * is inflated once at construction without being attached, and `addInnerContent` later adds its
 * root to the popup container. `onCreate` calls the `setContentView` hook and then
 * `onCreateListener`. Non-zero size arguments replace the library's default sizes. The
 * `DialogContract` methods delegate to show, dismiss and isShow.
 */
package com.quavalor.vau.base.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.lxj.xpopup.core.CenterPopupView

import unnamed.DialogContract
import androidx.viewbinding.ViewBinding

@SuppressLint("ViewConstructor")
open class CenterDialog<VB : ViewBinding>(
    context: Context,
    bindingFactory: (LayoutInflater, ViewGroup, Boolean) -> VB,
    private val onCreateListener: ((VB) -> Unit)? = null,
    private val onDismissListener: (() -> Unit)? = null,
    private val popupWidth: Int = 0,
    private val popupHeight: Int = 0,
    private val maxWidth: Int = 0,
    private val maxHeight: Int = 0
) : CenterPopupView(context), DialogContract {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    var mContentBinding: VB

    init {
        // Inflating in `init` lets subclass setters touch the views before the popup is shown;
        // passing false leaves attaching to `addInnerContent`.
        mContentBinding = bindingFactory.invoke(inflater, centerPopupContainer, false)
    }

    override fun addInnerContent() {
        centerPopupContainer.addView(mContentBinding.root)
    }

    override fun onCreate() {
        super.onCreate()
        // Subclasses fill their views first, so the listener sees filled views and can change
        // them.
        setContentView()
        onCreateListener?.invoke(mContentBinding)
    }

    override fun getMaxHeight(): Int {
        // A value of 0 means the library default is used; the three size getters below follow the
        // same rule.
        if (maxHeight != 0) {
            return maxHeight
        }

        return super.getMaxHeight()
    }

    override fun getMaxWidth(): Int {
        if (maxWidth != 0) {
            return maxWidth
        }
        return super.getMaxWidth()
    }

    override fun getPopupHeight(): Int {
        if (popupHeight != 0) {
            return popupHeight
        }
        return super.getPopupHeight()
    }

    override fun getPopupWidth(): Int {
        if (popupWidth != 0) {
            return popupWidth
        }

        return super.getPopupWidth()
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismissListener?.invoke()
    }

    override fun showDialog() {
        // Does nothing while `popupInfo` is null.
        if (popupInfo == null) return
        super.show()
    }

    override fun dismissDialog() {
        super.dismiss()
    }

    override fun isShowDialog(): Boolean {
        return super.isShow()
    }

    open fun setContentView() {

    }

    override fun getContentViewBinding(): VB {
        return mContentBinding
    }


}
