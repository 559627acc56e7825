/*
 * Shows a credit transfer confirmation dialog filled from a list of TransferCheckItem records.
 * Callers chain setData and setButtonListener before show(), because onCreate reads both fields
 * once, when the dialog is first created, and later changes do not redraw it. initView sorts each
 * item into one of two rows by its transferCreditType. initListener sends the button taps to the
 * listener.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.page.user.transfer.bean.TransferCheckItem

class CreditTransferDialog(context: Context) : Dialog(context, R.style.UpdateDialog) {
    /**
     * Read only in initView. A null or empty list leaves the amount rows as the layout defines
     * them.
     */
    private var data: List<TransferCheckItem>? = null
    /**
     * Gets callbacks only when it implements GiveUpButtonListener. A plain TransferButtonListener
     * is stored but never called.
     */
    private var listener: TransferButtonListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_credit_transfer)
        initView()
        initListener()
    }

    private fun initView() {

        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // The give-up row reuses the same child view ids as the transfer row, so each lookup is
        // scoped to its parent LinearLayout to reach the right TextView.
        findViewById<LinearLayout>(R.id.lGiveUpCredit).findViewById<TextView>(R.id.tvCreditTitle)
            .text = context.getText(R.string.give_up_credit)
        var tvCreditTransferTitle = findViewById<TextView>(R.id.tvCreditTransferTitle)
        // The note is formatted with the first item's sourceAccount. The titles are set before the
        // empty check, so they are written even when the list is empty.
        tvCreditTransferTitle.text =
            String.format(context.getString(R.string.crm_transfer_note), data?.getOrNull(0)?.sourceAccount)
        data?.let {
            if (it.isEmpty()) return
            for (item in it) {
                item?.let {
                    // Type 0 fills the transfer row. Any other value fills the give-up row in the
                    // accent color. If two items share a type, the later item overwrites the
                    // earlier item's amounts.
                    if (it.transferCreditType == 0) {
                        findViewById<LinearLayout>(R.id.lTransferCredit).findViewById<TextView>(R.id.tvTransferAmt).text = it.withdrawAmount?.let { amount -> numCurrencyFormat(amount) }
                        findViewById<LinearLayout>(R.id.lTransferCredit).findViewById<TextView>(R.id.tvTransferCredit).text = it.transferCredit?.let { amount -> numCurrencyFormat(amount) }
                        findViewById<LinearLayout>(R.id.lTransferCredit).findViewById<TextView>(R.id.tvDeductCredit).text = it.deductCredit?.let { amount -> numCurrencyFormat(amount) }
                    } else {
                        // A restricted account hides the whole transfer section and its label, so
                        // only the give-up row stays visible.
                        if (it.isCreditRestrictAccount){
                            //选择受限退出账号转移
                            findViewById<LinearLayout>(R.id.llTransferCredit).visibility = View.GONE
                            findViewById<TextView>(R.id.tvTransfer).visibility = View.GONE
                        }
                        findViewById<LinearLayout>(R.id.lGiveUpCredit).findViewById<TextView>(R.id.tvTransferAmt).text = it.withdrawAmount?.let { amount -> numCurrencyFormat(amount) }
                        findViewById<LinearLayout>(R.id.lGiveUpCredit).findViewById<TextView>(R.id.tvTransferAmt).setTextColor(AttrResourceUtil.getInstance().getColor(context,R.attr.colorAccent))
                        findViewById<LinearLayout>(R.id.lGiveUpCredit).findViewById<TextView>(R.id.tvTransferCredit).text = it.transferCredit?.let { amount -> numCurrencyFormat(amount) }
                        findViewById<LinearLayout>(R.id.lGiveUpCredit).findViewById<TextView>(R.id.tvTransferCredit).setTextColor(AttrResourceUtil.getInstance().getColor(context,R.attr.colorAccent))
                        findViewById<LinearLayout>(R.id.lGiveUpCredit).findViewById<TextView>(R.id.tvDeductCredit).text = it.deductCredit?.let { amount -> numCurrencyFormat(amount) }
                        findViewById<LinearLayout>(R.id.lGiveUpCredit).findViewById<TextView>(R.id.tvDeductCredit).setTextColor(AttrResourceUtil.getInstance().getColor(context,R.attr.colorAccent))
                    }
                }
            }
        }
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            // The confirm tap calls back only for GiveUpButtonListener and closes the dialog in
            // every case.
            if (listener is GiveUpButtonListener) {
                (listener as GiveUpButtonListener).onConfirmButtonListener()
            }
            dismiss()
        }
        findViewById<TextView>(R.id.tvGiveUp).setOnClickListener {
            if (listener is GiveUpButtonListener) {
                (listener as GiveUpButtonListener).onCancelButtonListener()
            }
            dismiss()
        }
        // The close icon dismisses without any callback.
        findViewById<ImageView>(R.id.ivDialogClose).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Returns this so the calls can be chained with setButtonListener and show().
     */
    fun setData(data: List<TransferCheckItem>?): CreditTransferDialog {
        this.data = data
        return this
    }

    fun setButtonListener(listener: TransferButtonListener): CreditTransferDialog {
        this.listener = listener
        return this
    }

    interface TransferButtonListener {
        fun onConfirmButtonListener()
    }

    /**
     * Adds the cancel callback. Implementing this subtype is what lets either button reach the
     * listener.
     */
    interface GiveUpButtonListener : TransferButtonListener {
        fun onCancelButtonListener()
    }
}
