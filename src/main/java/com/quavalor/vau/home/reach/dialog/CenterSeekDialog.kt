/*
 * A small centered dialog that shows a progress value as text. Its sizing matches the brightness
 * dialog: two 200 dp and two 100 dp values go to CenterDialog. Each call to showSeekDialog
 * replaces the text and opens the dialog only if it is not already showing. Instances come only
 * from the nested Factory.
 */
package com.quavalor.vau.home.reach.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.CenterDialog
import com.quavalor.vau.home.databinding.ReachDialogCenterSeekBinding
import unnamed.BaseDialogBuilder
import unnamed.DensityUtils2
import unnamed.DialogContract

@SuppressLint("ViewConstructor")
class CenterSeekDialog private constructor(activity: Activity) :
    CenterDialog<ReachDialogCenterSeekBinding>(
        activity,
        { layoutInflater, viewGroup, b ->
            ReachDialogCenterSeekBinding.inflate(layoutInflater, viewGroup, b)
        },
        null,
        null,
        DensityUtils2.dp(200),
        DensityUtils2.dp(100),
        DensityUtils2.dp(200),
        DensityUtils2.dp(100)
    ) {

    public fun showSeekDialog(progress: String?) { // 更新进度
        // The nullable string is passed straight to setText on each call.
        mContentBinding.progressText.setText(progress)
        if (!isShowDialog) { // 显示对话框
            showDialog()
        }
    }

    class Factory(activity: Activity) : BaseDialogBuilder(activity) {
        fun create(): CenterSeekDialog {
            // The cast depends on createDialog building a CenterSeekDialog.
            return super.create() as CenterSeekDialog
        }

        override fun createDialog(context: Context): DialogContract {
            return CenterSeekDialog(activity)
        }
    }
}
