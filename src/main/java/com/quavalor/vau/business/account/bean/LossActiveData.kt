/*
 * Nests optional display fields three levels deep (LossActiveData, Data, Obj), each level
 * nullable, so readers must null-check every step to reach them.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean
import java.io.Serializable

@Keep
data class LossActiveData(
    val data: Data?

) : BaseBean() {
    @Keep
    data class Data(
        val obj: Obj?
    )

    /**
     * Only Obj is Serializable, and banner is its one reassignable field.
     */
    @Keep
    data class Obj(
        val activeId: String?,
        val position1Txt: String?,
        val position2Txt: String?,
        val position3Txt: String?,
        val moneyIcon: String?,
        val moneyIconLimit: String?,
        val tcUrl: String?,
        var banner: List<DepositPromoBanner>?
    ) : Serializable

}
