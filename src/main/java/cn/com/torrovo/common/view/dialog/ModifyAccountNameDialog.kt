/*
 * Cancelable dialog with a name field. The finish button passes the field's trimmed text to the
 * listener from setOnSelectListener and then dismisses; cancel dismisses without any callback.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import cn.com.torrovo.R

class ModifyAccountNameDialog(context: Context) : Dialog(context, R.style.commonDialog) {

    private var listener: OnModitifyConfirmListener? = null
    interface OnModitifyConfirmListener {
        fun onModitifyConfirm(moditifyName: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_moditify_acount_name)
        initView()
        initListener()
    }

    private fun initView() {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tvFinish).setOnClickListener {
            // The text is trimmed and sent without further checks, so a blank entry reaches the
            // listener as an empty string. With no listener set, finish only dismisses.
            listener?.onModitifyConfirm(findViewById<EditText>(R.id.etModitifyName).text.toString().trim())
            dismiss()
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
    }

    /**
     * Returns this for chaining; the listener is read only when finish is tapped.
     */
    fun setOnSelectListener(listener: OnModitifyConfirmListener): ModifyAccountNameDialog {
        this.listener = listener
        return this
    }
}
