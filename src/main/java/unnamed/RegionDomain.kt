/*
 * kotlinx.serialization model of one region's endpoints, holding HTTPS and WSS domain lists plus a
 * health-check path for each protocol. Every field is nullable and defaults to null, so missing
 * keys decode without error.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.torrovo.kmp.domain.model.RegionDomain")
data class RegionDomain(
    val region: String? = null,
    val healthCheckHttpsPath: String? = null,
    val healthCheckWssPath: String? = null,
    val https: List<String>? = null,
    @SerialName("")
    val wss: List<String>? = null,
) {
    override fun toString(): String =
        "RegionDomain(region=" + region + ", healthCheckHttpsPath=" + healthCheckHttpsPath +
            ", healthCheckWssPath=" + healthCheckWssPath + ", https=" + https + "" + wss + ")"
}
