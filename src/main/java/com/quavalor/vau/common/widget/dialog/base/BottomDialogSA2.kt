/*
 * Builds an XPopup bottom sheet that wraps a caller-supplied ViewBinding inside a shared root
 * layout with an optional title stub, a divider line and a spacing rule for the content container.
 * Both bindings are inflated at construction. addInnerContent attaches the root and then the
 * content. onCreate runs initView, binds the container through PopupUtils and then hands the
 * content binding to onCreateListener. Size getters fall back to the library defaults when their
 * constructor value is 0, and show, dismiss and isShow do nothing while popupInfo is unset.
 */
package com.quavalor.vau.common.widget.dialog.base

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.quavalor.vau.common.databinding.DialogBottomRootSa2Binding
import com.quavalor.vau.common.databinding.DialogBottomTitleBinding
import com.lxj.xpopup.core.BottomPopupView
import unnamed.BaseDialog
import unnamed.DensityUtils
import unnamed.PopupUtils
import unnamed.ViewClickUtils

// region BindingRootExt
/**
 * Binding 写法（支持进行title显示，View间距）
 */
@SuppressLint("ViewConstructor")
open class BottomDialogSA2<VB : ViewBinding> constructor(
    context: Context,
    viewBinding: (
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) -> VB,
    private var title: CharSequence? = null,
    private val onCreateListener: ((VB) -> Unit)? = null,
    private val onDismissListener: (() -> Unit)? = null,
    val viewInterval: Int = -1, // 默认为-1 即不设置间距，其他view间的间距使用原有值
    private val width: Int = 0,
    private val height: Int = 0,
    private val maxWidth: Int = 0,
    private val maxHeight: Int = 0,
) : BottomPopupView(context), BaseDialog {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private var titleBinding: DialogBottomTitleBinding? = null

    /**
     * Inflated against bottomPopupContainer only so its layout params match that parent; it is
     * attached later in addInnerContent.
     */
    var rootBinding: DialogBottomRootSa2Binding =
        DialogBottomRootSa2Binding.inflate(inflater, bottomPopupContainer, false)

    /**
     * Uses rootBinding.container as the parent, so rootBinding must already be initialised; the
     * order of these field declarations matters.
     */
    private var contentBinding: VB = viewBinding(inflater, rootBinding.container, false)

    /**
     * The setter only swaps the stored reference and does not add or remove any view.
     */
    var mContentBinding: VB
        get() = contentBinding
        set(value) {
            contentBinding = value
        }

    override val contentViewBinding: VB
        get() = contentBinding

    // region class logic

    private fun initView() {
        // applyViewIntervalMargin and setContainerMarginTop split on viewInterval, so only one of
        // them sets the margin. setContainerMarginTop runs last so that it sees the title decided
        // here.
        setTitleInner(title)
        // 设置 container marginTop 间距
        applyViewIntervalMargin()
        setViewLine()
        setContentView()
        setContainerMarginTop()
    }

    /**
     * 设置 container marginTop 间距
     */
    private fun applyViewIntervalMargin() {
        // Only a viewInterval of 0 or more is applied, e.g. 8 becomes dpToPx(8); negative values
        // leave the margin to setContainerMarginTop.
        if (this.viewInterval >= 0) {
            val layoutParams = this.rootBinding.container.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = DensityUtils.dpToPx(this.viewInterval)
            }
        }
    }

    private fun setTitleInner(title: CharSequence?) {
        // Null or empty text hides the stub. Otherwise the text is written at once if the title
        // view exists, or by the inflate listener once the stub inflates.
        if (!TextUtils.isEmpty(title)) {
            if (titleBinding == null) {
                // Registering again before inflation replaces the listener, so the text it applies
                // is the most recent title passed in.
                rootBinding.stubTitle.setOnInflateListener { _, view ->
                    val titleBinding = DialogBottomTitleBinding.bind(view)
                    this@BottomDialogSA2.titleBinding = titleBinding
                    titleBinding.tvTitle.text = title
                }
            } else {
                titleBinding!!.tvTitle.text = title
            }
            ViewClickUtils.setVisible(rootBinding.stubTitle, 0)
        } else {
            rootBinding.stubTitle.visibility = View.GONE
        }
    }

    override fun addInnerContent() {
        // The root goes into the popup container first, then the caller's content goes into the
        // root's container.
        bottomPopupContainer.addView(rootBinding.root)
        rootBinding.container.addView(contentBinding.root)
    }

    override fun dismissDialog() {
        // Without popupInfo the call returns quietly instead of reaching the base dismiss.
        if (this.popupInfo == null) return
        super.dismiss()
    }

    override fun getMaxHeight(): Int {
        // 0 means unset: a maxHeight of 0 returns the library default, while 600 returns 600; the
        // three size getters below follow the same rule.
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

    override fun isShowDialog(): Boolean {
        if (this.popupInfo == null) return false
        return super.isShow()
    }

    override fun onCreate() {
        super.onCreate()
        this.initView()
        // Runs after initView, so the title and margins are already applied when the container is
        // bound and when the listener receives the binding.
        PopupUtils.bindContainer(this, rootBinding.container, 0)
        onCreateListener?.invoke(contentBinding)
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismissListener?.invoke()
    }

    // 设置 container marginTop 间距
    open fun setContainerMarginTop() {
        // Sets the default spacing when no viewInterval is given: a non-empty title gives
        // dpToPx(20), no title gives dpToPx(16).
        if (this.viewInterval < 0) {
            val layoutParams = this.rootBinding.container.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                if (!TextUtils.isEmpty(title)) {
                    layoutParams.topMargin = DensityUtils.dpToPx(20)
                } else {
                    layoutParams.topMargin = DensityUtils.dpToPx(16)
                }
                this.rootBinding.container.layoutParams = layoutParams
            }
        }
    }

    open fun setContentView() {}

    open fun setTitle(title: String?): BottomDialogSA2<VB> {
        // The field is updated first because setContainerMarginTop reads title, not the argument.
        this.title = title
        setTitleInner(title)
        setContainerMarginTop()
        return this
    }

    /**
     * A call to setViewLine() with no arguments resolves to this overload rather than the Boolean
     * one, because Kotlin prefers the candidate that needs no default values.
     */
    open fun setViewLine() {
        this.rootBinding.viewLine.visibility = View.VISIBLE
    }

    override fun showDialog() {
        if (this.popupInfo == null) return
        super.show()
    }

    fun setViewLine(isVisible: Boolean = true) {
        this.rootBinding.viewLine.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // endregion
}
// endregion
