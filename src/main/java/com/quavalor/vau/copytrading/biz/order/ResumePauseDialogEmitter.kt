/*
 * Handles a resume-or-pause result by requesting fresh copy settings and the strategy order list,
 * then showing a one-button success dialog.
 */
package com.quavalor.vau.copytrading.biz.order

import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.language.R.string
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DialogStatus

/**
 * Reloads the copy settings and order list, then confirms the resume or pause in a dialog.
 */
internal class ResumePauseDialogEmitter(
    private val activity: CopyOrderDetailKmpActivity
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Non-Boolean or null values throw ClassCastException here, before anything is reloaded.
        value as Boolean
        activity.mViewModel.stStrategyCopySettings()
        activity.mViewModel.getOrderSpStrategyDetailListApi(activity.getOrderListParam())

        // The title follows getCopyStatus() as read when the dialog is built: "1" gives the resume
        // text, and any other status gives the pause text.
        BottomActionWithIconDialog.Builder(activity)
            .setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
            .setTitle(
                activity.getString(
                    if ("1" == activity.getCopyStatus()) {
                        string.resume_copying_successful
                    } else {
                        string.pause_copying_successful
                    }
                )
            )
            .setSingleButton(true)
            .setSingleButtonText(activity.getString(string.ok))
            .build()
            .showDialog()
    }
}
