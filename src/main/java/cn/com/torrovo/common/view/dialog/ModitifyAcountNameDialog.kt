/*
 * Cancelable name-entry dialog. Tapping finish hands the trimmed contents of etModitifyName to the
 * registered listener and closes; tapping cancel, touching outside or pressing back closes with no
 * callback.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import cn.com.torrovo.R

class ModitifyAcountNameDialog(context: Context) : Dialog(context, R.style.commonDialog) {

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
            // Blank input is not filtered, so the listener may receive an empty string. If no
            // listener was set, the tap just dismisses.
            listener?.onModitifyConfirm(findViewById<EditText>(R.id.etModitifyName).text.toString().trim())
            dismiss()
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
    }

    /**
     * Chainable setter, and it may be called before or after show.
     */
    fun setOnSelectListener(listener: OnModitifyConfirmListener) : ModitifyAcountNameDialog{
        this.listener = listener
        return this
    }
}
