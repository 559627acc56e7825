/*
 * Holds a nested response, data then obj, each nullable, so readers must null-check both levels.
 * Only Obj is Serializable, so it alone can be passed on by itself.
 */
package cn.com.torrovo.ui.common

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData
import java.io.Serializable

@Keep
data class LossActiveData(
    val data: Data?,
) : BaseData() {
    @Keep
    data class Data(
        val obj: Obj?,
    )

    @Keep
    data class Obj(
        val activeId: String?,
        val position1Txt: String?,
        val position2Txt: String?,
        val position3Txt: String?,
        val moneyIcon: String?,
        val moneyIconLimit: String?,
        val tcUrl: String?,
    ) : Serializable
}
