/*
 * Installs a caller-supplied suspend transformer in an HttpClient's response pipeline before the
 * default stage; a non-null result replaces the response, while null skips proceedWith.
 */
package unnamed

object SubscribeHandler : ResultCallback2 {
    override fun onResult(result: HttpClient, response: Any?) {
        registerHandler(result, response as suspend (HttpResponse2) -> HttpResponse2?)
    }

    fun registerHandler(result: HttpClient, response: suspend (HttpResponse2) -> HttpResponse2?) {
        result.responsePipeline.intercept(ResponseInterceptPipeline.Before) { requestHandle, requestParams ->
            val response = response(requestParams)
            if (response != null) {
                requestHandle.proceedWith(response)
            }
        }
    }
}
