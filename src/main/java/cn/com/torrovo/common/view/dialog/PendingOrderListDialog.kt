/*
 * Bottom sheet that shows one pending order from a ShareOrderBean and passes chart, delete and
 * modify actions to the caller's OnDialogClickLitener. onCreate inflates the layout, then sizes
 * the window, fills the fields from the bean and wires the buttons, in that order, because each
 * later step looks up views in the inflated layout. The order's cmd code picks the type label, the
 * card background and whether the limit price row is shown. Each action button calls its listener
 * method first and then dismisses the dialog.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.torrovo.R
import cn.com.torrovo.common.socket.data.ShareOrderBean
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.view.VerticalTextView
import cn.com.torrovo.common.view.timeSelection.utils.DateUtil

/**
 * 挂单列表
 */
class PendingOrderListDialog(
    context: Context,
    val listener: OnDialogClickLitener,
    val orderBean: ShareOrderBean
) :
        Dialog(context, R.style.commonDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pending_order_list)

        initView()

        initData()

        initListener()
    }

    private fun initView() {
        // The !! throws a NullPointerException if the dialog has no window; full width, content
        // height and bottom gravity make the dialog sit as a sheet along the bottom edge.
        val layoutParams = window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        // Reassigning attributes is what makes the window apply the changed width, height and
        // gravity.
        window!!.attributes = layoutParams
        // Tapping outside or pressing back dismisses the dialog without calling the listener.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    /**
     * Called from onCreate, so the fields reflect the bean as it was when the dialog was first
     * shown.
     */
    fun initData() {
        findViewById<TextView>(R.id.tvPendingPriceDesc).text =
            context.getString(R.string.pending_price) + ":"
        findViewById<TextView>(R.id.tvOrderId).text = "#" + orderBean.order
        findViewById<TextView>(R.id.tvProdName).text = orderBean.symbol
        // cmd is matched as a string: even codes 0 to 6 are buy types and use the down background
        // attribute, odd codes 1 to 7 are sell types and use the up background; any other value
        // shows a fixed placeholder label with the up background.
        when (orderBean.cmd) {
            "0" -> {
                findViewById<VerticalTextView>(R.id.tvOrderType).text = "Buymarket"
                findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(
                    AttrResourceUtil.getInstance()
                        .getDrawable(context, R.attr.bgOrderOpenTradeItemDown)
                )
            }
            "1" -> {
                findViewById<VerticalTextView>(R.id.tvOrderType).text = "Sellmarket"
                findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(
                    AttrResourceUtil.getInstance()
                        .getDrawable(context, R.attr.bgOrderOpenTradeItemUp)
                )
            }
            "2" -> {
                findViewById<VerticalTextView>(R.id.tvOrderType).text = "Buylimit"
                findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(
                    AttrResourceUtil.getInstance()
                        .getDrawable(context, R.attr.bgOrderOpenTradeItemDown)
                )
            }
            "3" -> {
                findViewById<VerticalTextView>(R.id.tvOrderType).text = "Sellimit"
                findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(
                    AttrResourceUtil.getInstance()
                        .getDrawable(context, R.attr.bgOrderOpenTradeItemUp)
                )
            }
            "4" -> {
                findViewById<VerticalTextView>(R.id.tvOrderType).text = "Buystop"
                findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(
                    AttrResourceUtil.getInstance()
                        .getDrawable(context, R.attr.bgOrderOpenTradeItemDown)
                )
            }
            "5" -> {
                findViewById<VerticalTextView>(R.id.tvOrderType).text = "Sellstop"
                findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(
                    AttrResourceUtil.getInstance()
                        .getDrawable(context, R.attr.bgOrderOpenTradeItemUp)
                )
            }
            "6" -> {
                findViewById<VerticalTextView>(R.id.tvOrderType).text = "Buy Stop Limit"
                findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(
                    AttrResourceUtil.getInstance()
                        .getDrawable(context, R.attr.bgOrderOpenTradeItemDown)
                )
            }
            "7" -> {
                findViewById<VerticalTextView>(R.id.tvOrderType).text = "Sell Stop Limit"
                findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(
                    AttrResourceUtil.getInstance()
                        .getDrawable(context, R.attr.bgOrderOpenTradeItemUp)
                )
            }
            else -> {
                findViewById<VerticalTextView>(R.id.tvOrderType).text = "vau"
                findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(
                    AttrResourceUtil.getInstance()
                        .getDrawable(context, R.attr.bgOrderOpenTradeItemUp)
                )
            }
        }

        // Only cmd 6 and 7 (stop limit orders) have a separate limit price, so its label and value
        // are hidden for every other code, including unknown ones.
        if (orderBean.cmd != "6" && orderBean.cmd != "7") {
            findViewById<TextView>(R.id.tvLimitPriceDesc).visibility = View.GONE
            findViewById<TextView>(R.id.tvLimitPrice).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvLimitPriceDesc).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvLimitPrice).visibility = View.VISIBLE
        }

        // The volume goes through DataUtil.format with 2 and false, and the localized lots string
        // is appended with no separator.
        findViewById<TextView>(R.id.tvVolume).text =
            DataUtil.format(orderBean.volume, 2, false) + context.resources.getString(R.string.lots)
        findViewById<TextView>(R.id.tvPendingPrice).text = orderBean.openPrice
        // A null stop limit price becomes an empty string, so the field never shows null.
        findViewById<TextView>(R.id.tvLimitPrice).text = orderBean.stopLimitPrice ?: ""
        // openTime is rendered as day/month/year with 24-hour time and seconds.
        findViewById<TextView>(R.id.tvOpenTime).text = DateUtil.longTimeToString(
            orderBean.openTime,
            "dd/MM/yyyy HH:mm:ss"
        )
        findViewById<TextView>(R.id.tvStopLoss).text = orderBean.stopLoss
        findViewById<TextView>(R.id.tvTakeProfit).text = orderBean.takeProfit
    }

    /**
     * Chart, delete and modify notify the listener before dismissing, so the caller's handler runs
     * while the dialog is still showing; cancel only dismisses.
     */
    private fun initListener() {
        findViewById<TextView>(R.id.btnChart).setOnClickListener {
            listener.onChart()
            dismiss()
        }

        findViewById<TextView>(R.id.btnDelete).setOnClickListener {
            listener.onDelete()
            dismiss()
        }

        findViewById<TextView>(R.id.btnModify).setOnClickListener {
            listener.onChange()
            dismiss()
        }

        findViewById<Button>(R.id.btnCancel).setOnClickListener { dismiss() }
    }

    /**
     * Callbacks the host implements to act on the order; the dialog itself does no chart, delete
     * or modify work.
     */
    interface OnDialogClickLitener {
        /**chart*/
        fun onChart()

        /**delete*/
        fun onDelete()

        /**change*/
        fun onChange()
    }
}
