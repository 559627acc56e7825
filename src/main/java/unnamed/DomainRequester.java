/*
 * Singleton that sends a request through the shared DomainCache. It passes a callback that maps
 * the DomainHttpType to its domain name only when the cache invokes it.
 */
package unnamed;

import com.quavalor.vau.common.net.domain.data.DomainHttpType;

public final class DomainRequester {

    public static final DomainRequester INSTANCE = new DomainRequester();

    public DomainResult requestDomain(KmpSseRequest request, DomainHttpType type) {
        return DomainCache.INSTANCE.get().request(request, () -> {
            return resolveDomainName(type);
        });
    }

    public static final String resolveDomainName(DomainHttpType type) {
        return DomainNames.nameOf(type);
    }
}
