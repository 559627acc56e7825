/*
 * Holds a domain with optional HTTPS and WSS health-check paths and a time token. It serializes
 * through kotlinx under a fixed serial name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serialized and printed under the original model name
@Serializable
@SerialName("com.torrovo.kmp.domain.model.SortedBizDomainBean")
data class ProbeBean(
    val domain: String? = null,
    val healthCheckHttpsPath: String? = null,
    val healthCheckWssPath: String? = null,
    val timeToken: Long = 0L
) {
    /**
     * Lists all four fields in declaration order.
     */
    override fun toString(): String =
        "SortedBizDomainBean(domain=$domain, healthCheckHttpsPath=$healthCheckHttpsPath, healthCheckWssPath=$healthCheckWssPath, timeToken=$timeToken)"
}
