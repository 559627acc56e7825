/*
 * Pairs a group name with its product list; the no-argument constructor starts with an empty name
 * and an empty mutable list.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 商品分组数据Bean
 */
@Keep
data class ShareProductGroupsData(
    @SerializedName("groupName")
    val groupName:String?,
    @SerializedName("symbolList")
    var symbolList: MutableList<ShareProductData>?) {
        constructor():this("",
            mutableListOf()
        )
}
