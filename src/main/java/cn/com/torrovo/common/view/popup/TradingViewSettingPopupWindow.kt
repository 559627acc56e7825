/*
 * Shows a full-screen panel for editing trading-chart indicator periods (MA, EMA, BOLL, MACD, KDJ)
 * and for toggling price lines and the up/down colour scheme. The constructor inflates the layout,
 * configures the window, loads the saved indicator JSON from MMKV into the edit fields, then sets
 * the ask/bid checkboxes and wires the listeners, in that order. Indicator values stay strings the
 * whole way: JSON to EditTexts, then back to JSON when the root layout is tapped, which also
 * reports onDismiss and closes the panel. Checkbox and colour taps go straight to
 * OnPopClickListener and are not stored here.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import cn.com.torrovo.common.view.IntegerInputFilter
import cn.com.torrovo.trade.bean.HKLineChartNetBean
import cn.com.torrovo.trade.bean.kchart.BollData
import cn.com.torrovo.trade.bean.kchart.EmaData
import cn.com.torrovo.trade.bean.kchart.KdjData
import cn.com.torrovo.trade.bean.kchart.MaData
import cn.com.torrovo.trade.bean.kchart.MacdData
import cn.com.torrovo.trade.bean.kchart.TradingViewIndicatorData
import cn.com.torrovo.util.MMKVUtil
import com.google.gson.Gson

/**
 * The context is used only during construction, to inflate the layout, and is not kept as a field.
 */
class TradingViewSettingPopupWindow(context: Context) : PopupWindow() {

    /**
     * Stays null until setOnPopClickListener is called, and every callback uses a safe call, so
     * events before that are dropped.
     */
    private var mOnPopClickListener: OnPopClickListener? =null
    private var popView: View?=null
    /**
     * Last indicator settings read from MMKV; it stays null when nothing is stored, which makes
     * updateIndicatorViewData fall back to its defaults.
     */
    private var indicatorData : TradingViewIndicatorData?= null
    /**
     * Null until setData, so the first initData from the constructor checks both price-line boxes.
     */
    private var dataBean : HKLineChartNetBean?= null

    /**
     * initParam already fills the fields through updateIndicatorData, so the filters from initView
     * only act on text set later, not on the values loaded here. Listeners are attached last, so
     * the checkbox states set by initData do not fire callbacks at construction.
     */
    init {
        popView = LayoutInflater.from(context).inflate(R.layout.popup_trading_view_setting,null)
        initParam()
        initView (context)
        initData()
        initListener()
    }

    /**
     * Only the BOLL, MACD and KDJ fields get an IntegerInputFilter(3); the MA and EMA fields keep
     * whatever filters the layout declares.
     */
    private fun initView(context: Context) {
        popView?.findViewById<EditText>(R.id.etStartBoll)?.filters = arrayOf<InputFilter>(IntegerInputFilter(3))
        popView?.findViewById<EditText>(R.id.etMiddleBoll)?.filters = arrayOf<InputFilter>(IntegerInputFilter(3))
        popView?.findViewById<EditText>(R.id.etStartMacd)?.filters = arrayOf<InputFilter>(IntegerInputFilter(3))
        popView?.findViewById<EditText>(R.id.etMiddleMacd)?.filters = arrayOf<InputFilter>(IntegerInputFilter(3))
        popView?.findViewById<EditText>(R.id.etEndMacd)?.filters = arrayOf<InputFilter>(IntegerInputFilter(3))
        popView?.findViewById<EditText>(R.id.etStartKdj)?.filters = arrayOf<InputFilter>(IntegerInputFilter(3))
        popView?.findViewById<EditText>(R.id.etMiddleKdj)?.filters = arrayOf<InputFilter>(IntegerInputFilter(3))
        popView?.findViewById<EditText>(R.id.etEndKdj)?.filters = arrayOf<InputFilter>(IntegerInputFilter(3))
    }

    /**
     * Copies indicatorData into the edit fields and rebuilds each summary label, using a fixed
     * default for each missing value.
     */
    private fun updateIndicatorViewData() {
        // The Elvis operator replaces only null, so an empty saved string stays empty instead of
        // reverting to the default.
        var maData_1 = indicatorData?.ma?.ma1 ?: "5"
        var maData_2 = indicatorData?.ma?.ma2 ?: "10"
        var maData_3 = indicatorData?.ma?.ma3 ?: "30"
        popView?.findViewById<EditText>(R.id.etStartMa)?.setText(maData_1)
        popView?.findViewById<EditText>(R.id.etMiddleMa)?.setText(maData_2)
        popView?.findViewById<EditText>(R.id.etEndMa)?.setText(maData_3)
        // Worked example: stored ma1 = "7" with ma2 and ma3 null fills the fields with 7, 10 and
        // 30 and sets this label to "MA7 MA10 MA30".
        popView?.findViewById<TextView>(R.id.tvMaInfo)?.setText("MA${maData_1} MA${maData_2} MA${maData_3}")

        var emaData_1 = indicatorData?.ema?.ema1 ?: "5"
        var emaData_2 = indicatorData?.ema?.ema2 ?: "10"
        var emaData_3 = indicatorData?.ema?.ema3 ?: "30"
        popView?.findViewById<EditText>(R.id.etStartEma)?.setText(emaData_1)
        popView?.findViewById<EditText>(R.id.etMiddleEma)?.setText(emaData_2)
        popView?.findViewById<EditText>(R.id.etEndEma)?.setText(emaData_3)
        popView?.findViewById<TextView>(R.id.tvEmaInfo)?.setText("EMA${emaData_1} EMA${emaData_2} EMA${emaData_3}")

        // BOLL keeps two values, n defaulting to 20 and p defaulting to 2.
        var bollData_1 = indicatorData?.boll?.n ?: "20"
        var bollData_2 = indicatorData?.boll?.p ?: "2"
        popView?.findViewById<EditText>(R.id.etStartBoll)?.setText(bollData_1)
        popView?.findViewById<EditText>(R.id.etMiddleBoll)?.setText(bollData_2)
        popView?.findViewById<TextView>(R.id.tvBollInfo)?.setText("N${bollData_1} P${bollData_2}")

        var macdData_1 = indicatorData?.macd?.s ?: "12"
        var macdData_2 = indicatorData?.macd?.l ?: "26"
        var macdData_3 = indicatorData?.macd?.m ?: "9"
        popView?.findViewById<EditText>(R.id.etStartMacd)?.setText(macdData_1)
        popView?.findViewById<EditText>(R.id.etMiddleMacd)?.setText(macdData_2)
        popView?.findViewById<EditText>(R.id.etEndMacd)?.setText(macdData_3)
        popView?.findViewById<TextView>(R.id.tvMacdInfo)?.setText("S${macdData_1} S${macdData_2} M${macdData_3}")

        // KDJ defaults are n = 14, m1 = 1 and m2 = 13, shown as "N14 M1-1 M2-13".
        var kdjData_1 = indicatorData?.kdj?.n ?: "14"
        var kdjData_2 = indicatorData?.kdj?.m1 ?: "1"
        var kdjData_3 = indicatorData?.kdj?.m2 ?: "13"
        popView?.findViewById<EditText>(R.id.etStartKdj)?.setText(kdjData_1)
        popView?.findViewById<EditText>(R.id.etMiddleKdj)?.setText(kdjData_2)
        popView?.findViewById<EditText>(R.id.etEndKdj)?.setText(kdjData_3)
        popView?.findViewById<TextView>(R.id.tvKdjInfo)?.setText("N${kdjData_1} M1-${kdjData_2} M2-${kdjData_3}")
    }

    /**
     * Called from the constructor and again from setData; once listeners exist, a change in
     * checked state here fires onShowAskPriceLine or onShowBidPriceLine.
     */
    fun initData() {
        //交易线
        popView?.findViewById<CheckBox>(R.id.cbAskPriceLine)?.isChecked = dataBean?.isOpenAskLine ?: true
        popView?.findViewById<CheckBox>(R.id.cbBidPriceLine)?.isChecked = dataBean?.isOpenBidLine ?: true
    }

    /**
     * Besides setting the window up, this loads the saved indicators, so it must run after popView
     * is inflated.
     */
    private fun initParam() {
        //设置显示内容宽高
        contentView = popView
        // MATCH_PARENT in both directions makes the popup cover the whole window.
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        //设置动画样式
        animationStyle =R.style.popupAnimStyleRight
        //设置获取焦点
        isFocusable=true

        // 更新指标配置
        updateIndicatorData()
    }

    /**
     * Public so a caller can reload from MMKV, for example before showing the panel again; it
     * rewrites every indicator field.
     */
    fun updateIndicatorData() {
        //从MMKV读取指标配置
        var indicatatorData = MMKVUtil.getInstance().getString("data_indicator_trading_view","")
        // With nothing stored the previous indicatorData is kept, which is null on first use. Gson
        // errors on a malformed stored value are not caught here.
        if(!TextUtils.isEmpty(indicatatorData)){
            indicatorData = Gson().fromJson(indicatatorData, TradingViewIndicatorData::class.java)
        }
        // Runs even when nothing was loaded, so the fields always end up with either stored or
        // default text.
        updateIndicatorViewData()
    }

    private fun initListener() {
        // Tapping the root layout is the only path that saves indicator settings; closing the
        // popup any other way keeps the edits out of MMKV.
        popView?.findViewById<ConstraintLayout>(R.id.ctlParent)?.setOnClickListener {
            //向MMKV保存指标配置
            var localIndicatorData = TradingViewIndicatorData()
            // Text is saved exactly as typed, with no range check or default; an empty field is
            // stored as an empty string. If the view is missing, the safe call gives null and
            // toString yields the text "null".
            var maData_1 = popView?.findViewById<EditText>(R.id.etStartMa)?.text.toString()
            var maData_2 = popView?.findViewById<EditText>(R.id.etMiddleMa)?.text.toString()
            var maData_3 = popView?.findViewById<EditText>(R.id.etEndMa)?.text.toString()
            localIndicatorData.ma = MaData(maData_1, maData_2, maData_3)

            var emaData_1 = popView?.findViewById<EditText>(R.id.etStartEma)?.text.toString()
            var emaData_2 = popView?.findViewById<EditText>(R.id.etMiddleEma)?.text.toString()
            var emaData_3 = popView?.findViewById<EditText>(R.id.etEndEma)?.text.toString()
            localIndicatorData.ema = EmaData(emaData_1, emaData_2, emaData_3)

            var bollData_1 = popView?.findViewById<EditText>(R.id.etStartBoll)?.text.toString()
            var bollData_2 = popView?.findViewById<EditText>(R.id.etMiddleBoll)?.text.toString()
            localIndicatorData.boll = BollData(bollData_1, bollData_2)

            var macdData_1 = popView?.findViewById<EditText>(R.id.etStartMacd)?.text.toString()
            var macdData_2 = popView?.findViewById<EditText>(R.id.etMiddleMacd)?.text.toString()
            var macdData_3 = popView?.findViewById<EditText>(R.id.etEndMacd)?.text.toString()
            localIndicatorData.macd = MacdData(macdData_1, macdData_2, macdData_3)

            var kdjData_1 = popView?.findViewById<EditText>(R.id.etStartKdj)?.text.toString()
            var kdjData_2 = popView?.findViewById<EditText>(R.id.etMiddleKdj)?.text.toString()
            var kdjData_3 = popView?.findViewById<EditText>(R.id.etEndKdj)?.text.toString()
            localIndicatorData.kdj = KdjData(kdjData_1, kdjData_2, kdjData_3)
            // Overwrites the whole stored object under the same key that updateIndicatorData
            // reads.
            MMKVUtil.getInstance().saveString("data_indicator_trading_view", Gson().toJson(localIndicatorData))
            // The listener is told before dismiss(), so it can read the freshly saved settings
            // while the popup is still open.
            mOnPopClickListener?.onDismiss()
            dismiss()
        }

        // The two colour rows act as a radio pair: each tap checks one box and clears the other.
        popView?.findViewById<ConstraintLayout>(R.id.ctlGreenUp)?.setOnClickListener {
            popView?.findViewById<CheckBox>(R.id.cbGreenUp)?.isChecked = true
            popView?.findViewById<CheckBox>(R.id.cbGreenDown)?.isChecked = false
            // The argument is the redUp flag, so choosing green-up passes false and green-down
            // passes true; the choice is neither stored nor restored by this class.
            mOnPopClickListener?.onChangeColor(false)
        }

        popView?.findViewById<ConstraintLayout>(R.id.ctlGreenDown)?.setOnClickListener {
            popView?.findViewById<CheckBox>(R.id.cbGreenUp)?.isChecked = false
            popView?.findViewById<CheckBox>(R.id.cbGreenDown)?.isChecked = true
            mOnPopClickListener?.onChangeColor(true)
        }

        // These checkbox handlers forward each state change straight to the listener; only ask and
        // bid get an initial state from dataBean.
        popView?.findViewById<CheckBox>(R.id.cbAskPriceLine)?.setOnCheckedChangeListener { compoundButton, isCheck ->
            mOnPopClickListener?.onShowAskPriceLine(isCheck)
        }

        popView?.findViewById<CheckBox>(R.id.cbBidPriceLine)?.setOnCheckedChangeListener { compoundButton, isCheck ->
            mOnPopClickListener?.onShowBidPriceLine(isCheck)
        }

        popView?.findViewById<CheckBox>(R.id.cbTakeProfitLine)?.setOnCheckedChangeListener { compoundButton, isCheck ->
            mOnPopClickListener?.onShowTakeProfitLine(isCheck)
        }

        popView?.findViewById<CheckBox>(R.id.cbStopLossLine)?.setOnCheckedChangeListener { compoundButton, isCheck ->
            mOnPopClickListener?.onShowStopLossLine(isCheck)
        }

        // Each header row toggles its settings block between VISIBLE and GONE; any other state,
        // such as INVISIBLE, counts as hidden and becomes VISIBLE.
        popView?.findViewById<ConstraintLayout>(R.id.ctlMainMa)?.setOnClickListener {
            // Each lookup is repeated, so every tap re-queries the view tree.
            if(popView?.findViewById<ConstraintLayout>(R.id.ctlMainMaSetting)?.visibility == View.VISIBLE){
                popView?.findViewById<ConstraintLayout>(R.id.ctlMainMaSetting)?.visibility = View.GONE
                popView?.findViewById<ImageView>(R.id.ivMa)?.setImageResource(R.mipmap.arrow_down_green_small)
            }else{
                popView?.findViewById<ConstraintLayout>(R.id.ctlMainMaSetting)?.visibility = View.VISIBLE
                popView?.findViewById<ImageView>(R.id.ivMa)?.setImageResource(R.mipmap.arrow_up_green_small)
            }
        }

        popView?.findViewById<ConstraintLayout>(R.id.ctlMainEma)?.setOnClickListener {
            if(popView?.findViewById<ConstraintLayout>(R.id.ctlMainEmaSetting)?.visibility == View.VISIBLE){
                popView?.findViewById<ConstraintLayout>(R.id.ctlMainEmaSetting)?.visibility = View.GONE
                popView?.findViewById<ImageView>(R.id.ivMa)?.setImageResource(R.mipmap.arrow_down_green_small)
            }else{
                popView?.findViewById<ConstraintLayout>(R.id.ctlMainEmaSetting)?.visibility = View.VISIBLE
                popView?.findViewById<ImageView>(R.id.ivMa)?.setImageResource(R.mipmap.arrow_up_green_small)
            }
        }

        popView?.findViewById<ConstraintLayout>(R.id.ctlMainBoll)?.setOnClickListener {
            if(popView?.findViewById<ConstraintLayout>(R.id.ctlMainBollSetting)?.visibility == View.VISIBLE){
                popView?.findViewById<ConstraintLayout>(R.id.ctlMainBollSetting)?.visibility = View.GONE
                popView?.findViewById<ImageView>(R.id.ivMa)?.setImageResource(R.mipmap.arrow_down_green_small)
            }else{
                popView?.findViewById<ConstraintLayout>(R.id.ctlMainBollSetting)?.visibility = View.VISIBLE
                popView?.findViewById<ImageView>(R.id.ivMa)?.setImageResource(R.mipmap.arrow_up_green_small)
            }
        }

        popView?.findViewById<ConstraintLayout>(R.id.ctlSubMacd)?.setOnClickListener {
            if(popView?.findViewById<ConstraintLayout>(R.id.ctlSubMacdSetting)?.visibility == View.VISIBLE){
                popView?.findViewById<ConstraintLayout>(R.id.ctlSubMacdSetting)?.visibility = View.GONE
                popView?.findViewById<ImageView>(R.id.ivMa)?.setImageResource(R.mipmap.arrow_down_green_small)
            }else{
                popView?.findViewById<ConstraintLayout>(R.id.ctlSubMacdSetting)?.visibility = View.VISIBLE
                popView?.findViewById<ImageView>(R.id.ivMa)?.setImageResource(R.mipmap.arrow_up_green_small)
            }
        }

        popView?.findViewById<ConstraintLayout>(R.id.ctlSubKdj)?.setOnClickListener {
            if(popView?.findViewById<ConstraintLayout>(R.id.ctlSubKdjSetting)?.visibility == View.VISIBLE){
                popView?.findViewById<ConstraintLayout>(R.id.ctlSubKdjSetting)?.visibility = View.GONE
                popView?.findViewById<ImageView>(R.id.ivMa)?.setImageResource(R.mipmap.arrow_down_green_small)
            }else{
                popView?.findViewById<ConstraintLayout>(R.id.ctlSubKdjSetting)?.visibility = View.VISIBLE
                popView?.findViewById<ImageView>(R.id.ivMa)?.setImageResource(R.mipmap.arrow_up_green_small)
            }
        }

        // Reset buttons restore the defaults in the fields only; the summary labels and MMKV stay
        // unchanged until the next save tap.
        popView?.findViewById<TextView>(R.id.tvResetMa)?.setOnClickListener {
            popView?.findViewById<EditText>(R.id.etStartMa)?.setText("5")
            popView?.findViewById<EditText>(R.id.etMiddleMa)?.setText("10")
            popView?.findViewById<EditText>(R.id.etEndMa)?.setText("30")
        }

        popView?.findViewById<TextView>(R.id.tvResetEma)?.setOnClickListener {
            popView?.findViewById<EditText>(R.id.etStartEma)?.setText("5")
            popView?.findViewById<EditText>(R.id.etMiddleEma)?.setText("10")
            popView?.findViewById<EditText>(R.id.etEndEma)?.setText("30")
        }

        popView?.findViewById<TextView>(R.id.tvResetBoll)?.setOnClickListener {
            popView?.findViewById<EditText>(R.id.etStartBoll)?.setText("20")
            popView?.findViewById<EditText>(R.id.etMiddleBoll)?.setText("2")
        }

        popView?.findViewById<TextView>(R.id.tvResetMacd)?.setOnClickListener {
            popView?.findViewById<EditText>(R.id.etStartMacd)?.setText("12")
            popView?.findViewById<EditText>(R.id.etMiddleMacd)?.setText("26")
            popView?.findViewById<EditText>(R.id.etEndMacd)?.setText("9")
        }

        popView?.findViewById<TextView>(R.id.tvResetKdj)?.setOnClickListener {
            popView?.findViewById<EditText>(R.id.etStartKdj)?.setText("14")
            popView?.findViewById<EditText>(R.id.etMiddleKdj)?.setText("1")
            popView?.findViewById<EditText>(R.id.etEndKdj)?.setText("13")
        }
    }

    /**
     * Callbacks fire on the main thread, from the view listeners above.
     */
    interface OnPopClickListener {
        /**
         * True means rising prices are shown in red, matching the green-down row.
         */
        fun onChangeColor(redUp: Boolean)
        fun onShowAskPriceLine(isCheck : Boolean)
        fun onShowBidPriceLine(isCheck : Boolean)
        fun onShowTakeProfitLine(isCheck : Boolean)
        fun onShowStopLossLine(isCheck : Boolean)
        /**
         * Called only from the save path, not when the popup is dismissed in other ways.
         */
        fun onDismiss()
    }


    /**
     * Replaces any earlier listener; there is only one at a time.
     */
    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener){
        this.mOnPopClickListener = mOnPopClickListener
    }

    /**
     * Holds a reference to the bean instead of copying it, then applies its line flags; a null
     * flag counts as checked.
     */
    fun setData(dataBean: HKLineChartNetBean) {
        this.dataBean = dataBean
        // Because listeners are already attached, a changed ask or bid flag is reported back
        // through the listener right away.
        initData()
    }
}
