/*
 * Reflects a volume value in the progress bar of a fixed 200 by 100 dp centered dialog. Size and
 * max size match in both directions. The Builder's createDialog supplies this class, and
 * buildDialog returns it typed. Each showVolumeDialog call moves the bar, and the first call also
 * makes the dialog visible.
 */
package com.quavalor.vau.live.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.CenterDialog
import com.quavalor.vau.common.databinding.DialogCenterVolumeBinding
import unnamed.BaseDialog
import unnamed.DensityUtils
import unnamed.DialogBuilder

/**
 * Volume adjustment dialog
 *
 * Shows the current volume level in a progress bar.
 */
@SuppressLint("ViewConstructor")
class CenterVolumeDialog(activity: Activity) : 
    CenterDialog<DialogCenterVolumeBinding>(
        activity,
        DialogCenterVolumeBinding::inflate,
        width = DensityUtils.dpToPx(200),
        height = DensityUtils.dpToPx(100),
        maxWidth = DensityUtils.dpToPx(200),
        maxHeight = DensityUtils.dpToPx(100)
    ) {

    fun showVolumeDialog(volumeProgress: Int) {
        mContentBinding.volumeProgressBar.progress = volumeProgress
        // The bar is updated whether or not the dialog is visible; showDialog runs only when it is
        // hidden.
        if (isShowDialog().not()) showDialog()
    }

    class Builder(activity: Activity) : DialogBuilder(activity) {
        override fun createDialog(context: Context): BaseDialog {
            return CenterVolumeDialog(activity)
        }

        fun buildDialog(): CenterVolumeDialog {
            // The cast is valid because createDialog returns a CenterVolumeDialog.
            return build() as CenterVolumeDialog
        }
    }
}
