/*
 * A marker annotation that is kept in source only and is absent from class files at runtime.
 */
package com.quavalor.vau.base.ui.widget.tablayout

@Retention(AnnotationRetention.SOURCE)
internal annotation class GradientType
