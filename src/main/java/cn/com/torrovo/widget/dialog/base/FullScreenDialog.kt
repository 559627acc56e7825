/*
 * Generic full-screen popup built from a ViewBinding factory, inflated against w at construction
 * and added to w in M(). D() calls the create listener, registers the API 33 back callback, and
 * then reaches onContentReady through initViews, so the subclass hook runs last. It takes no size
 * arguments, so all sizing stays with the superclass.
 */
package cn.com.torrovo.widget.dialog.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.window.OnBackInvokedDispatcher
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.Dialog2

@SuppressLint("ViewConstructor")
open class FullScreenDialog<VB : ViewBinding>(
    context: Context,
    viewBinding: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    private val onCreateListener: ((VB) -> Unit)? = null,
    private val onDismissListener: (() -> Unit)? = null,
) : FullScreenPopupView(context), Dialog2 {

    private val inflater = LayoutInflater.from(context)
    /**
     * The binding is inflated during construction and not attached until M() runs.
     */
    var mContentBinding: VB = viewBinding(inflater, w, false)

    override fun M() {
        w.addView(mContentBinding.root)
    }

    override fun D() {
        super.D()
        onCreateListener?.invoke(mContentBinding)
        registerBackCallback()
        initViews()
    }

    private fun registerBackCallback() {
        // OnBackInvokedDispatcher is only available from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Forward the system back gesture to the popup's own back handling
            m?.onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                // This returns if C() is true. When a_4.a is set, it calls p() unless a non-null
                // a_4.p returns true from b(this).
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

    /**
     * This is the only route to onContentReady, which runs after the listener.
     */
    private fun initViews() {
        onContentReady()
    }

    open fun onContentReady() {}

    override fun show() {
        super.o()
    }

    override fun dismiss() {
        // Nothing happens while a_4 is null.
        if (a_4 == null) return
        super.J()
    }

    override fun E() {
        // The listener fires after the base dismiss handling.
        super.E()
        onDismissListener?.invoke()
    }

    /**
     * Subclasses may override this; the default returns super.B().
     */
    open fun canDismiss(): Boolean {
        return super.B()
    }

    override fun getContentViewBinding(): VB {
        return mContentBinding
    }
}
