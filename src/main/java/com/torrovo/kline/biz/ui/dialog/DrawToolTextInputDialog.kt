/*
 * Bottom-sheet fragment for typing a drawing tool's text. It prefills the field from the ARG_STR
 * argument, reports each edit through onTextChanged and reports closing through onDismissCallback.
 * onCreateDialog hooks a show listener that widens the sheet in landscape, and onViewCreated makes
 * the window undimmed, transparent and fullscreen with the keyboard open. Any editor action
 * dismisses it, which also runs onDismissCallback.
 */
package com.torrovo.kline.biz.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.widget.addTextChangedListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torrovo.kline.R

class DrawToolTextInputDialog : BottomSheetDialogFragment() {

    /**
     * Invoked with the full field text after every change. If it is left null, edits are not
     * reported.
     */
    @JvmField
    var onTextChanged: ((text: String) -> Unit)? = null
    @JvmField
    var onDismissCallback: (() -> Unit)? = null

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Runs each time the dialog is shown, so the width is applied to the sheet as it is
        // displayed.
        dialog.setOnShowListener { dialogInterface ->
            adjustBottomSheetWidth(dialog, dialogInterface)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.vt_kline_dialog_draw_tools_input, container, false)
    }

    /**
     * Only in landscape, the sheet's max width and layout width are both set to the full system
     * display width, so on a 2400×1080 landscape screen both become 2400 px and the sheet spans
     * edge to edge. Portrait keeps the default sizing, and nothing changes if the sheet view is
     * not found.
     */
    private fun adjustBottomSheetWidth(dialog: Dialog, dialogInterface: DialogInterface) {
        val configuration = dialog.context.resources.configuration
        val screenOrientation = configuration.orientation
        // 判断是否为横屏模式
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
            val screenWidthPixels = displayMetrics.widthPixels
            val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val behavior =
                    BottomSheetBehavior.from(sheet)
                // 设置最大宽度为屏幕宽度
                behavior.maxWidth = Resources.getSystem().displayMetrics.widthPixels
                // 禁用拖拽功能
                behavior.isDraggable = false

                // 调整 dialog 的宽度
                val layoutParams = sheet.layoutParams
                layoutParams.width = screenWidthPixels
                sheet.layoutParams = layoutParams
            }
        }
    }

    /**
     * The callback runs before the fragment's own dismissal handling, whether the sheet closes
     * through dismiss() or any other way.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setDimAmount(0.0f)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))

        // 显示软键盘
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val edittext = view.findViewById<EditText>(R.id.draw_tool_input)
        edittext.hint = getString(R.string.vt_kline_draw_tool_input_hint)
        // A missing argument leaves the field empty.
        val txt = arguments?.getString("ARG_STR") ?: ""
        edittext.setText(txt)
        edittext.requestFocus()
        // Registered after setText so the prefilled text is not reported as an edit.
        edittext.addTextChangedListener(afterTextChanged = {
            onTextChanged?.invoke(it.toString())
        })

        // Every editor action, such as Done or Enter, closes the sheet, and returning true
        // consumes the action.
        edittext.setOnEditorActionListener { _, _, _ ->
            dismiss()
            true
        }
    }
}
