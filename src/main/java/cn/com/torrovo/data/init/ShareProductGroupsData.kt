/*
 * Pairs a group name with its list of products.
 */
package cn.com.torrovo.data.init

import androidx.annotation.Keep

@Keep
data class ShareProductGroupsData(
    var groupname: String?,
    var symbolList: MutableList<ShareProductData>?) {
    /**
     * Starts with an empty name and list rather than nulls.
     */
    constructor(): this("", arrayListOf())
}
