/*
 * Loads the details of one funds order and can cancel a withdrawal order. queryDepositDetails
 * chooses the endpoint by orderType, stores the returned obj in data and publishes it through
 * depositDetailsLiveData. fundCancelWithdrawalOrder reads orderNum and withdrawMethod from that
 * stored data, so it should follow a successful details load; otherwise both values come from
 * ifNull applied to null. The cancel result is published as a Pair of a success flag and the
 * server message.
 */
package cn.com.torrovo.profile.viewmodel

import android.text.TextUtils
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.depositcoupon.ManageFundsDetailsObj
import unnamed.ApiClient2
import unnamed.TimeUtil
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.ifNull
import androidx.lifecycle.MutableLiveData
import unnamed.requestNet

class FundsDetailsViewModel : BaseViewModel() {
    var data: ManageFundsDetailsObj? = null
    var orderType ="" //00:入金
    var accountId =""
    /**
     * Created lazily, on first access from an observer or from a success callback.
     */
    val depositDetailsLiveData by lazy { MutableLiveData<ManageFundsDetailsObj?>() }
    val fundCancelLiveData: MutableLiveData<Pair<Boolean,String>> by lazy { MutableLiveData() }

    fun fundCancelWithdrawalOrder() {
        val map = hashMapOf(
            "userToken" to UserManager.getToken(),
            "withdrawId" to data?.orderNum.ifNull(),
            "withdrawMethod" to data?.withdrawMethod.ifNull()
        )
        requestNet({
            ApiClient2.getApiService().fundCancelWithdrawalOrder(map)
        }, success = {
            if (it.isSuccess) {
                // Only the exact string "true" counts as cancelled, so "false", other text or null
                // all give false.
                val cancelState = "true" == it.data?.obj
                fundCancelLiveData.setValue(Pair(cancelState,it.message()))
            } else {
                ToastUtil.showToast(it.message())
            }
        }, isShowLoadingDialog = true)
    }
    /**
     * 查询入金详情
     */
    fun queryDepositDetails(userToken:String, orderNo:String){
        val w = HashMap<String, Any?>().apply {
            put("userToken",userToken)
            put("accountId", this@FundsDetailsViewModel.accountId)
            // orderNo is sent under both orderNo and orderCode, and the same map goes to either
            // endpoint.
            put("orderNo",orderNo)
            put("orderCode",orderNo)
            put("timeZone", TimeUtil.getTimeZone())//时区
        }
        requestNet({
            // Only exactly "00" selects the deposit endpoint, so the empty default and any other
            // code use queryFundsDetails.
            if (TextUtils.equals(orderType,"00")){
                ApiClient2.getApiService().queryDepositDetails(w)    //入金详情
            }else{
                ApiClient2.getApiService().queryFundsDetails(w)
            }
        }, success = {
            if (it.isSuccess) {
                // This local data shadows the property, which is why the property is written
                // through the this@FundsDetailsViewModel qualifier.
                val data = it.data
                if (data != null) {
                    // If data or obj is null, nothing is stored or published and the previous
                    // details are kept.
                    data.obj?.let { obj->
                        this@FundsDetailsViewModel.data= obj
                        depositDetailsLiveData.setValue(this@FundsDetailsViewModel.data)
                    }
                }

            } else {
                ToastUtil.showToast(it.message())
            }

        }, isShowLoadingDialog = true)

    }

}
