/*
 * Bottom sheet for chart settings that loads two indicator checkboxes from SPUtil and a
 * chart-style choice from MMKV, then wires them to the caller's listeners. The constructor runs
 * initParam, initView, initData and initListener in that order. Because the checkboxes are set
 * before listeners are attached, the caller's ask and bid listeners do not fire for the starting
 * state, only for later user changes. The two chart-style checkboxes act as a single choice stored
 * under one boolean key, and Done only dismisses the popup.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import cn.com.torrovo.common.http.HttpUrl
import cn.com.torrovo.common.utils.SPUtil
import cn.com.torrovo.util.MMKVUtil

class KLineConfigurationPopupWindow(val context: Context, private var popTitle: String, private val askListener: CompoundButton.OnCheckedChangeListener, private val bidListener: CompoundButton.OnCheckedChangeListener) : PopupWindow() {

    private var popView: View? = null
    private var mOnPopClickListener: OnPopClickListener? = null

    init {
        popView = LayoutInflater.from(context).inflate(R.layout.popup_kline_config_bottom, null)
        initParam()
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        // When nothing has been saved, the sell flag defaults to visible and the buy flag to
        // hidden.
        val askIsVisible = SPUtil.getData(context, "chart_indicator_sell_visible", true) as Boolean
        val bidIsVisible = SPUtil.getData(context, "chart_indicator_buy_visible", false) as Boolean

        popView?.findViewById<CheckBox>(R.id.cb_ask)?.setChecked(bidIsVisible)
        popView?.findViewById<CheckBox>(R.id.cb_bid)?.setChecked(askIsVisible)

        popView?.findViewById<ConstraintLayout>(R.id.ctlSwitchTradingView)?.apply {
            // The chart-style row appears only when HttpUrl.isSwitchTradingView() returns true;
            // the saved choice is applied to its checkboxes either way.
            visibility = if(HttpUrl.isSwitchTradingView()) View.VISIBLE else View.GONE
        }

        // With no saved value the key reads false, so Original starts checked.
        MMKVUtil.getInstance().getBoolean("chart_trading_view", false).let {
            if (it) {
                popView?.findViewById<CheckBox>(R.id.cbTradingView)?.setChecked(true)
            } else {
                popView?.findViewById<CheckBox>(R.id.cbOriginal)?.setChecked(true)
            }
        }
    }

    fun initData() {
        popView?.findViewById<TextView>(R.id.tvTitle)?.apply {
            // The title comes from the constructor argument, and nothing in this class reassigns
            // popTitle.
            text = popTitle
        }
    }

    private fun initParam() {
        contentView = popView
        //设置弹出窗体的宽
        width = FrameLayout.LayoutParams.MATCH_PARENT
        //设置弹出窗体的高
        height = FrameLayout.LayoutParams.WRAP_CONTENT
        //设置此参数获得焦点
        isFocusable = true
        //设置弹出窗体动画效果
        animationStyle = R.style.popupAnimStyleBottom
    }

    private fun initListener() {
        popView?.findViewById<CheckBox>(R.id.cb_ask)?.setOnCheckedChangeListener(askListener)
        popView?.findViewById<CheckBox>(R.id.cb_bid)?.setOnCheckedChangeListener(bidListener)
        popView?.findViewById<TextView>(R.id.tvDone)?.let { view ->
            view.setOnClickListener { dismiss() }
        }

        // The click has already toggled this box, so it is forced back to checked: tapping the
        // selected option keeps it selected, the other box is cleared and true is saved.
        popView?.findViewById<CheckBox>(R.id.cbTradingView)?.setOnClickListener {
            popView?.findViewById<CheckBox>(R.id.cbTradingView)?.setChecked(true)
            popView?.findViewById<CheckBox>(R.id.cbOriginal)?.setChecked(false)
            MMKVUtil.getInstance().saveBoolean("chart_trading_view", true)
        }

        popView?.findViewById<CheckBox>(R.id.cbOriginal)?.setOnClickListener {
            // Same single-choice handling for Original, which saves false.
            MMKVUtil.getInstance().saveBoolean("chart_trading_view", false)
            popView?.findViewById<CheckBox>(R.id.cbOriginal)?.setChecked(true)
            popView?.findViewById<CheckBox>(R.id.cbTradingView)?.setChecked(false)
        }
    }

    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener) = apply {
        this.mOnPopClickListener = mOnPopClickListener
    }

    interface OnPopClickListener {
        fun onItemClick(position: Int)
    }
}
