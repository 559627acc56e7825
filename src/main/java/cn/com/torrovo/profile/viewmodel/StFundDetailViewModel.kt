/*
 * Fetches the funds history for the stored account, filtered by accountType, keeps the returned
 * list and publishes a Success or Error state. Set accountType before calling
 * requestStTradeListFundHistory, because the method reads it once while building the request.
 */
package cn.com.torrovo.profile.viewmodel

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.profile.stProfile.model.FundHistoryData
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.FundDetailState
import androidx.lifecycle.MutableLiveData
import unnamed.ToastUtil
import unnamed.UserManager

class StFundDetailViewModel : BaseViewModel() {

    var fundDetailList: MutableList<FundHistoryData>? = null

    /**
     * Only "Manual" (type "0") and "Copy" (type "1") add a type filter; the empty default or any
     * other value sends accountId alone.
     */
    var accountType: String = ""

    val fundDetailStateLiveData: MutableLiveData<FundDetailState> by lazy { MutableLiveData() }

    //获取历史交易数据
    fun requestStTradeListFundHistory() {
        val paramsMap: HashMap<String, Any?> = hashMapOf<String, Any?>()
        paramsMap["accountId"] = UserManager.getStAccountId()
        val type =accountType
        if (type=="Manual"){
            paramsMap["type"] = "0"
        }else if (type=="Copy"){
            paramsMap["type"] = "1"
        }

        ApiRequest.requestNet(this, {ApiClient2.getStHttpService().tradeListFundHistory(paramsMap)},{
            if (it.isSuccess()){
                // The cast stores the data for later reads. If data is null, fundDetailList
                // becomes null and Success still carries that null.
                fundDetailList = it.data as MutableList<FundHistoryData>?
                fundDetailStateLiveData.setValue(FundDetailState.Success(it.data))
            } else {
                ToastUtil.showToast(it.message())
                fundDetailStateLiveData.setValue(FundDetailState.Error())
            }
        },{error->
            fundDetailStateLiveData.setValue(FundDetailState.Error())
        }, true)
    }

}
