/*
 * Read-only string properties that an implementer supplies as upload metadata; the interface holds
 * no logic of its own.
 */
package com.quavalor.logger.upload

import androidx.annotation.Keep

/**
 * 上传参数接口，提供上报元数据（用户 ID、手机号、Token 等）。
 */
@Keep
interface UploadParamsListener {
    val branchVersion: String
    val userId: String
    val crmUserId: String
    val phone: String
    val email: String
    val regular: String
    val areaCode: String
    val baseUrl: String
    val xToken: String
    val xSource: String
}
