package unnamed

/**
 * IP 限制操作
 */
sealed class IpLimitAction : ActionBase() {
    /**
     * 关闭限制弹窗
     */
    data object IpLimitDismissAction : IpLimitAction()
}
