package unnamed

/**
 * 验证成功后的返回数据类型
 */
data class TfaVerifySuccess(val data: Any?)
