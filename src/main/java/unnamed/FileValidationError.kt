/*
 * Lists the reasons a selected or captured file can be rejected. Because the set is sealed, a when
 * over it can be exhaustive. Object cases carry no data. Class cases carry what is needed to
 * explain the rejection: declared versus detected type, the actual size against a SizeLimit, or
 * the actual duration against the maximum in milliseconds. Type fields are nullable so a case can
 * still be reported when the mime type or extension is unknown.
 */
package unnamed

import com.quavalor.vau.base.fileselection.SizeLimit

sealed interface FileValidationError {

    /** 设备无法解码该类型 */
    data object DeviceCannotDecode : FileValidationError

    /** 捕获生成的文件大小为0 */
    data object EmptyCaptureOutput : FileValidationError

    /** 当前文件类型不被支持。 */
    data class UnsupportedType(
        val actualMimeType: String?,
        val actualExtension: String?,
    ) : FileValidationError

    /** 声明类型与内容探测类型不一致。 */
    data class ContentTypeMismatch(
        val declaredMimeType: String?,
        val declaredExtension: String?,
        val detectedMimeType: String?,
        val detectedExtension: String?,
    ) : FileValidationError

    /** 文件过大。 */
    data class FileTooLarge(
        val actualBytes: Long,
        val limit: SizeLimit,
    ) : FileValidationError

    /** 视频过长。 */
    data class VideoTooLong(
        val actualDurationMs: Long,
        val maxDurationMs: Long,
    ) : FileValidationError

    /** 元数据不可用。 */
    data class MetadataUnavailable(val kind: MetadataKind) : FileValidationError

    /** 准备失败。 */
    data object PreparationFailed : FileValidationError

    /** 持久读权限未授予。 */
    data object PersistablePermissionRequired : FileValidationError
}
