/*
 * Provides a drawer popup whose content comes from a view binding built in the constructor, using
 * the drawer's content container as the parent without attaching to it. addInnerContent then adds
 * the binding's root to that container. onCreate runs the optional initializer before the
 * setContentView hook, and onDismiss runs the optional callback after the base dismissal.
 */
package com.quavalor.vau.trade.dialog.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lxj.xpopup.core.DrawerPopupView
import unnamed.DialogContract
import kotlin.Function3
import androidx.viewbinding.ViewBinding

// A size of 0 falls back to the default size of DrawerPopupView.
@SuppressLint("ViewConstructor")
open class DrawerDialog<VB:ViewBinding>(
    context: Context,
    bindingFactory: Function3<LayoutInflater, ViewGroup, Boolean, VB>,
    private val bindingInitializer: ((VB) -> Unit)? = null,
    private val dismissCallback: (() -> Unit)? = null,
    private val customPopupWidth: Int = 0,
    private val customPopupHeight: Int = 0,
    private val customMaxWidth: Int = 0,
    private val customMaxHeight: Int = 0
): DrawerPopupView(context), DialogContract {

    private val layoutInflater = LayoutInflater.from(context)
    lateinit var contentBinding: VB
        private set
    /**
     * Reads and writes the same binding as contentBinding, but its setter is public.
     */
    var mContentBinding: VB
        get() = contentBinding
        set(value) { contentBinding = value }
    init {
        // Passing false keeps the inflated root detached so that addInnerContent can attach it
        // itself.
        contentBinding = bindingFactory.invoke(layoutInflater, drawerContentContainer, false)
    }

    override fun getContentViewBinding(): VB { return contentBinding }

    override fun getMaxHeight(): Int {
        return if (customMaxHeight != 0) customMaxHeight else super.getMaxHeight()
    }

    override fun getMaxWidth(): Int {
        return if (customMaxWidth != 0) customMaxWidth else super.getMaxWidth()
    }
    override fun getPopupHeight(): Int { return if (customPopupHeight != 0) customPopupHeight else super.getPopupHeight() }

    override fun getPopupWidth(): Int { return if (customPopupWidth != 0) customPopupWidth else super.getPopupWidth() }

    override fun onCreate() {
        super.onCreate()
        // The initializer sees the binding before any subclass override of setContentView runs.
        bindingInitializer?.invoke(contentBinding)
        setContentView()
    }

    open fun setContentView() {}

    override fun addInnerContent() {
        drawerContentContainer.addView(contentBinding.root)
    }

    override fun onDismiss() {
        super.onDismiss()
        dismissCallback?.invoke()
    }

    override fun showDialog() {
        // Without popupInfo the base show is skipped, so the call does nothing.
        if(popupInfo == null) return
        super.show()
    }

    override fun isShowDialog() = super.isShow()

    override fun dismissDialog() =  super.dismiss()
}
