package unnamed

import com.quavalor.vau.common.net.domain.data.DomainHttpType
import okhttp3.Request

/**
 * Utility object for resolving the internal [DomainHttpType] from OkHttp [Request] headers,
 * based on a custom `X-Kmp-Internal-Domain-Type` header.
 */
object DomainHttpTypeResolver {
    /**
     * Resolves the [DomainHttpType] from the [Request] 's custom `X-Kmp-Internal-Domain-Type` header.
     *
     * @param request The [Request] from which to resolve the domain type.
     * @return The [DomainHttpType] whose name equals the header value, or `null` if the header is not found or matches no entry.
     */
    fun resolveDomainType(request: Request): DomainHttpType? {
        // The `let` block runs only when the header is present, so a missing header yields null.
        return request.header("X-Kmp-Internal-Domain-Type")?.let {
            // Names are compared exactly and case-sensitively, so a value differing only in case
            // matches nothing.
            for (item in DomainHttpType.entries) {
                if (item.name == it) {
                    return@let item
                }
            }

            // Reached when the header is present but names no entry.
            null
        }
    }
}
