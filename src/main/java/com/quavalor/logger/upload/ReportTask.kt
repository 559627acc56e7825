/*
 * Immutable record of one log report request, saved as JSON by ReportTaskStore and matched there
 * by reportTaskId; @Keep keeps member names stable for that reflection.
 */
package com.quavalor.logger.upload

import androidx.annotation.Keep

/**
 * 日志上报任务模型。
 *
 * 状态：PENDING → UPLOADING → SUCCESS 或 FAILED
 */

@Keep
data class ReportTask(
    val date: String,
    val reportTaskId: String,
    val reason: String,
    val logTimestamp: Long? = null,
    val status: Status = Status.PENDING,
    val presignedUrl: String? = null,
    val urlExpireAt: Long = 0,
    val fields: Map<String, String>? = null,
    val createdAt: Long = System.currentTimeMillis(),
) {
    /**
     * Only PENDING and UPLOADING count as unfinished for ReportTaskStore.
     */
    @Keep
    enum class Status {
        /** 等待上传 */
        PENDING,

        /** 正在上传 */
        UPLOADING,

        /** 上传成功 */
        SUCCESS,

        /** 上传失败 */
        FAILED,
    }
}
