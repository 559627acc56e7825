/*
 * Models one trading account row. It holds string fields for the account, load flags and detail
 * holders. itemType maps accountDealType to one of three row kinds, and both label methods return
 * acountCd through stringOrDefault.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep
import unnamed.AccountItem2
import unnamed.LabelProvider
import unnamed.ListItem
import unnamed.stringOrDefault

@Keep
class AccountTradeBean : AccountItem2, LabelProvider, ListItem {

    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_APPLYING = 2
        const val TYPE_VIRTUAL = 3
    }

    var acountCd: String? = null  //MT帐号
    var isArchive: Boolean? = null  //是否是下架的账户累
    var accountDealType: String? = null  //账户类型
    var accountType: String? = null  //账户类型
    var accountServer: String? = null  //服务器
    var accountRegion: String? = null  //地址
    var currencyType: String? = null  //基础货币
    var mtsAccount: String? = null  // MTS帐号
    var platform: String? = null  // 平台
    var mtCategory: String? = null  //  MT类型
    var state: String? = null  //账号状态

    //UL账户状态
    var isUL: String? = null
    var virtualId: String? = null  //虚拟帐号id
    var nickName: String? = null  //账号昵称

    var showAccountInfo: Boolean = false  //是否显示账户资料
    /**
     * Starts at "-1" until a load result is stored; equitySuccess follows the same pattern.
     */
    var secondSuccess: String = "-1" //标记账户详情是否加载成功
    var equitySuccess: String = "-1" //标记账户资产是否加载成功
    var detailData: AccountTradeSecondDetail? = null //账户请求返回的数据
    /**
     * Never null. Unlike detailData, it starts as a default-constructed Data object.
     */
    var stDetailData: StAccMarginBean.Data = StAccMarginBean.Data() //账户请求返回的数据
    var recommend: Boolean? = false

    /**
     * True only when platform is exactly "8"; a null platform gives false.
     */
    fun isPerpAccount() = platform == "8"

    override val itemType: Int
        get() {
            // For example, "0" gives TYPE_APPLYING (2), "6" gives TYPE_VIRTUAL (3), and null or
            // any other string gives TYPE_NORMAL (1).
            when (accountDealType) {
                "0" -> {
                    return TYPE_APPLYING
                }
                "6" -> {
                    return TYPE_VIRTUAL
                }
            else -> {
                return TYPE_NORMAL
            }
            }
        }

    override fun getTitle(): String {
        return stringOrDefault(acountCd)
    }

    /**
     * Returns the same value as getTitle, so the title and the shown value always match.
     */
    override fun getShowItemValue(): String {
        return stringOrDefault(acountCd)
    }

}
