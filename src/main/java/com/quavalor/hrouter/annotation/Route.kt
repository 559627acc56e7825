package com.quavalor.hrouter.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 路由实体
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class Route(
    // @param name 路由名称
    val name: String = "",
    // @param url 对应路由的url
    val url: String,
    // @param desc 路由描述
    val desc: String = "",
)
