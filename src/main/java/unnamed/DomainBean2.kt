/*
 * Serializable domain settings with a fixed serial name. Every field has a default, so absent keys
 * decode to null or false.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.torrovo.kmp.domain.model.DomainBean")
data class DomainBean(
    val refreshInterval: Long? = null,
    val enable: Boolean = false,
    val mediaUrls: List<String>? = null,
    val data: List<DomainEntry>? = null,
    val resourceData: List<DomainEntry>? = null,
)
