/*
 * Shows seek progress as text in a fixed 200 by 100 dp centered dialog. Equal width and max width,
 * and equal height and max height, keep the size constant. Callers build the dialog once through
 * the Builder, then call showSeekDialog with each new value. The caller formats the string; this
 * class only displays it.
 */
package com.quavalor.vau.live.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.CenterDialog
import com.quavalor.vau.common.databinding.DialogCenterSeekBinding
import unnamed.BaseDialog
import unnamed.DensityUtils
import unnamed.DialogBuilder

/**
 * Seek/progress adjustment dialog
 *
 * Shows the current seek progress as text.
 */
@SuppressLint("ViewConstructor")
class CenterSeekDialog(activity: Activity) : 
    CenterDialog<DialogCenterSeekBinding>(
        activity,
        DialogCenterSeekBinding::inflate,
        width = DensityUtils.dpToPx(200),
        height = DensityUtils.dpToPx(100),
        maxWidth = DensityUtils.dpToPx(200),
        maxHeight = DensityUtils.dpToPx(100)
    ) {

    fun showSeekDialog(progress: String?) {
        mContentBinding.progressText.text = progress
        // The text is set before this check, so repeated calls update the visible dialog instead
        // of showing it again.
        if (isShowDialog().not()) showDialog()
    }

    class Builder(activity: Activity) : DialogBuilder(activity) {
        override fun createDialog(context: Context): BaseDialog {
            return CenterSeekDialog(activity)
        }

        fun buildDialog(): CenterSeekDialog {
            // The cast relies on createDialog returning a CenterSeekDialog.
            return build() as CenterSeekDialog
        }
    }
}
