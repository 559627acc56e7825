/*
 * Models a JSON response as nested Gson-mapped classes, reached through data, then obj, then
 * accountList, where each Account carries one mt4Account string and exposes it as its title.
 */
package cn.com.torrovo.page.setting.bean

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

import com.google.gson.annotations.SerializedName

import unnamed.HasTitle

data class AccoutnListDataBean(
    @SerializedName("data")
    var data: AccountObjBean? = null
) : BaseData() {
    @Keep
    data class AccountObjBean(
        @SerializedName("obj")
        var obj: AccountListBean? = null
    ) {
        @Keep
        data class AccountListBean(
            @SerializedName("accountList")
            var accountList: List<Account>? = null,
            @SerializedName("isShow")
            var isShow: Boolean? = false,
        ) {
            @Keep
            data class Account(
                @SerializedName("mt4Account")
                var mt4Account: String? = "",
            ) : HasTitle {
                /**
                 * Returns mt4Account unchanged, or an empty string when it is null, so callers of
                 * getTitle never receive null.
                 */
                override fun getTitle(): String {
                    return mt4Account ?: ""
                }
            }

        }
    }
}
