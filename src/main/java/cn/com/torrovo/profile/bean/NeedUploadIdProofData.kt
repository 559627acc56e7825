/*
 * Models a response with a message and a needUploadIdPoaProof value held as a string, where every
 * level is nullable and mutable.
 */
package cn.com.torrovo.profile.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class NeedUploadIdProofData(
    var data: Data?
): BaseData() {

    @Keep
    data class Data(
        var obj: Obj?
    )

    @Keep
    data class Obj(
        var msg: String?,
        var needUploadIdPoaProof: String?
    )

}
