/*
 * Shows the details of one pending order as a full-width sheet at the bottom of the screen, with
 * Chart, Delete, Modify and Cancel buttons. onCreate sets the layout, then runs initView for
 * window placement, initData to fill the fields from the nullable orderBean, and initListener to
 * route each button. Chart, Delete and Modify each call their matching OnDialogClickLitener method
 * and then dismiss. Cancel, a tap outside, or back dismisses without any callback.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.view.VerticalTextView
import cn.com.torrovo.ui.common.StTradeOrderBean

class StPendingOrderListDialog(
    context: Context,
    val listener : OnDialogClickLitener,
    val orderBean: StTradeOrderBean?,
) : Dialog(context, R.style.commonDialog) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pending_order_list)

        initView()
        initData()
        initListener()
    }

    private fun initView() {
        val dialogWindow = window
        val lp = dialogWindow?.attributes
        // Full width, content height and bottom gravity together make the window sit as a sheet
        // along the bottom edge.
        lp?.width = LinearLayout.LayoutParams.MATCH_PARENT
        lp?.height = LinearLayout.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
        // Unlike the confirm-style dialogs, this one closes on an outside touch or back, and the
        // listener is not told.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    /**
     * It reads views by id, so it needs the layout that onCreate sets before calling it.
     */
    fun initData(){
        findViewById<TextView>(R.id.tvPendingPriceDesc).text = context.getString(R.string.pending_price) + ":"   // 挂单价格:
        // A null bean or a null display id still shows a lone "#".
        findViewById<TextView>(R.id.tvOrderId).text = "#" +(orderBean?.orderIdDisplay?:"")
        findViewById<TextView>(R.id.tvProdName).text = orderBean?.product?:""
        // The direction code picks both the label and the background. Codes 1, 2, 4 and 6 use the
        // bgOrderOpenTradeItemDown attribute, and 3, 5 and the fallback use
        // bgOrderOpenTradeItemUp. Any other value, including null or a null bean, ends in the else
        // branch, e.g. "7" shows "SELL STOP LIMIT".
        when(orderBean?.direction){
            "1"->{
                findViewById<VerticalTextView>(R.id.tvOrderType).text = "Buy Market"
                findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(context,R.attr.bgOrderOpenTradeItemDown))
            }
            "2"->{
                findViewById<VerticalTextView>(R.id.tvOrderType).text = "Buy Limit"
                findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(context,R.attr.bgOrderOpenTradeItemDown))
            }
            "3"->{
                findViewById<VerticalTextView>(R.id.tvOrderType).text = "Sell Limit"
                findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(context,R.attr.bgOrderOpenTradeItemUp))
            }
            "4"->{
                findViewById<VerticalTextView>(R.id.tvOrderType).text = "Buy Stop"
                findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(context,R.attr.bgOrderOpenTradeItemDown))
            }
            "5"->{
                findViewById<VerticalTextView>(R.id.tvOrderType).text = "Sell Stop"
                findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(context,R.attr.bgOrderOpenTradeItemUp))
            }
            "6"->{
                findViewById<VerticalTextView>(R.id.tvOrderType).text = "BUY STOP LIMIT"
                findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(context,R.attr.bgOrderOpenTradeItemDown))
            }
            else ->{
                findViewById<VerticalTextView>(R.id.tvOrderType).text = "SELL STOP LIMIT"
                findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(context,R.attr.bgOrderOpenTradeItemUp))
            }
        }
        // The volume goes through DataUtil.format with a precision argument of 2, followed by the
        // localized lots word.
        findViewById<TextView>(R.id.tvVolume).text = "${DataUtil.format(orderBean?.volume,2,false)} ${context.resources.getString(R.string.lots)}"
        // Open price, stop loss and take profit are set as they are, with no empty-string
        // fallback, unlike the order id, product and open time.
        findViewById<TextView>(R.id.tvPendingPrice).text = orderBean?.openPrice
        findViewById<TextView>(R.id.tvOpenTime).text = orderBean?.openTimeMT4?:""

        findViewById<TextView>(R.id.tvStopLoss).text = orderBean?.stopLoss
        findViewById<TextView>(R.id.tvTakeProfit).text = orderBean?.takeProfit
    }

    private fun initListener(){
        findViewById<TextView>(R.id.btnChart).setOnClickListener {
            // Each action calls the listener first and dismisses second, so the callback runs
            // while the dialog is still showing.
            listener.onChart()
            this.dismiss()
        }
        findViewById<TextView>(R.id.btnDelete).setOnClickListener {
            listener.onDelete()
            this.dismiss()
        }
        findViewById<TextView>(R.id.btnModify).setOnClickListener {
            listener.onChange()
            this.dismiss()
        }
        // Cancel only closes the dialog and triggers no listener method.
        findViewById<Button>(R.id.btnCancel).setOnClickListener {
            this.dismiss()
        }
    }

    interface OnDialogClickLitener {
        fun onChart()
        fun onChange()
        fun onDelete()
    }


}
