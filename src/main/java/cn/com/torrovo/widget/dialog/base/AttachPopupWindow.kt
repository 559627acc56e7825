/*
 * Generic base for attached popups whose content is a ViewBinding made by the given inflate
 * factory. The binding is inflated at construction with w as its parent but not attached, and N
 * adds its root to w. The D override runs super, then the onCreateContent hook, then the create
 * listener, then on Android 13+ a back callback; the E override calls the dismiss listener after
 * super. Each size getter treats 0 as "use the parent's value".
 */
package cn.com.torrovo.widget.dialog.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.window.OnBackInvokedDispatcher
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.AttachPopupView
import unnamed.IDialog

@SuppressLint("ViewConstructor")
open class AttachPopupWindow<VB : ViewBinding>(
    context: Context,
    viewBinding: (LayoutInflater, ViewGroup, Boolean) -> VB,
    onCreateListener: ((VB) -> Unit)?,
    onDismissListener: (() -> Unit)?,
    private val width: Int,
    private val height: Int,
    private val maxWidth: Int,
    private val maxHeight: Int
) : AttachPopupView(context), IDialog {
    private val onCreateListener = onCreateListener
    private val onDismissListener = onDismissListener
    private val layoutInflater = LayoutInflater.from(context)
    /**
     * w is passed so the root gets matching layout params, while false leaves adding the root to
     * N.
     */
    private var contentBinding: VB = viewBinding(layoutInflater, w, false)
    var mContentBinding: VB
        get() = contentBinding
        set(value) {
            contentBinding = value
        }

    override fun D() {
        super.D()
        // The hook runs before the listener, so a caller's listener sees subclass setup and can
        // change it.
        onCreateContent()
        onCreateListener?.invoke(contentBinding)
        registerBackCallback()
    }

    open fun onCreateContent() {}

    override fun E() {
        super.E()
        onDismissListener?.invoke()
    }

    override fun N() {
        w.addView(contentBinding.root)
    }

    override fun dismissPopup() {
        super.o()
    }

    override fun dismissIfAttached() {
        // When a_4 is null the method returns without dismissing.
        a_4 ?: return
        super.J()
    }

    override fun getPopupWidth(): Int {
        // For example, width 0 returns super.getPopupWidth(), while width 300 returns 300; the
        // three getters below follow the same rule.
        return if (width == 0) super.getPopupWidth() else width
    }

    override fun getPopupHeight(): Int {
        return if (height == 0) super.getPopupHeight() else height
    }

    override fun getMaxWidth(): Int {
        return if (maxWidth == 0) super.getMaxWidth() else maxWidth
    }

    override fun getMaxHeight(): Int {
        return if (maxHeight == 0) super.getMaxHeight() else maxHeight
    }

    override fun getContentViewBinding(): VB {
        return mContentBinding
    }

    // Handles the system back gesture on Android 13+
    private fun registerBackCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // If m is null, no callback is registered.
            val dialog = m
            if (dialog != null) {
                dialog.onBackInvokedDispatcher.registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT
                ) {
                    // Does nothing while C() is true; otherwise, only when a_4.a is set, it calls
                    // p() unless a_4.p exists and its b(this) returns true.
                    if (C()) return@registerOnBackInvokedCallback
                    if (a_4.a) {
                        val callback = a_4.p
                        if (callback == null || !callback.b(this)) {
                            p()
                        }
                    }
                }
            }
        }
    }
}
