package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 域名配置：业务线 -> 已排序的端点列表。The same shape as the app's SortedDomainBean, serialized
 * under the shared model's name and field names.
 */
@Serializable
@SerialName("com.torrovo.kmp.domain.model.SortedDomainBean")
data class ServerConfig(
    @SerialName("refreshInterval") val version: Long? = null,
    @SerialName("lastUpdateTime") val updateTime: Long? = null,
    @SerialName("mediaUrls") val requestUrls: List<String>? = null,
    val enable: Boolean = false,
    @SerialName("data") val domains: Map<String, List<ProbeBean>>? = null,
    @SerialName("resourceData") val h5Domains: Map<String, List<ProbeBean>>? = null,
)
