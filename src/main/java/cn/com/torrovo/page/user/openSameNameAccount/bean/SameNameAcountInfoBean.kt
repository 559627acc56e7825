/*
 * Adds a nullable SameNameAcountInfoData payload, null by default, to the fields inherited from
 * BaseData.
 */
package cn.com.torrovo.page.user.openSameNameAccount.bean

import cn.com.torrovo.common.base.BaseData

data class SameNameAcountInfoBean(var data: SameNameAcountInfoData? = null) : BaseData()
