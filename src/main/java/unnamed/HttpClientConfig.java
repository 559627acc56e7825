/*
 * Configuration for an OkHttp client. It holds an enabled flag, a retry limit defaulting to 10, an
 * optional Dns, client and WebSocket factory, and a function applied to the client builder.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

public final class HttpClientConfig extends BaseConfig {
    public boolean enabled;
    /**
     * The default configurer passes the builder to configureBuilder.
     */
    public Function1 configurer = (Function1<OkHttpClient.Builder, Unit>) builder -> configureBuilder(builder);
    public Dns dns;
    public OkHttpClient client;
    public WebSocket.Factory webSocketFactory;
    public int maxRetries = 10;

    /**
     * Turns off both plain and cross-protocol redirect following, and keeps retry on connection
     * failure enabled.
     */
    public static final Unit configureBuilder(OkHttpClient.Builder builder) {
        builder.followRedirects(false);
        builder.followSslRedirects(false);
        builder.retryOnConnectionFailure(true);
        return Unit.INSTANCE;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final int getMaxRetries() {
        return this.maxRetries;
    }

    public final Function1 getConfigurer() {
        return this.configurer;
    }

    public final Dns getDns() {
        return this.dns;
    }

    public final OkHttpClient getClient() {
        return this.client;
    }

    public final WebSocket.Factory getWebSocketFactory() {
        return this.webSocketFactory;
    }

    public final void setClient(OkHttpClient okHttpClient) {
        this.client = okHttpClient;
    }
}
