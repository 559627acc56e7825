/*
 * Prompt dialog that closes when the user taps outside it, presses back or taps the close view.
 * When the start view is tapped, it calls OnStartListener.onStart and then closes.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView

import cn.com.torrovo.R

class QuestionDialog(context: Context, val listener: OnStartListener) :
    Dialog(context, R.style.commonDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_account_question)

        initView()

        initListener()
    }

    private fun initView() {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    private fun initListener() {
        findViewById<TextView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        // 开始
        findViewById<TextView>(R.id.ivStart).setOnClickListener {
            // The listener runs before dismiss, while the dialog is still showing.
            listener.onStart()
            dismiss()
        }
    }

    interface OnStartListener {
        fun onStart()
    }
}
