/*
 * Describes one log upload job over startTime to endTime, stored as JSON by UploadTaskStore and
 * matched there by taskId. Every field except taskId, startTime and endTime has a default.
 */
package com.quavalor.logger.upload

import androidx.annotation.Keep

/**
 * 上传任务模型，定义上报日志文件的时间范围和类型。
 */
@Keep
data class UploadTask(
    val taskId: String,
    val reason: String? = null,
    val startTime: Long,
    val endTime: Long,
    val logTypes: List<String>? = null,
    val extension: String? = null,
    val businessCode: String? = null,
    val createdAt: Long = 0L,
    val localStatus: LocalStatus = LocalStatus.PENDING,
    val presignedUrl: String? = null,
    val urlExpireAt: Long = 0,
    val fields: Map<String, String>? = null,
) {
    /**
     * PENDING, ASSIGNED and UPLOADING count as unfinished; the other states are left out by
     * getUnfinishedTasks.
     */
    @Keep

    enum class LocalStatus {
        /** 已入队，等待处理 */
        PENDING,

        /** 已分配 presigned URL，等待上传 */
        ASSIGNED,

        /** 正在上传 */
        UPLOADING,

        /** 上传完成 */
        COMPLETED,

        /** 无可上传文件 */
        NO_FILES,

        /** 上传失败 */
        FAILED,
    }
}
