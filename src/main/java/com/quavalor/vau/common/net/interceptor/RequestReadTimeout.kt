package com.quavalor.vau.common.net.interceptor

/**
 * @Description: 请求读取超时的注解
 * @Description: 接口单独处理读取超时时间
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestReadTimeout(val seconds: Int)
