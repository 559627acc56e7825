/*
 * Shows a bottom sheet that lists EDD orders from an EddOrderListViewModel and lets the user start
 * an upload for one of them. setContentView binds the list, starts observeOrders on a main-thread
 * coroutine scope and reopens the sheet when the content height changes while it is shown. The
 * combined orders and loading flows refresh the adapter, and an empty list seen while loading
 * dismisses the sheet. onDismiss cancels that scope and calls the caller's dismiss action. Builder
 * requires a controller before the dialog can be created.
 */
package com.quavalor.vau.user.src.edd

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.edd.bean.EddOrder
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.DialogEddEntryBinding
import com.quavalor.vau.user.src.edd.upload.EddUploadActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.BaseDialogBuilder
import unnamed.DensityUtils2
import unnamed.DialogContract
import unnamed.DialogState
import unnamed.EddOrderAdapter
import unnamed.EddOrderListViewModel

@SuppressLint("ViewConstructor")
class EddEntryDialog private constructor(
    context: Context,
    private val flowController: EddOrderListViewModel,
    private val onDismissAction: () -> Unit,
    title: CharSequence?,
    onConfirmAction: ((DialogContract) -> Unit)? = null,
    onCancelAction: (() -> Unit)? = null,
) : BottomDialog<DialogEddEntryBinding>(
        context,
        DialogEddEntryBinding::inflate,
        title,
        onConfirmAction,
        onCancelAction,
    ) {
    private val adapter = EddOrderAdapter()
    private var coroutineScope: CoroutineScope? = null
    /**
     * Guards onDismiss so that scope cleanup and onDismissAction run only once, even if dismissal
     * is reported twice.
     */
    private var dismissed = false

    /**
     * Caps the sheet at three quarters of the screen; for example, a 2000 px screen gives 1500.
     */
    override fun getMaxHeight(): Int = (DensityUtils2.getScreenHeight() * 0.75).toInt()

    override fun onDismiss() {
        super.onDismiss()
        if (dismissed) return
        dismissed = true
        coroutineScope?.cancel()
        coroutineScope = null
        onDismissAction()
    }

    override fun setContentView() {
        super.setContentView()
        initView()
        observeOrders()
        // Re-open the container when the content height changes while the popup is shown
        rootBinding.container.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            if (popupStatus == DialogState.Show || popupStatus == DialogState.Showing) {
                val h = bottom - top
                val oldH = oldBottom - oldTop
                // Only a real height change counts, so a layout pass that just moves the container
                // does not reopen it.
                if (h != oldH) {
                    bottomPopupContainer.open()
                }
            }
        }
    }

    private fun initView() {
        mContentBinding.tvEddTitle.text = context.getString(R.string.verification_required_low)
        mContentBinding.tvEddSubtitle.text =
            context.getString(R.string.verification_document_s_choose_uploading_now_2)
        mContentBinding.rvEddOrders.layoutManager = WrapContentLinearLayoutManager(context)
        mContentBinding.rvEddOrders.adapter = adapter
        // Only taps on the tvEddUpload child start an upload; taps on other child views are
        // ignored.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == com.quavalor.vau.user.R.id.tvEddUpload) {
                launchUpload(adapter.getItem(position) as EddOrder)
            }
        }
    }

    fun observeOrders() {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        coroutineScope = scope
        // combine emits only after both flows have emitted and then on each change of either, so a
        // loading change alone also runs updateOrders again.
        combine(flowController.orders, flowController.loading) { orders, loading ->
            orders to loading
        }.onEach { (orders, loading) ->
            updateOrders(orders, loading)
        }.launchIn(scope)
    }

    fun updateOrders(orderList: List<EddOrder>, loading: Boolean) {
        // A non-empty list replaces the shown items whatever the loading flag. An empty list while
        // loading closes the sheet, and an empty list when not loading leaves the previous items
        // in place.
        if (orderList.isNotEmpty()) {
            adapter.updateItems(orderList)
        } else if (loading) {
            dismiss()
        }
    }

    private fun launchUpload(order: EddOrder) {
        EddUploadActivity.start(flowController.ownerId, order, true, true)
    }

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        private var flowController: EddOrderListViewModel? = null
        private var onDismiss: () -> Unit = {}

        fun setFlowController(flowController: EddOrderListViewModel?): Builder {
            this.flowController = flowController
            return this
        }

        fun setOnDismiss(onDismiss: () -> Unit): Builder {
            this.onDismiss = onDismiss
            return this
        }

        override fun createDialog(context: Context): DialogContract {
            val controller = flowController
                ?: throw IllegalArgumentException("EddFlowController must be set.")
            return EddEntryDialog(
                context,
                controller,
                onDismiss,
                null,
                config.onConfirmAction,
                config.onCancelAction,
            )
        }

        fun build(): EddEntryDialog {
            // The cast relies on create() returning the dialog built by createDialog.
            return super.create() as EddEntryDialog
        }
    }
}
