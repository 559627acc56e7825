/*
 * Builds a full-screen, animated popup that lists chart drawing tools and reports the tapped tool
 * to one listener as a string key. The constructor inflates the layout first, then sets window
 * size and animation, then wires clicks, so popView must exist before initParam and initListener
 * run. Tapping any tool row sends its key and then closes the popup. Tapping the ctlParent layout
 * only closes it. setData stores the order bean and runs initData again.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import cn.com.torrovo.common.socket.data.ShareOrderBean

class TradingViewDrawingPopupWindow(context: Context) : PopupWindow() {

    private var popView : View? = null
    private var orderBean : ShareOrderBean?= null

    interface OnPopClickListener{

        fun onItemClick(type: String)

    }
    /**
     * Only one listener is held, and a later setOnPopClickListener call replaces the earlier one.
     * While it is null, tool taps still close the popup but report nothing.
     */
    private var mOnPopClickListener: OnPopClickListener?= null
    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener){
        this.mOnPopClickListener = mOnPopClickListener
    }

    init {
        // The layout is inflated with a null parent, so its root layout params are not applied;
        // initParam sets the window size instead.
        popView = LayoutInflater.from(context).inflate(R.layout.popup_trading_view_drawing, null)
        initParam()
        initView(context)
        initData(context)
        initListener()
    }

    private fun initParam() {
        contentView = popView
        // MATCH_PARENT in both directions sizes the popup to fill the window it is shown in.
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        animationStyle = R.style.popupAnimStyleRight
    }

    fun setData(orderBean : ShareOrderBean, context: Context) {
        this.orderBean = orderBean
        initData(context)
    }

    private fun initView(context: Context){

    }

    fun initData(context: Context) {

    }

    private fun initListener() {
        // Each lookup uses safe calls, so an id missing from the layout leaves that row without a
        // handler instead of throwing.
        popView?.findViewById<ConstraintLayout>(R.id.ctlParent)?.setOnClickListener {
            dismiss()
        }

        popView?.findViewById<TextView>(R.id.tvBrush)?.setOnClickListener {
            // The key is sent before dismiss, so the listener runs while the popup is still
            // showing; every tool row below keeps this same order.
            mOnPopClickListener?.onItemClick("brush")
            dismiss()
        }

        popView?.findViewById<TextView>(R.id.tvHighlighter)?.setOnClickListener {
            mOnPopClickListener?.onItemClick("highlighter")
            dismiss()
        }

        popView?.findViewById<TextView>(R.id.tvEraser)?.setOnClickListener {
            mOnPopClickListener?.onItemClick("eraser")
            dismiss()
        }

        popView?.findViewById<TextView>(R.id.tvTrendLine)?.setOnClickListener {
            mOnPopClickListener?.onItemClick("trend_line")
            dismiss()
        }

        popView?.findViewById<TextView>(R.id.tvHorizontalLine)?.setOnClickListener {
            mOnPopClickListener?.onItemClick("horizontal_line")
            dismiss()
        }

        popView?.findViewById<TextView>(R.id.tvVerticalLine)?.setOnClickListener {
            mOnPopClickListener?.onItemClick("vertical_line")
            dismiss()
        }

        popView?.findViewById<TextView>(R.id.tvPath)?.setOnClickListener {
            mOnPopClickListener?.onItemClick("path")
            dismiss()
        }

        popView?.findViewById<TextView>(R.id.tvRectangle)?.setOnClickListener {
            mOnPopClickListener?.onItemClick("rectangle")
            dismiss()
        }

        popView?.findViewById<TextView>(R.id.tvPolyline)?.setOnClickListener {
            mOnPopClickListener?.onItemClick("polyline")
            dismiss()
        }
    }
}
