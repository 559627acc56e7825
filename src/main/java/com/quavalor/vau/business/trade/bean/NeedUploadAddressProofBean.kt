package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

/**
 * 1需要上传地址证明
 */
@Keep
data class NeedUploadAddressProofBean (
    var data: NeedUploadAddressProofData?,
) : BaseBean()
