/*
 * Sends a SumSub jump-info request of type "3" through the given view model, with a loading
 * indicator shown. On a successful response the callback receives the returned boolean. If the
 * call fails, the server message is shown as a toast and the callback is not invoked.
 */
package unnamed

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.account.data.SumSubJumpBean
import com.quavalor.vau.common.net.response.ApiResponse

abstract class SumSubJumpHelper {

    companion object {
        /**
         * 获取跳转地址，所有正常的判断，都交给接口，根据接口返回，判断是否允许跳转；
         */
        fun requestSumSubJump(model: BaseViewModel, function: (Boolean) -> Unit) {
            val map = HashMap<String, Any>()
            map["type"] = "3"
            model.requestNet(requestApi = {
                ApiClient.apiService().getSumsubJumpInfo(map)
            }, onSuccess = {
                handleSumSubResponse(function, it)
            }, showLoading = true)
        }

        private fun handleSumSubResponse(function: (Boolean) -> Unit, it: ApiResponse<SumSubJumpBean>) {
            if (it.isSuccess()) {
                // If data or value is null, the callback is skipped silently.
                it.data()?.value?.let { value -> function(value) }
            } else {
                ToastHelper.show(it.message())
            }
        }
    }
}
