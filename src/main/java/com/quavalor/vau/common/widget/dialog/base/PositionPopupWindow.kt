/*
 * Hosts a caller-supplied ViewBinding directly in a BasePositionPopupWindow container, with no
 * extra root layout. The binding is inflated at construction and attached in addInnerContent.
 * onCreate runs the initView hook before passing the binding to onCreateListener, and onDismiss
 * calls onDismissListener after the base handling. Width, height and their maxima override the
 * base values only when they are non-zero.
 */
package com.quavalor.vau.common.widget.dialog.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import unnamed.BaseDialog

// region ReplaceBindingExt
/**
 * Base Position 样式 PopupWindow
 */
@SuppressLint("ViewConstructor")
open class PositionPopupWindow<VB : ViewBinding> constructor(
    context: Context,
    viewBinding: (
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) -> VB,
    private val onCreateListener: ((VB) -> Unit)? = null,
    private val onDismissListener: (() -> Unit)? = null,
    private val width: Int = 0,
    private val height: Int = 0,
    private val maxWidth: Int = 0,
    private val maxHeight: Int = 0,
) : BasePositionPopupWindow(context), BaseDialog {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Inflated with positionPopupContainer as the parent only for layout params; the view is
     * attached in addInnerContent.
     */
    private var contentBinding: VB = viewBinding(inflater, positionPopupContainer, false)

    var mContentBinding: VB
        get() = contentBinding
        set(value) {
            contentBinding = value
        }

    /**
     * 通过此方法获取子类的具体类型的 ViewBinding
     */
    override val contentViewBinding: VB
        get() = contentBinding

    // region class logic

    override fun addInnerContent() {
        positionPopupContainer.addView(contentBinding.root)
    }

    override fun dismissDialog() {
        // Unlike showDialog, this method and isShowDialog do not check popupInfo first.
        super.dismiss()
    }

    override fun getMaxHeight(): Int {
        return if (maxHeight != 0) maxHeight else super.getMaxHeight()
    }

    override fun getMaxWidth(): Int {
        return if (maxWidth != 0) maxWidth else super.getMaxWidth()
    }

    override fun getPopupHeight(): Int {
        return if (height != 0) height else super.getPopupHeight()
    }

    override fun getPopupWidth(): Int {
        return if (width != 0) width else super.getPopupWidth()
    }

    /**
     * This empty hook runs in onCreate before onCreateListener, so subclass setup is finished
     * before the caller receives the binding.
     */
    open fun initView() {}

    override fun isShowDialog(): Boolean {
        return super.isShow()
    }

    override fun onCreate() {
        super.onCreate()
        this.initView()
        onCreateListener?.invoke(contentBinding)
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismissListener?.invoke()
    }

    override fun showDialog() {
        // Without popupInfo the show request is dropped.
        if (this.popupInfo == null) return
        super.show()
    }

    // endregion
}
// endregion
