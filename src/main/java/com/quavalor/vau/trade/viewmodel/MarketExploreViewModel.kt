/*
 * Sends market-screen analytics events: a bare category-switch event, and a primary-tab click
 * event that carries the button name under primary_tab_name.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import org.json.JSONObject
import unnamed.Analytics

class MarketExploreViewModel : BaseViewModel(){

    fun sensorsMarketsFilterClick(){
        Analytics.trackEvent("Markets_Category_Switch")
    }

    fun sensorsMarketsTopButtonCLick(buttonName:String){
        var jsonObject = JSONObject()
        jsonObject.put("primary_tab_name",buttonName)
        Analytics.trackEventWithParams("Markets_PrimaryTab_Click", jsonObject)
    }

}
