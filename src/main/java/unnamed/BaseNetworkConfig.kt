package unnamed

import com.quavalor.vau.common.net.domain.data.DomainHttpType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 *  网络配置基类：客户端与 Retrofit 的配置
 */
abstract class BaseNetworkConfig {

    /**
     * Configures the client of one domain type and returns the same builder.
     */
    abstract fun configureClient(builder: OkHttpClient.Builder, type: DomainHttpType): OkHttpClient.Builder

    /**
     * Configures the Retrofit builder and returns it.
     */
    abstract fun configureRetrofit(builder: Retrofit.Builder): Retrofit.Builder
}
