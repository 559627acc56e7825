/*
 * Models a BaseData response with an optional image URL, redirect URL and event id.
 */
package cn.com.torrovo.ui.deal

import cn.com.torrovo.common.base.BaseData

data class DisplayImageData (
    val data: Data
    ): BaseData() {
    data class Data (
        val obj: Obj?
        )
    data class Obj (
        val imageUrl: String?,
        val redirectUrl: String?,
        val eventId: String?
    )
}
