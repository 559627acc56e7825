/*
 * Shows the details of one open trade order in a full-width popup that slides from the bottom,
 * with buttons for follow-up actions. The constructor inflates the layout, sets the window
 * parameters, fills the fields and wires the buttons. At that point no order is stored yet, so the
 * fields show fallback values. setData later stores a ShareOrderBean and refills every field
 * through initData. Each action button calls the matching OnPopClickListener method, if one is
 * set, and then dismisses the popup.
 */
package cn.com.torrovo.common.view.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.com.torrovo.R
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.socket.data.ShareOrderBean
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.view.timeSelection.utils.DateUtil

class OpenTradesPopupWindow(context: Context) : PopupWindow() {
    private var orderBean: ShareOrderBean? = null

    /**
     * Inflated with a null parent, so the popup's size comes only from the width and height set in
     * initParam.
     */
    private var popView: View? = LayoutInflater.from(context).inflate(R.layout.popup_open_trades_order, null)
    private var mOnPopClickListener: OnPopClickListener? = null

    init {

        // initParam runs first so contentView is attached before the later steps fill and wire the
        // same view.
        initParam()
        initView(context)
        initData(context)
        initListener()
    }

    @SuppressLint("SetTextI18n")
    private fun initView(context: Context) {
        popView?.findViewById<TextView>(R.id.textView11)?.text = context.resources.getString(R.string.open) + ": "
    }

    fun initData(context: Context) {
        popView!!.findViewById<TextView>(R.id.tvOrderId).text = "#" + orderBean?.order

        // Only cmd values "0", "2" and "4" count as Buy; any other value, including a null order
        // or null cmd, takes the Sell branch.
        if (orderBean?.cmd == "0" || orderBean?.cmd == "2" || orderBean?.cmd == "4"){
            popView?.findViewById<TextView>(R.id.tvOrderType)?.text = "Buy"
            popView?.findViewById<ConstraintLayout>(R.id.ctlParent)
                ?.setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(
                        context,
                        R.attr.bgOrderOpenTradeItemDown
                    )
                )
        } else {
            popView?.findViewById<ConstraintLayout>(R.id.ctlParent)
                ?.setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(
                        context,
                        R.attr.bgOrderOpenTradeItemUp
                    )
                )
            popView!!.findViewById<TextView>(R.id.tvOrderType).text = "Sell"
        }

        popView?.findViewById<TextView>(R.id.tvVolume)
            ?.text = (orderBean?.volume ?: "0.00") + context.resources.getString(R.string.lots)
        popView?.findViewById<TextView>(R.id.tvProdName)?.text = orderBean?.symbol
        popView?.findViewById<TextView>(R.id.tvOpenPrice)
            ?.text = DataUtil.format(orderBean?.openPrice ?: "0.00", orderBean?.digits ?: 2, false)
        popView?.findViewById<TextView>(R.id.tvClosePrice)?.text = DataUtil.formatProductPrice(orderBean?.closePrice ?: "0.00", orderBean?.digits ?: 2, false)
        // Shows "-" only when the formatted close price text is exactly "-"; otherwise it formats
        // the profit, treating a missing value as 0.0, and appends the user's currency type, or
        // nothing if that is null.
        popView?.findViewById<TextView>(R.id.tvFloatingPnL)?.text = if (popView?.findViewById<TextView>(R.id.tvClosePrice)?.text == "-") "-" else numCurrencyFormat(orderBean?.profit ?: 0.0) + " " + (DbManager.getInstance().userInfo.currencyType ?: "")
        // A missing open time falls back to 1000*1000*1000, which is computed as an Int and then
        // widened to Long.
        val openTime = orderBean?.openTime ?: (1000*1000*1000).toLong()
        val time = DateUtil.longTimeToString(openTime, "dd/MM/yyyy HH:mm:ss")
        popView?.findViewById<TextView>(R.id.tvOpenTime)?.text = time
        // Elvis binds tighter than ==, so a missing stop loss, or one equal to 0.0, shows "0.00";
        // otherwise the raw value is shown. The take profit line below follows the same rule.
        popView?.findViewById<TextView>(R.id.tvStopLoss)?.text = if (orderBean?.stopLoss ?: 0.00 == 0.0) "0.00" else orderBean?.stopLoss ?: "0.00"
        popView?.findViewById<TextView>(R.id.tvTakeProfit)?.text = if (orderBean?.takeProfit ?: 0.00 == 0.0) "0.00" else orderBean?.takeProfit ?: "0.00"
        // A null swap or commission sets the text to null, which leaves that field empty.
        popView?.findViewById<TextView>(R.id.tvSwap)?.text = orderBean?.swap?.let { numCurrencyFormat(it) }
        popView?.findViewById<TextView>(R.id.tvCharges)?.text = orderBean?.commission?.let { numCurrencyFormat(it) }

        // The close price and floating P&L are coloured by the profit's sign, not the price. Zero
        // or missing profit gets the same colour as a gain.
        if ((orderBean?.profit ?: 0.00) >= 0){
            popView?.findViewById<TextView>(R.id.tvClosePrice)?.setTextColor(
                ContextCompat.getColor(context, R.color.c00c79c)
            )
            popView?.findViewById<TextView>(R.id.tvFloatingPnL)?.setTextColor(
                ContextCompat.getColor(context, R.color.c00c79c)
            )
        } else {
            popView?.findViewById<TextView>(R.id.tvClosePrice)?.setTextColor(
                ContextCompat.getColor(context, R.color.ce35728)
            )
            popView?.findViewById<TextView>(R.id.tvFloatingPnL)?.setTextColor(
                ContextCompat.getColor(context, R.color.ce35728)
            )
        }
    }

    private fun initParam() {
        contentView = popView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A focusable popup receives key events, so Back closes it.
        isFocusable = true
        animationStyle = R.style.popupAnimStyleBottom
    }

    private fun initListener() {
        popView?.findViewById<TextView>(R.id.btnChart)?.setOnClickListener {
            // The listener runs before dismiss. With no listener set, the button only closes the
            // popup.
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
        popView?.findViewById<TextView>(R.id.btnMarketDepth)?.setOnClickListener {
            mOnPopClickListener?.onMarketDepth()
            dismiss()
        }
        popView?.findViewById<TextView>(R.id.btnCancel)?.setOnClickListener {
            dismiss()
        }
    }

    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener) {
        this.mOnPopClickListener = mOnPopClickListener
    }

    /**
     * Replaces any earlier order and refills every field, so one popup instance can be reused for
     * a different order.
     */
    fun setData(orderBean: ShareOrderBean, context: Context){
        this.orderBean = orderBean
        initData(context)
    }

    interface OnPopClickListener{
        fun onChart()

        fun onCloseTrade()

        fun onSetStopLoss()

        fun onTrade()

        fun onMarketDepth()
    }

}
