/*
 * An OkHttp interceptor that routes each request by domain type. The constructor builds one
 * DomainFallbackInterceptor per DomainHttpType entry. intercept asks DomainHttpTypeResolver for
 * the request's type and hands the chain to the matching interceptor. A request with no resolved
 * type proceeds unchanged.
 */
package unnamed;

import com.quavalor.vau.common.net.domain.data.DomainHttpType;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpTypeInterceptor implements Interceptor {
    public final Map interceptors;

    public HttpTypeInterceptor() {
        Iterable entries = DomainHttpType.getEntries();
        // Capacity comes from the entry count (10 when the size is unknown) via mapCapacity, but
        // is never below 16. LinkedHashMap keeps the entries' order.
        LinkedHashMap map = new LinkedHashMap(RangesKt.coerceAtLeast(MapFactory.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10)), 16));
        for (Object type : entries) {
            map.put(type, new DomainFallbackInterceptor((DomainHttpType) type));
        }
        this.interceptors = map;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        DomainHttpType domainType = DomainHttpTypeResolver.INSTANCE.resolveDomainType(request);
        // MapsKt.getValue throws if the resolved type has no key in the map.
        return domainType != null ? ((DomainFallbackInterceptor) MapsKt.getValue(this.interceptors, domainType)).intercept(chain) : chain.proceed(request);
    }
}
