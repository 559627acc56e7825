/*
 * Groups the uploaded documents for one request and code; unlike the Parcelable beans, every field
 * is required and non-null.
 */
package com.quavalor.vau.business.edd.bean

import androidx.annotation.Keep

@Keep
data class EddSubmitDoc(
    val srcRequestId:String,
    val cardName:String,
    val code:String,
    val uploadDocuments:List<EddUploadDoc>
)
