package unnamed

/**
 * 连接使用的DNS信息
 *
 * @param originHost 源域名
 * @param ip IP地址
 * @param isHttpDns 是否为HTTPDNS解析结果
 */
data class ConnectionHttpDnsInfo(
    val originHost: String,
    val ip: String,
    val isHttpDns: Boolean
)
