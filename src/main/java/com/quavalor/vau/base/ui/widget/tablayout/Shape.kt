/*
 * A marker annotation kept in source only, so it cannot be seen through reflection at runtime.
 */
package com.quavalor.vau.base.ui.widget.tablayout

@Retention(AnnotationRetention.SOURCE)
internal annotation class Shape
