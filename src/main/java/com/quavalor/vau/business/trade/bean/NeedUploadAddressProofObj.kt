package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * 上传地址证明
 * return true：需要上传地址证明 返回false：不需要
 * */
@Keep
data class NeedUploadAddressProofObj (
    var needUploadAddressProof : String?,
    var msg : String?,
)
