/*
 * Response wrapper kept by @Keep, extending BaseData, whose transfer account payload defaults to
 * null.
 */
package cn.com.torrovo.page.user.transfer.bean

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

@Keep
data class TransferAcountListBean(var data : TransferAcountListData? = null) : BaseData() {

}
