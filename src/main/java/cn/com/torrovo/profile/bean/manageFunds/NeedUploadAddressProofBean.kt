/*
 * Outer address-proof response: BaseData plus a nullable NeedUploadAddressProofData, which nests
 * NeedUploadAddressProofObj.
 */
package cn.com.torrovo.profile.bean.manageFunds

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

@Keep
data class NeedUploadAddressProofBean(
    var data: NeedUploadAddressProofData?
) : BaseData()
