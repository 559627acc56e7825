package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Nation bean (Nation)
 * */
@Keep
data class SelectNationalityObjDetail(

    /** ID */
    var id: String? = null,

    var nationality: String? = null,

    var nationalityCn: String? = null,

    /** 是否展示 */
    var isShow: String? = null,

    ): Serializable
