/*
 * Gson-mapped holder for a time string and a list of product groups, either possibly null.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductsData(
    @SerializedName("currentTime")
    var currentTime: String?,
    @SerializedName("productList")
    var productList: ArrayList<ShareProductGroupsData>?
)
