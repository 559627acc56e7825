/*
 * Serves the "requestNetwork" method-channel call. It reads url, httpMethod and requestData from
 * the call arguments, runs the request on an IO coroutine against the non-trade base URL, and
 * answers on the main thread. Every outcome, errors included, goes back through result.success as
 * a JSON string with success, message, code and data keys, so the Dart side must check the success
 * flag rather than expect a channel error. Only other method names get notImplemented.
 */
package unnamed

import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkChannelHandler(
    private val channel: MethodChannel
) {

    /**
     * Every launched request becomes a child of this one job and runs on Dispatchers.IO.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method != "requestNetwork") {
            result.notImplemented()
            return
        }
        // Arguments that are not a map are treated as empty, so a missing url then fails the check
        // below.
        val args = (call.arguments as? Map<*, *>) ?: emptyMap<String, Any>()
        val urlPath = args["url"] as? String
        // Defaults to "post". The match in executeRequest is case-sensitive, so "POST" is reported
        // as unsupported.
        val httpMethod = args["httpMethod"] as? String ?: "post"
        val requestData = args["requestData"] as? Map<String, Any?>
        // Copied into a mutable HashMap because executeRequest and the service calls take that
        // type.
        val payload = HashMap<String, Any?>(requestData ?: emptyMap())

        if (urlPath.isNullOrBlank()) {
            replyFailure(result, "url is required")
            return
        }

        val service = ApiClient.appService()
        val apiUrl = ServerUrlConfig.nonTradeBaseUrl + urlPath

        scope.launch {
            try {
                val response = executeRequest(service, apiUrl, payload, httpMethod)
                if (response != null) {
                    Logger4.logInfoWithTag("flutter","flutter网络 apiResponse:${response.data()}")
                    // Flutter expects the reply on the platform thread, so each reply switches
                    // back to Main.
                    withContext(Dispatchers.Main) {
                        replyWithResponse(response, result)
                    }
                } else {
                    // executeRequest returns null only when the method is neither "post" nor
                    // "get".
                    withContext(Dispatchers.Main) {
                        replyFailure(result, "Unsupported http method: $httpMethod")
                    }
                }
            } catch (e: Exception) {
                Logger4.logInfoWithTag("flutter","flutter网络请求异常: ${e.message}")
                withContext(Dispatchers.Main) {
                    replyFailure(result, e.message ?: "Unknown error")
                }
            }
        }
    }

    private suspend fun executeRequest(
        service: RemoteApiService,
        url: String,
        data: HashMap<String, Any?>,
        httpMethod: String
    ): ApiResponse<Any>? = when (httpMethod) {
        "post" -> service.postJson(url, data)
        "get" -> service.getWithQuery(url, data)
        else -> null
    }

    private fun replyWithResponse(
        response: ApiResponse<*>,
        result: MethodChannel.Result
    ) {
        val payload = HashMap<String, Any?>().apply {
            put("success", response.isSuccess)
            put("message", response.message())
            put("code", response.code())
            put("data", extractPayload(response))
        }
        result.success(GsonUtil.toJson(payload))
    }

    // Prefers a nested "obj" entry of a map payload, then the response's own obj.
    private fun extractPayload(response: ApiResponse<*>): Any {
        val rawData = response.data
        val rawObject = response.obj
        // For example, data {"obj":5,"x":1} gives 5. Data {"x":1} with a null obj gives that map.
        // Null data with a null obj gives an empty map.
        return when (rawData) {
            is Map<*, *> -> {
                if (rawData.containsKey("obj")) {
                    rawData["obj"] ?: emptyMap<String, Any>()
                } else {
                    rawObject ?: rawData
                }
            }
            null -> rawObject ?: emptyMap<String, Any>()
            else -> rawData
        }
    }

    private fun replyFailure(result: MethodChannel.Result, message: String) {
        val payload = HashMap<String, Any?>().apply {
            put("success", false)
            put("message", message)
            // Failures use the string "-1", while replyWithResponse puts in whatever code()
            // returns.
            put("code", "-1")
            put("data", null)
        }
        result.success(GsonUtil.toJson(payload))
    }
}
