/*
 * A small centered dialog that shows a brightness level on a progress bar. CenterDialog receives
 * two 200 dp and two 100 dp values. showBrightnessDialog is meant for repeated calls: each call
 * updates the bar, but the dialog is shown only when it is not already showing. The constructor is
 * private, so instances come only from the nested Factory.
 */
package com.quavalor.vau.home.reach.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.CenterDialog
import com.quavalor.vau.home.databinding.ReachDialogCenterBrightnessBinding
import unnamed.BaseDialogBuilder
import unnamed.DensityUtils2
import unnamed.DialogContract

@SuppressLint("ViewConstructor")
class CenterBrightnessDialog private constructor(activity: Activity) :
    CenterDialog<ReachDialogCenterBrightnessBinding>(
        activity,
        { layoutInflater, viewGroup, b ->
            ReachDialogCenterBrightnessBinding.inflate(layoutInflater, viewGroup, b)
        },
        null,
        null,
        DensityUtils2.dp(200),
        DensityUtils2.dp(100),
        DensityUtils2.dp(200),
        DensityUtils2.dp(100)
    ) {

    public fun showBrightnessDialog(brightnessProgress: Int) { // 更新进度
        mContentBinding.brightnessProgressBar.setProgress(brightnessProgress)
        // Skipping showDialog when the dialog is already visible lets rapid updates change the bar
        // without reopening it.
        if (!isShowDialog) { // 显示对话框
            showDialog()
        }
    }

    class Factory(activity: Activity) : BaseDialogBuilder(activity) {
        fun create(): CenterBrightnessDialog {
            // The cast depends on createDialog building a CenterBrightnessDialog.
            return super.create() as CenterBrightnessDialog
        }

        override fun createDialog(context: Context): DialogContract {
            return CenterBrightnessDialog(activity)
        }
    }
}
