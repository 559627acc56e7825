/*
 * Nests the ID upload flag as data, then obj, then needUploadIdPoaProof, and every level of that
 * chain is nullable.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

/**
 * 查询是否需要上传KYC用户
 */
@Keep
data class NeedUploadIdProofData(
    var data : Data?,
) : BaseBean() {

    @Keep
    data class Data(
        var obj : Obj?,
    )

    /**
     * The flag is held as a nullable String rather than a Boolean.
     */
    @Keep
    data class Obj(
        var msg : String?,
        var needUploadIdPoaProof : String?,//true：需要上传身份认证 返回false：不需要
    )
}
