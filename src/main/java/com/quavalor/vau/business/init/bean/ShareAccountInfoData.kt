/*
 * Holds one account's money figures and turns the marginCall and marginStopOut ratio strings into
 * display texts kept in uiData. Setting either ratio rebuilds its texts only when the value
 * actually changes. UiText getters fill any text that is still empty on first read. clear zeroes
 * every figure and swaps in a fresh UiText.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import unnamed.DecimalMath

@Keep
class ShareAccountInfoData {
    //余额
    var balance = 0.0
    //信用
    var credit = 0.0
    //已用保证金,初始化的时候是0
    var margin = 0.0
    //净值
    var equity = 0.0
    //强平比率
    var marginStopOut : String? = null
        internal set(value) {
            // Comparing first means setting the same value again does no refresh.
            if(field != value) {
                field = value
                refreshMarginStepOutPercentUI()
            }
        }
    //追保比率
    var marginCall : String?  = null
        internal set(value) {
            if(field != value) {
                field = value
                refreshMarginCallAddHundredPercentUI()
                refreshMarginCallPercentUI()
            }
        }
    var freeMargin = 0.0//可用资金
    var marginLevel = 0.0//保证金水平

    //盈亏
    var profit = 0.0
    //界面显示文本
    var uiData : UiText = UiText(this)
        private set

    private fun refreshMarginCallAddHundredPercentUI(){
        val marginCall = this.marginCall
        // Null, empty or "--" all mean no ratio, so the text falls back to plain 100%.
        if(marginCall.isNullOrEmpty() ||  marginCall == "--"){
            uiData.addHundredPercentText = "100\u200e%"
        }else{
            // DecimalMath.add2 sums the ratio string and "100", and a left-to-right mark keeps the
            // percent sign after the number in right-to-left layouts.
            uiData.addHundredPercentText = DecimalMath.add2(marginCall, "100") + "\u200e%"
        }
    }

    private fun refreshMarginCallPercentUI() {
        if(marginCall.isNullOrEmpty() ||  marginCall == "--"){
            uiData.marginCallText = "--"
        }else{
            uiData.marginCallText = "$marginCall\u200e%"
        }
    }

    private fun refreshMarginStepOutPercentUI() {
        if(marginStopOut.isNullOrEmpty() ||  marginStopOut == "--"){
            uiData.stopOutText = "--"
        }else{
            uiData.stopOutText = "$marginStopOut\u200e%"
        }
    }

    class UiText(val owner : ShareAccountInfoData){

        var addHundredPercentText = ""
            get() {
                // An empty field means not yet built. Every refresh writes a non-empty text, so
                // this lazy fill runs at most once per UiText.
                if(field.isEmpty()) owner.refreshMarginCallAddHundredPercentUI()
                return field
            }
        var marginCallText = ""
            get() {
                if(field.isEmpty()) owner.refreshMarginCallPercentUI()
                return field
            }
        var stopOutText = ""
            get() {
                if(field.isEmpty()) owner.refreshMarginStepOutPercentUI()
                return field
            }

    }


    // --------------------------------------------------clear
    fun clear(){
        this.balance = 0.0
        this.credit = 0.0
        this.margin = 0.0
        // Nulling the ratios refreshes the old uiData, which the next line discards.
        this.marginCall = null
        this.marginStopOut = null
        this.profit = 0.0
        this.equity = 0.0
        this.freeMargin = 0.0
        this.marginLevel = 0.0
        // The new UiText starts empty, so its getters rebuild "--" and "100%" from the null
        // ratios.
        this.uiData = UiText(this)
    }

}
