/*
 * Shows the details of one trade order in a popup window and passes the action buttons' taps to a
 * listener. The constructor inflates the layout, sets the window's size and behaviour, fills the
 * views once with no order set, and wires the buttons. After that, a caller hands in an order
 * through setData, which stores it (and optionally a display type) and runs initData again to
 * refill the same views. Every view lookup goes through popView with safe calls, so a missing id
 * is skipped rather than thrown.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.ui.common.StTradeOrderBean

class StOpenTradesPopupWindow(context: Context) : PopupWindow() {

    /**
     * Inflated once in init and reused by every later initData call, so text, visibility and
     * colours set by one fill stay until the next fill overwrites them.
     */
    private var popView: View? = null
    private var mOnPopClickListener: OnPopClickListener? = null
    /**
     * Stays null until setData is called, so the fill run during construction shows only the
     * fallback values.
     */
    private var orderBean: StTradeOrderBean? = null
    /**
     * Starts at 0 and is changed only by the three-argument setData; a value of 1 makes initData
     * hide the close, stop-loss and trade buttons and their dividers.
     */
    private var type = 0

    init {
        // The layout is inflated with a null parent, so its root layout params are not applied;
        // the window size comes from initParam instead.
        popView = LayoutInflater.from(context).inflate(R.layout.popup_open_trades_order_dark, null)
        // initParam runs first so the popup's content view is set before the views inside it are
        // filled and wired.
        initParam()
        initView(context)
        initData(context)
        initListener()
    }

    private fun initView(context: Context) {
        val tvOpen = popView?.findViewById<TextView>(R.id.textView11)
        tvOpen?.text = context.getString(R.string.open)+": "

    }


    fun initData(context: Context) {
        if (type == 1) {
            // Hide the trade action buttons and their dividers
            popView?.findViewById<TextView>(R.id.btnClose)?.visibility = View.GONE
            popView?.findViewById<TextView>(R.id.btnSetStopLoss)?.visibility = View.GONE
            popView?.findViewById<TextView>(R.id.btnTrade)?.visibility = View.GONE
            popView?.findViewById<View>(R.id.view2)?.visibility = View.GONE
            popView?.findViewById<View>(R.id.view3)?.visibility = View.GONE
            popView?.findViewById<View>(R.id.view4)?.visibility = View.GONE

        }
        popView?.findViewById<TextView>(R.id.tvOrderId)?.text = "#" + orderBean?.orderIdDisplay
        // Maps the direction code to a label and a background: "0", "2", "4" and "6" are Buy types
        // with the Down background, and "1", "3" and "5" are Sell types with the Up background.
        // Any other value, null included, falls to the else branch. For example, "3" gives "Sell
        // Limit".
        when (orderBean?.direction) {
            "0" -> {
                popView?.findViewById<TextView>(R.id.tvOrderType)?.text = "Buy"
                popView?.findViewById<ConstraintLayout>(R.id.ctlParent)?.setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(context, R.attr.bgOrderOpenTradeItemDown)
                )
            }
            "1" -> {
                popView?.findViewById<TextView>(R.id.tvOrderType)?.text = "Sell"
                popView?.findViewById<ConstraintLayout>(R.id.ctlParent)?.setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(context, R.attr.bgOrderOpenTradeItemUp)
                )
            }
            "2" -> {
                popView?.findViewById<TextView>(R.id.tvOrderType)?.text = "Buy Limit"
                popView?.findViewById<ConstraintLayout>(R.id.ctlParent)?.setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(context, R.attr.bgOrderOpenTradeItemDown)
                )
            }
            "3" -> {
                popView?.findViewById<TextView>(R.id.tvOrderType)?.text = "Sell Limit"
                popView?.findViewById<ConstraintLayout>(R.id.ctlParent)?.setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(context, R.attr.bgOrderOpenTradeItemUp)
                )
            }
            "4" -> {
                popView?.findViewById<TextView>(R.id.tvOrderType)?.text = "Buy Stop"
                popView?.findViewById<ConstraintLayout>(R.id.ctlParent)?.setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(context, R.attr.bgOrderOpenTradeItemDown)
                )
            }
            "5" -> {
                popView?.findViewById<TextView>(R.id.tvOrderType)?.text = "Sell Stop"
                popView?.findViewById<ConstraintLayout>(R.id.ctlParent)?.setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(context, R.attr.bgOrderOpenTradeItemUp)
                )
            }
            "6" -> {
                popView?.findViewById<TextView>(R.id.tvOrderType)?.text = "Buy Stop Limit"
                popView?.findViewById<ConstraintLayout>(R.id.ctlParent)?.setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(context, R.attr.bgOrderOpenTradeItemDown)
                )
            }
            else -> {
                popView?.findViewById<TextView>(R.id.tvOrderType)?.text = "Sell Stop Limit"
                popView?.findViewById<ConstraintLayout>(R.id.ctlParent)?.setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(context, R.attr.bgOrderOpenTradeItemUp)
                )
            }
        }

        // A null volume shows "0.00", followed by the lots string, so "0.10" becomes "0.10" plus
        // that label.
        popView?.findViewById<TextView>(R.id.tvVolume)?.let {
            it.text =
                "${orderBean?.volume ?: "0.00"} ${context.resources.getString(R.string.lots)}"
        }
        popView?.findViewById<TextView>(R.id.tvProdName)?.text = orderBean?.product
        // Formats the close price to the order's digits, using 2 when digits is null.
        popView?.findViewById<TextView>(R.id.tvClosePrice)
            ?.let {
                it.text =
                    DataUtil.formatProductPrice(
                        orderBean?.closePrice ?: "0.00",
                        orderBean?.digits ?: 2,
                        false
                    )
            }
        // Reads back the close-price text set just above. If the formatter produced "-", the P&L
        // also shows "-"; otherwise it shows the currency-formatted profit with " USD".
        popView?.findViewById<TextView>(R.id.tvFloatingPnL)?.let {
            it.text = if (popView?.findViewById<TextView>(R.id.tvClosePrice)?.text.toString() == "-") {
                "-"
            } else {
                "${numCurrencyFormat(orderBean?.profit ?: 0.00)} USD"
            }
        }
        popView?.findViewById<TextView>(R.id.tvStopLoss)
            ?.let {
                // Shows "0.00" when the stop loss is zero or null, and the raw value otherwise;
                // take profit below follows the same rule.
                it.text = if ((orderBean?.stopLoss ?: 0.00) == 0.00) {
                    "0.00"
                } else {
                    orderBean?.stopLoss ?: "0.00"
                }
            }
        popView?.findViewById<TextView>(R.id.tvTakeProfit)
            ?.let {
                it.text = if ((orderBean?.takeProfit ?: 0.00) == 0.00) {
                    "0.00"
                } else {
                    orderBean?.takeProfit ?: "0.00"
                }
            }
        // Swap and commission are formatted to 2 decimals whatever the order's digits are, with
        // null treated as 0.
        popView?.findViewById<TextView>(R.id.tvSwap)
            ?.let { it.text = DataUtil.format(orderBean?.swap ?: 0.00, 2, false) }
        popView?.findViewById<TextView>(R.id.tvCharges)
            ?.let { it.text = DataUtil.format(orderBean?.commission ?: 0.00, 2, false) }
        // A profit of zero or above, or a null profit, colours the close price and P&L with
        // c00c79c; a negative profit uses ce35728.
        if ((orderBean?.profit ?: 0.00) >= 0) {
            popView?.findViewById<TextView>(R.id.tvClosePrice)?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.c00c79c
                )
            )
            popView?.findViewById<TextView>(R.id.tvFloatingPnL)?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.c00c79c
                )
            )
        } else {
            popView?.findViewById<TextView>(R.id.tvClosePrice)?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.ce35728
                )
            )
            popView?.findViewById<TextView>(R.id.tvFloatingPnL)?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.ce35728
                )
            )
        }
        val tvOpenPrice = popView?.findViewById<TextView>(R.id.tvOpenPrice)
        // A pending order has no fill yet, so P&L, close price and arrows are made INVISIBLE,
        // which keeps their layout space, and open time and price show "-". The else branch sets
        // them VISIBLE again, which matters because the same window may be refilled after showing
        // a pending order.
        if (orderBean?.status == "PENDINGOPEN") {
            popView?.findViewById<TextView>(R.id.tvFloatingPnL)?.visibility = View.INVISIBLE
            popView?.findViewById<TextView>(R.id.tvClosePrice)?.visibility = View.INVISIBLE
            popView?.findViewById<TextView>(R.id.tvArrows)?.visibility = View.INVISIBLE
            popView?.findViewById<TextView>(R.id.tvOpenTime)?.text =  "-"
            tvOpenPrice?.text =  "-"
        } else {
            popView?.findViewById<TextView>(R.id.tvFloatingPnL)?.visibility = View.VISIBLE
            popView?.findViewById<TextView>(R.id.tvClosePrice)?.visibility = View.VISIBLE
            popView?.findViewById<TextView>(R.id.tvArrows)?.visibility = View.VISIBLE
            popView?.findViewById<TextView>(R.id.tvOpenTime)?.text =  orderBean?.openTimeMT4?:""
            // Open price uses the order's digits, defaulting to 2, like the close price.
            tvOpenPrice?.text = DataUtil.format(orderBean?.openPrice ?: "0.00", orderBean?.digits ?: 2, false)
        }
    }

    /**
     * Each action calls the listener and then dismisses the popup; Cancel only dismisses. The
     * listener field is read at tap time, so setOnPopClickListener may be called after
     * construction, and a tap with no listener set just closes the popup.
     */
    private fun initListener() {
        popView?.findViewById<TextView>(R.id.btnChart)?.setOnClickListener {
            mOnPopClickListener?.onChart()
            dismiss()
        }
        popView?.findViewById<TextView>(R.id.btnClose)?.setOnClickListener {
            mOnPopClickListener?.onCloseTrade()
            dismiss()
        }
        popView?.findViewById<TextView>(R.id.btnSetStopLoss)?.setOnClickListener {
            mOnPopClickListener?.onSetStopLoss()
            dismiss()
        }
        popView?.findViewById<TextView>(R.id.btnTrade)?.setOnClickListener {
            mOnPopClickListener?.onTrade()
            dismiss()
        }
        popView?.findViewById<TextView>(R.id.btnCancel)?.setOnClickListener {
            dismiss()
        }
    }


    /**
     * Full width and content height; being focusable lets the popup receive key events such as
     * back.
     */
    private fun initParam() {
        this.contentView = popView
        width = LayoutParams.MATCH_PARENT
        height = LayoutParams.WRAP_CONTENT
        isFocusable = true // 设置PopupWindow可获得焦点

        // Applies the bottom popup animation style to show and dismiss.
        this.animationStyle = R.style.popupAnimStyleBottom

    }

    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener) {
        this.mOnPopClickListener = mOnPopClickListener
    }

    /**
     * Leaves type unchanged, so buttons hidden by an earlier type-1 call on this instance are not
     * shown again here.
     */
    fun setData(orderBean: StTradeOrderBean, context: Context) {
        this.orderBean = orderBean
        initData(context)
    }

    fun setData(orderBean: StTradeOrderBean, context: Context, type: Int) {
        this.orderBean = orderBean
        this.type = type
        initData(context)
    }


    /**
     * Has one callback for each action button; Cancel has none because it only dismisses.
     */
    interface OnPopClickListener {
        fun onChart()
        fun onCloseTrade()
        fun onSetStopLoss()
        fun onTrade()
    }
}
