package unnamed

import com.quavalor.vau.common.net.domain.data.DomainHttpType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * Builds the Retrofit services of the new module. Every client of a domain type gets the
 * interceptors, dispatcher and timeouts of NetworkConfigurator.
 */
object RetrofitHelper {

    /**
     * One client per domain type, built on first use.
     */
    private val clients = ConcurrentHashMap<DomainHttpType, OkHttpClient>()

    /**
     * Services keyed by interface and base URL. When DomainManager switches a base URL to another
     * domain, the next call builds the service again on the new URL.
     */
    private val services = ConcurrentHashMap<String, Any>()

    /**
     * 按域名类型配置客户端
     */
    fun addDomainType(builder: OkHttpClient.Builder, type: DomainHttpType): OkHttpClient.Builder {
        return NetworkConfigurator.configureClient(builder, type)
    }

    /**
     * 添加 Gson 解析
     */
    fun applyConverter(builder: Retrofit.Builder): Retrofit.Builder {
        builder.addConverterFactory(GsonConverterFactory.create())
        return NetworkConfigurator.configureRetrofit(builder)
    }

    /**
     * The service on the given base URL, with the client of the given domain type.
     */
    fun <T> create(service: Class<T>, baseUrl: String, type: DomainHttpType): T {
        val created = services.getOrPut("${service.name}@$baseUrl") {
            val client = clients.getOrPut(type) { addDomainType(OkHttpClient.Builder(), type).build() }
            applyConverter(Retrofit.Builder())
                .baseUrl(baseUrl)
                .client(client)
                .build()
                .create(service)
        }
        return service.cast(created)
    }
}
