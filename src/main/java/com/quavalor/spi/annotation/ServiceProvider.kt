package com.quavalor.spi.annotation

import kotlin.reflect.KClass

/**
 * 用于标记服务提供者的实现类。
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ServiceProvider(
    /**
     * 指定此类提供服务的接口。
     */
    val value: KClass<*> = Unit::class,

    /**
     * 别名（可选，默认 ""）。
     */
    val alias: String = "",  // 单一别名，默认空字符串

    /**
     * 多个别名（可选，默认 []）。
     */
    val aliases: Array<String> = [],

    /**
     * 服务优先级（默认 0）。
     */
    val priority: Int = 0
)
