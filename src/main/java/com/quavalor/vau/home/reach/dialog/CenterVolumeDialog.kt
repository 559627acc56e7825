/*
 * Shows a fixed 200×100 dp centered dialog holding a volume progress bar; callers get an instance
 * from Builder.build() and then call showVolumeDialog with each new level.
 */
package com.quavalor.vau.home.reach.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.CenterDialog
import com.quavalor.vau.home.databinding.ReachDialogCenterVolumeBinding
import unnamed.BaseDialogBuilder
import unnamed.DensityUtils
import unnamed.DialogContract

/**
 *
 * 音量调整弹窗
 */
@SuppressLint("ViewConstructor")
class CenterVolumeDialog private constructor(activity: Activity) : CenterDialog<ReachDialogCenterVolumeBinding>(
    activity,
    ReachDialogCenterVolumeBinding::inflate,
    width = DensityUtils.dp2px(200), height = DensityUtils.dp2px(100),
    maxHeight = DensityUtils.dp2px(100), maxWidth = DensityUtils.dp2px(200)
) {

    /**
     * Can be called repeatedly while the dialog is open: the progress is written first, and the
     * isShowDialog check keeps an already open dialog from being shown again.
     */
    fun showVolumeDialog(currentProgress: Int) {
        mContentBinding.volumeProgressBar.setProgress(currentProgress)
        if (!isShowDialog()) {
            showDialog()
        }
    }

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {

        override fun createDialog(activity: Context): DialogContract {
            // The constructor needs an Activity, so it uses activity instead of the Context
            // parameter.
            return CenterVolumeDialog(
                activity = activity
            )
        }

        /**
         * Returns the instance made by createDialog; the cast relies on create() handing back that
         * object.
         */
        fun build(): CenterVolumeDialog {
            return super.create() as CenterVolumeDialog
        }
    }

}
