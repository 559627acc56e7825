/*
 * Pairs a required string tag with an optional payload of any type.
 */
package cn.com.torrovo.home.bean

data class StickyEvent(
    val tag: String,
    val data: Any? = null
)
