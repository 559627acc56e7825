/*
 * Shows a RecyclerView list inside an attached popup, built on the binding-based attach popup. The
 * adapter and an optional background colour come in through the constructor. When the popup is
 * created, the base onCreate calls initView, which wires up the list and then paints the container
 * background, all before the caller's create listener runs. The nested builder collects the
 * adapter and colour and passes them to the constructor along with its shared size and listener
 * params.
 */
package com.quavalor.vau.common.widget.dialog.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.databinding.PopupAttachListBinding
import com.lxj.xpopup.R
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.din

@SuppressLint("ViewConstructor")
class AttachListPopupWindow(
    context: Context,
    private var adapter: RecyclerView.Adapter<*>? = null,
    private var backgroundColor: Int? = null,
    popupWidth: Int = 0,
    popupHeight: Int = 0,
    maxWidth: Int = 0,
    maxHeight: Int = 0,
    onCreateListener: ((PopupAttachListBinding) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null
) : AttachPopupWindow<PopupAttachListBinding>(
    context,
    PopupAttachListBinding::inflate,
    onCreateListener,
    onDismissListener,
    popupWidth,
    popupHeight,
    maxWidth,
    maxHeight
), DialogContract {
    /**
     * Sets the layout manager before the adapter so the list can lay out as soon as the adapter is
     * attached; a null adapter leaves the list with nothing to show.
     */
    private fun initRecyclerView() {
        this.mContentBinding.recyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        this.mContentBinding.recyclerView.adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    override fun initView() {
        super.initView()
        initRecyclerView()

        updateBackground()
    }


    /**
     * With no backgroundColor, picks the library's dark or light colour depending on popupInfo.I;
     * either colour then goes through din.h together with popupInfo.n. It reads popupInfo, so it
     * should run once that object is set, as it does from initView.
     */
    fun updateBackground() {
        if (backgroundColor == null) {
            attachPopupContainer.background = din.h(
                resources.getColor(if (popupInfo.I) R.color._xpopup_dark_color else R.color._xpopup_light_color),
                popupInfo.n
            )
        } else {
            attachPopupContainer.background =
                din.h(
                    backgroundColor ?: return,
                    popupInfo.n
                )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        if (adapter == null) return
        this.mContentBinding.recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    class AttachListPopupWindowBuilder(activity: Activity) : BaseDialogBuilder(activity) {
        var adapter: RecyclerView.Adapter<*>? = null

        var backgroundColor: Int? = null
        /**
         * The cast throws ClassCastException if create() returns any other DialogContract type.
         */
        fun build(): AttachListPopupWindow {
            return create() as AttachListPopupWindow
        }

        fun withAdapter(adapter: RecyclerView.Adapter<*>?): AttachListPopupWindowBuilder {
            this.adapter = adapter
            return this
        }

        /**
         * Reads adapter and backgroundColor when the dialog is created, so set both on the builder
         * before that point; backgroundColor has no chaining setter and is assigned directly.
         */
        override fun createDialog(context: Context): DialogContract {
            return AttachListPopupWindow(
                context,
                adapter,
                backgroundColor,
                params().popupWidth(), params().popupHeight(), params().maxWidth(), params().maxHeight(),
                params().onCreateListener(), params().onDismissListener()
            )
        }
    }
}
