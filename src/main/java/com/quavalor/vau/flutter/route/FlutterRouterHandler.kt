/*
 * Dispatches a router request into Flutter, opening its URL through FlutterManager with the
 * request extras as a parameter map.
 */
package com.quavalor.vau.flutter.route

import com.quavalor.hrouter.interceptor.RouterRequest
import unnamed.FlutterManager
import unnamed.RouterInterceptor

/**
 * 用于将路由分发到Flutter环境中
 */
class FlutterRouterHandler: RouterInterceptor {

    override fun intercept(request: RouterRequest) {
        // 筛选出具体的参数，传输到flutter中
        val extras = request.extras
        val keys = extras.keySet()
        val params = HashMap<String, Any>()
        keys.forEach {
            // Keys whose bundle value is null are dropped from the map.
            extras.get(it)?.let { value ->
                params[it] = value
            }
        }
        FlutterManager.openPage(request.url, params)
    }
}
