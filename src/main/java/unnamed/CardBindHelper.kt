/*
 * Wraps the TouchId binding endpoints for view models. One call saves the device's binding switch
 * and encryption key, one reads the stored binding, and a local check combines that read result
 * with a key in the device keystore. Both requests go through BaseViewModel.requestNetDefaults
 * with a JSON body that Gson builds from a map holding the current user id and device id.
 * CardBindHelper repeats the three functions as object members that take the view model as an
 * explicit argument.
 */
package unnamed

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.CardBindData
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil

/**
 * 判断当前用户是否已开启 TouchId 绑定
 *
 * 逻辑：
 * 1. 必须有本地 Keystore 存储了 userId 对应的 key
 * 2. 服务端返回的 touchIdBind 必须是 true
 */
fun isTouchIdBindEnabled(touchIdBindData: CardBindData?): Boolean {
    // The keystore check runs first, even for a null bean. The result is true only when that check
    // passes and touchIdBind is exactly true, so a null or false flag gives false.
    return KeyStoreUtil.hasKey(touchIdBindData?.userId.orEmpty()) && touchIdBindData?.touchIdBind == true
}

/**
 * 请求后台保存绑定关系及开关状态
 *
 * @param touchIdBind 是否开启 TouchId
 * @param encryptKey 生物识别加密Key
 * @param businessId 业务ID，为空时不传
 * @param successCallback 成功返回 true，失败返回 false
 */
fun BaseViewModel.requestTouchIdBind(
    touchIdBind: Boolean,
    encryptKey: String?,
    businessId: String?,
    successCallback: (Boolean) -> Unit
) {
    // deviceType is always 0, and each call gets a new requestId from RequestIds.generate().
    // businessId is left out of the map when null, while encryptKey is put in even when it is
    // null.
    val params = buildMap<String, Any?> {
        put("userId", DataProvider.getUserId())
        put("deviceId", ThemeUtils.getDeviceId())
        put("deviceType", 0)
        put("touchIdBind", touchIdBind)
        put("encryptKey", encryptKey)
        put("requestId", RequestIds.generate())
        if (businessId != null) {
            put("businessId", businessId)
        }
    }

    // successCallback is called once per outcome: true only when the response reports success, and
    // false both for an unsuccessful response and for any error.
    requestNetDefaults(
        apiCall = {
            ApiClient5.appApiService()
                .saveLiveInformationBinding(GsonUtil.createGson().toJsonTree(params).asJsonObject)
        },
        onSuccess = { response ->
            if (!response.isSuccess) {
                // The server message is shown as a toast only for an unsuccessful response; the
                // onError path just reports false.
                ToastHelper.show(response.message())
                successCallback(false)
                return@requestNetDefaults
            }
            successCallback(true)
        },
        onError = {
            // 网络失败统一按失败处理
            successCallback(false)
        }
    )
}

/**
 * 获取后台绑定信息状态
 */
fun BaseViewModel.fetchCardBindData(
    showError: Boolean = true,
    showLoading: Boolean = true,
    onSuccess: (ApiResponse<CardBindData>) -> Unit,
    onError: (Throwable) -> Unit = { /* ignoreError/ Fail Silently */ }
) {
    // Unlike requestTouchIdBind, the body is built inside apiCall, and showError and showLoading
    // are passed through. The default onError ignores failures.
    requestNetDefaults(
        apiCall = {
            val params = mapOf("userId" to DataProvider.getUserId(), "deviceId" to ThemeUtils.getDeviceId())
            ApiClient5.appApiService()
                .selectLiveInfoBinding(GsonUtil.createGson().toJsonTree(params).asJsonObject)
        },
        onSuccess = onSuccess,
        onError = onError,
        showError = showError,
        showLoading = showLoading
    )
}

/**
 * The helpers above as members, for callers that reach them through CardBindHelper with the view
 * model as first argument.
 */
object CardBindHelper {
    /**
     * Each member forwards to the top-level function of the same name, so behaviour is identical.
     */
    fun isTouchIdBindEnabled(touchIdBindData: CardBindData?): Boolean = unnamed.isTouchIdBindEnabled(touchIdBindData)

    fun requestTouchIdBind(viewModel: BaseViewModel, touchIdBind: Boolean, encryptKey: String?, businessId: String?, successCallback: (Boolean) -> Unit) =
        viewModel.requestTouchIdBind(touchIdBind, encryptKey, businessId, successCallback)

    fun fetchCardBindData(
        viewModel: BaseViewModel,
        showError: Boolean = true,
        showLoading: Boolean = true,
        onSuccess: (ApiResponse<CardBindData>) -> Unit,
        onError: (Throwable) -> Unit = { }
    ) = viewModel.fetchCardBindData(showError, showLoading, onSuccess, onError)
}
