/*
 * Holds one response's result code, message and ObjBean payload; only resultType is non-null.
 */
package cn.com.torrovo.home.bean

import androidx.annotation.Keep

@Keep
data class VerificationCodeData(var resultCode: String?,
                                var msgInfo: String?,
                                var data: ObjBean?,
                                var resultType:String)
