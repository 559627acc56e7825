/*
 * Displays a centered 200 by 100 dp dialog. Width and max width are equal, and so are height and
 * max height, so the size never changes. The Builder creates the instance, and buildDialog hands
 * it back with its own type. Callers move the bar by calling showBrightnessDialog, which makes the
 * dialog visible if it is hidden.
 */
package com.quavalor.vau.live.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.CenterDialog
import com.quavalor.vau.common.databinding.DialogCenterBrightnessBinding
import unnamed.BaseDialog
import unnamed.DensityUtils
import unnamed.DialogBuilder

/**
 * Brightness adjustment dialog
 *
 * Shows the current brightness level in a progress bar.
 */
@SuppressLint("ViewConstructor")
class CenterBrightnessDialog(activity: Activity) : 
    CenterDialog<DialogCenterBrightnessBinding>(
        activity,
        DialogCenterBrightnessBinding::inflate,
        width = DensityUtils.dpToPx(200),
        height = DensityUtils.dpToPx(100),
        maxWidth = DensityUtils.dpToPx(200),
        maxHeight = DensityUtils.dpToPx(100)
    ) {

    fun showBrightnessDialog(brightnessProgress: Int) {
        mContentBinding.brightnessProgressBar.progress = brightnessProgress

        // The visibility check lets callers invoke this on every step of a gesture, updating the
        // bar without showing the dialog again.
        if (isShowDialog().not()) showDialog()
    }

    class Builder(activity: Activity) : DialogBuilder(activity) {
        override fun createDialog(context: Context): BaseDialog {
            return CenterBrightnessDialog(activity)
        }

        fun buildDialog(): CenterBrightnessDialog {
            // The cast holds only because createDialog above returns a CenterBrightnessDialog.
            return build() as CenterBrightnessDialog
        }
    }
}
