package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Nation bean (Nation)
 * */
@Keep
data class SelectNationalityObj(

    /** 字母名称 */
    var letterName: String? = null,

    var list: List<SelectNationalityObjDetail>? = null,

    ): Serializable
