/*
 * Extends BaseData with a nullable ThaiBanListData payload and, unlike its neighbours, has no
 * @Keep.
 */
package cn.com.torrovo.page.deposit.data

import cn.com.torrovo.common.base.BaseData

data class ThaiBanListBean(
    var data: ThaiBanListData?
): BaseData()
