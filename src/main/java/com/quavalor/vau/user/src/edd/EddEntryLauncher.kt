/*
 * Decides, from a business ID and owner ID, how to route the user once the controller's order list
 * and loading flag are known. It registers one request with CurrentRequestManager and finds a host
 * Activity. It then shows a cancellable loading dialog and waits once on the controller's flows.
 * The result is ended as failed or as needing no action, or it opens the upload screen for a
 * single order or a chooser dialog for several. Every path except the upload screen ends the
 * request with finishMatching.
 */
package com.quavalor.vau.user.src.edd

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import com.quavalor.vau.user.src.edd.upload.EddUploadActivity
import unnamed.ActivityTracker
import unnamed.CurrentRequestManager
import unnamed.EddCheckLauncher
import unnamed.LoadingDialog2
import unnamed.RequestStatus
import unnamed.ToastHelper

class EddEntryLauncher : EddCheckLauncher {

    override fun launchEddCheck(
        context: Context,
        businessId: String,
        ownerId: String,
    ) {
        // Only one request may run at a time, so a second call while one is active does nothing.
        if (CurrentRequestManager.currentRequest != null) return
        val controller = CurrentRequestManager.startRequest(businessId, ownerId)
        // The host is the passed context if it is an Activity, else the last tracked Activity. If
        // neither exists, the request just started is closed as FAILED so it does not block later
        // calls.
        val activity: Activity = context as? Activity
            ?: ActivityTracker.instance.getActivities().lastOrNull()
            ?: run {
                CurrentRequestManager.finishMatching(
                    businessId = businessId,
                    status = RequestStatus.FAILED,
                    reason = "NO_HOST_ACTIVITY",
                )
                return
            }
        // Uses its own Job so that cancelling this scope stops only this wait.
        // Dispatchers.Main.immediate lets the dialog and the Activity launches below run on the
        // main thread.
        val scope = CoroutineScope(Job() + Dispatchers.Main.immediate)
        val loading = LoadingDialog2(activity).apply {
            setCancelable(true)
            // Backing out of the loading dialog cancels the collector before it emits, so no
            // result handling runs and the request ends as CANCELLED.
            setOnCancelListener {
                scope.cancel()
                CurrentRequestManager.finishMatching(
                    businessId = businessId,
                    status = RequestStatus.CANCELLED,
                )
            }
            show()
        }
        // Wait for the first combined state whose flag is set, then handle the result once.
        combine(controller.orders, controller.loading) { orders, loadingState -> orders to loadingState }
            .filter { (_, loadingState) -> loadingState }
            .take(1)
            .onEach { (orders, _) ->
                loading.dismiss()
                // The error is read once, when the combined state is taken; it is not part of the
                // combine, so later changes are not seen.
                val error = controller.error.value
                if (error != null) {
                    CurrentRequestManager.finishMatching(
                        businessId = businessId,
                        status = RequestStatus.FAILED,
                        reason = "LOAD_FAILED",
                    )
                    // The toast appears only when the message is neither null nor empty; the
                    // request is already finished either way.
                    error.message?.takeIf { it.isNotEmpty() }?.let { ToastHelper.show(it) }
                } else if (orders.isEmpty()) {
                    CurrentRequestManager.finishMatching(
                        businessId = businessId,
                        status = RequestStatus.NO_ACTION_REQUIRED,
                    )
                } else if (orders.size == 1) {
                    // No finishMatching is called on this path; the request stays current, and
                    // clearCurrentRequestOnExit is passed to the upload screen.
                    EddUploadActivity.launch(
                        businessId = businessId,
                        eddOrder = orders.first(),
                        clearCurrentRequestOnExit = true,
                        autoOpenUploadDialog = false,
                    )
                } else {
                    EddEntryDialog.Builder(activity)
                        .setFlowController(controller)
                        .setOnDismiss {
                            // When the dialog closes with no pending order number, the request
                            // ends as CANCELLED with a null reason. Otherwise it ends as FAILED,
                            // with that order number as the reason.
                            val pendingOrderNo = controller.pendingOrderNo
                            CurrentRequestManager.finishMatching(
                                businessId = businessId,
                                status = if (pendingOrderNo == null) {
                                    RequestStatus.CANCELLED
                                } else {
                                    RequestStatus.FAILED
                                },
                                reason = pendingOrderNo,
                            )
                        }
                        .setCancelable(true)
                        .build()
                        .showDialog()
                }
            }
            .launchIn(scope)
        // Runs right after the collector is attached, so the collector is already subscribed when
        // the orders are cleared.
        controller.clearOrders()
    }
}
