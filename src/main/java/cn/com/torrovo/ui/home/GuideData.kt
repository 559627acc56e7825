/*
 * Nested nullable holder for a guide response carrying one icon address.
 */
package cn.com.torrovo.ui.home

import cn.com.torrovo.common.base.BaseData

data class GuideData(
    val data: Data?
) : BaseData() {

    data class Data(
        val obj: Obj?
    )

    data class Obj(
        val iconAddress: String?
    )
}
