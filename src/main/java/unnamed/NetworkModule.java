/*
 * Builds one StrategyCopyApi on the first getService call. createApi combines three things:
 * request options for the stTradeApp/sp/ path on the HTTPS base URL with three 60000 values, a
 * request factory given a header string from DomainManager2, and a hook that installs the
 * domain-switch plugin set to HTTPS with three retries and an SSL config.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.quavalor.vau.common.net.domain.data.DomainHttpType;

public final class NetworkModule {
    /**
     * The lazy value is created only on first access, and by then INSTANCE is set, which
     * createService needs.
     */
    public static final Lazy serviceLazy = LazyKt.lazy(() -> createService());
    public static final NetworkModule INSTANCE = new NetworkModule();

    public static final Unit configureRequest(RequestBuilder3 it) {
        it.installPlugin(DomainSwitchKt.getDomainSwitchPlugin(),
                (Function1<TransportBuilder, Unit>) installPlugin -> configureTransport(installPlugin));
        return Unit.INSTANCE;
    }

    public static final Unit configureTransport(TransportBuilder installPlugin) {
        installPlugin.setProtocol(DomainHttpType.ST_HTTPS);
        installPlugin.setRetryCount(3);
        installPlugin.setSslConfig(SslConfig.INSTANCE.create());
        return Unit.INSTANCE;
    }

    public final RequestOptions2 createRequestOptions() {
        // The base URL is passed as a supplier, so DomainManager2 is queried each time it is
        // invoked rather than once here.
        return RequestOptions2.createWithDefaults(RequestUrlResolver.INSTANCE.createUrlPad("stTradeApp/sp/", () -> getBaseUrl()), null, null, 60000L, 60000L, 60000L, null, false, null, 227, null);
    }

    public static final String getBaseUrl() {
        return DomainManager2.instance.getBaseUrl(DomainHttpType.ST_HTTPS);
    }

    public final ApiClient3 createApi() {
        // The header supplier is passed as a lambda, so getUserAgent runs when the factory calls
        // it, not when the API is built.
        return ServiceFactory.INSTANCE.create(createRequestOptions(), RequestFactory.buildRequestWithDefaults$default(RequestFactory.INSTANCE, () -> getUserAgent(), null, null, null, null, 30, null),
                (Function1<RequestBuilder3, Unit>) it -> configureRequest(it));
    }

    public static final StrategyCopyApi createService() {
        return new StrategyCopyApi(INSTANCE.createApi());
    }

    public final StrategyCopyApi getService() {
        return (StrategyCopyApi) serviceLazy.getValue();
    }

    public static final String getUserAgent() {
        return DomainManager2.buildHeaderQueryStringOrDefault$default(DomainManager2.instance, null, null, null, null, 15, null);
    }
}
