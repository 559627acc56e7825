/*
 * Configures the OkHttp client builder for a given DomainHttpType with a fixed chain of
 * application interceptors, a per-type dispatcher, a shared connection pool and 60-second
 * timeouts. When either feature flag is on, it also appends a request-policy interceptor and a
 * logger. Both of these call resolveBodyLogPolicy on each request. Multipart bodies, bodies of
 * unknown length and bodies over 1 MiB therefore bypass the policy interceptor and are logged at
 * header level only.
 */
package unnamed

import com.quavalor.vau.common.net.domain.data.DomainHttpType
import com.quavalor.vau.common.net.interceptor.HttpCodeInterceptor
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 *  网络配置
 */
object NetworkConfigurator : BaseNetworkConfig() {

    /**
     * 配置客户端
     */
    override fun configureClient(builder: OkHttpClient.Builder, type: DomainHttpType): OkHttpClient.Builder {
        // Application interceptors run in the order they are added, so moving a line changes what
        // each later interceptor receives.
        builder.addInterceptor(CommonHeaderInterceptor())
        builder.addInterceptor(RequestHeaderInterceptor(type))
        builder.addInterceptor(ReportingInterceptor())
        builder.addInterceptor(DomainFallbackInterceptor(type))
        builder.addInterceptor(HttpCodeInterceptor(type))
        builder.addInterceptor(SourceParamInterceptor(type))
        builder.addInterceptor(TraceInterceptor())
        // Both extras come after TraceInterceptor, so they see the request as changed by every
        // earlier interceptor.
        if (FeatureFlags4.instance.isFeatureTwo() || FeatureFlags4.instance.isFeatureOne()) {
            // The wrapper is added only when the provider returns a non-null interceptor.
            RequestPolicyProvider.getInstance().getInterceptor()?.let {
                builder.addInterceptor(wrapWithRequestPolicy(it))
            }
            builder.addInterceptor(createLoggingInterceptor())
        }
        // 事件监听
        builder.eventListenerFactory(CachingEventListenerFactory())
        builder.dispatcher(createDispatcher(type))
        // 连接池
        builder.connectionPool(ConnectionPoolProvider.getConnectionPool())
        // 超时设置
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        return builder
    }

    /**
     * Returns the Retrofit builder unchanged, so all customisation lives on the client side.
     */
    override fun configureRetrofit(builder: Retrofit.Builder): Retrofit.Builder {
        return builder
    }

    fun createDispatcher(type: DomainHttpType): Dispatcher {
        val maxRequests = 64
        // TRADE2_HTTPS and FUTURES_HTTPS allow 64 concurrent requests per host, and every other
        // type allows 5. The overall cap stays 64 in both cases.
        val maxRequestsPerHost = when (type) {
            DomainHttpType.TRADE2_HTTPS,
            DomainHttpType.FUTURES_HTTPS-> 64
            else -> 5
        }
        return DispatcherPool.INSTANCE.getDispatcher(maxRequests, maxRequestsPerHost)
    }

    fun createLoggingInterceptor(): Interceptor {
        val bodyLogger = HttpLoggingInterceptor { line ->
            logBody(line)
        }.setLevel(HttpLoggingInterceptor.Level.BODY)
        val headerLogger = HttpLoggingInterceptor { line ->
            logHeaders(line)
        }.setLevel(HttpLoggingInterceptor.Level.HEADERS)
        // Two loggers are built once and one is picked per request, because a single
        // HttpLoggingInterceptor has one fixed level.
        return Interceptor { chain ->
            interceptByLogPolicy(headerLogger, bodyLogger, chain)
        }
    }

    fun interceptByLogPolicy(
        headerLogger: HttpLoggingInterceptor,
        bodyLogger: HttpLoggingInterceptor,
        chain: Interceptor.Chain
    ): Response {
        val policy = resolveBodyLogPolicy(chain.request())
        return if (policy.omitBody) {
            headerLogger.intercept(chain)
        } else {
            bodyLogger.intercept(chain)
        }
    }

    fun wrapWithRequestPolicy(requestInterceptor: Interceptor): Interceptor {
        return Interceptor { chain ->
            interceptByRequestPolicy(requestInterceptor, chain)
        }
    }

    fun interceptByRequestPolicy(
        requestInterceptor: Interceptor,
        chain: Interceptor.Chain
    ): Response {
        val policy = resolveBodyLogPolicy(chain.request())
        return if (policy.omitBody) {
            // For a skipped body, the request goes on unchanged and the wrapped interceptor never
            // runs.
            chain.proceed(chain.request())
        } else {
            requestInterceptor.intercept(chain)
        }
    }

    fun resolveBodyLogPolicy(request: Request): RequestBodyLogPolicy {
        // A request with no body, such as a GET, is never skipped and reports a length of 0.
        val body = request.body ?: return RequestBodyLogPolicy(
            omitBody = false,
            contentType = null,
            contentLength = 0L
        )
        val contentType = body.contentType()
        // contentLength() can throw; a failure counts as unknown length (-1), which then forces
        // omitBody.
        val contentLength = runCatching { body.contentLength() }.getOrDefault(-1L)
        // 跳过 multipart、长度未知或超过 1 MiB 的请求体
        val omitBody = contentType?.type.equals("multipart", true) ||
                contentLength < 0L ||
                contentLength > 1048576L
        // For example, a 2,000,000-byte JSON body exceeds 1048576, so omitBody is true, while a
        // 500-byte JSON body is logged in full.
        return RequestBodyLogPolicy(
            omitBody = omitBody,
            contentType = contentType?.toString(),
            contentLength = contentLength
        )
    }

    fun logHeaders(message: String) {
        // Headers and bodies share the "okhttp" tag, so both appear in one stream.
        Logger4.log("okhttp", message)
    }

    fun logBody(message: String) {
        Logger4.log("okhttp", message)
    }

    /**
     * contentLength is 0 when there is no body, and -1 when the length was unknown or could not be
     * read.
     */
    data class RequestBodyLogPolicy(
        val omitBody: Boolean,
        val contentType: String?,
        val contentLength: Long
    )

}
