/*
 * Cancelable tip dialog sized to 70% of the screen width. It shows the layout's own tip text
 * unless type is 1, in which case the bank_statement_reference_letter string replaces it.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.ScreenUtil

/**
 * 开户-银行对账单引用信信息提示框
 * */
class OpenAccountProofTipDialog(val mContext: Context, val type: Int = 0) : Dialog(mContext, R.style.commonDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_open_account_proof_tip)
        val params = window!!.attributes
        params.width = (ScreenUtil.getScreenWidth(mContext) * 0.7).toInt()
        window!!.attributes = params
        if (type == 1) {
            findViewById<TextView>(R.id.tvTip).text = mContext.getString(R.string.bank_statement_reference_letter)
        }
        // Touching outside or pressing back closes it; no button listeners are set.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }
}
