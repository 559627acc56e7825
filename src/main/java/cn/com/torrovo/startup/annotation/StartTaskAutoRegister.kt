/*
 * Marks a class; SOURCE retention drops it after compilation, so only source-level tooling sees
 * it.
 */
package cn.com.torrovo.startup.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class StartTaskAutoRegister()
