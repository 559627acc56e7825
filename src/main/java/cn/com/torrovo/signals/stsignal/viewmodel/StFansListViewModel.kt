/*
 * Sends a paged fans-list request for one strategy through no0.f and splits the response into two
 * LiveData fields: the data when isSuccess() holds, otherwise the message.
 */
package cn.com.torrovo.signals.stsignal.viewmodel

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import unnamed.jve
import unnamed.kx
import androidx.lifecycle.MutableLiveData
import unnamed.no0

class StFansListViewModel : BaseViewModel() {

    //请求失败回调
    val reqErrLiveData = MutableLiveData<String?>()

    /**
     * Only updated by a successful response; a failed one leaves this value as it was.
     */
    val fansListLiveData = MutableLiveData<StSignalFansListApiBean?>()


    /**
     * 粉丝列表
     *
     * @param strategyId 策略id
     * @param pageNum    页数
     * @param pageSize   每页数量
     */
    fun stFansListApi(strategyId: String?, pageNum: Int, pageSize: Int) {
        // The token is read once, before the request lambda is built, and captured by it.
        val token = jve.a.t0()
        no0.f(
            this,
            { kx.f().l(token, strategyId, pageNum, pageSize) },
            { success ->
                if (success.isSuccess()) {
                    // postValue works from any thread, and LiveData delivers the value on the main
                    // thread.
                    fansListLiveData.postValue(success.data())
                } else {
                    reqErrLiveData.postValue(success.message())
                }
            }
        )
    }

}
