/*
 * Sets up the platform layer once. It registers Android implementations into holders and
 * registries, prepares the domain environment, starts Koin and builds the domain table, and only
 * then marks KmpConfigManager enabled and the object ready. Any throwable along the way disables
 * KmpConfigManager and leaves syncIfReady inert.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext

object KmpBootstrap {
    private var initialized = false
    private var ready = false

    fun initialize(context: Context) {
        if (initialized) return
        // Set before the try block, so a call after a failed attempt also returns early and setup
        // is never retried.
        initialized = true
        try {
            ConfigHolder2.setPrimaryStorage(AndroidPrimaryStorage)
            ConfigHolder2.setSecondaryStorage(AndroidSecondaryStorage)
            ConfigHolder2.setStoreFactory { name -> NamedStore(name) }

            ServerEnvRegistry.register(AndroidServerEnvFactory)
            DeviceInfoRegistry.register(AndroidPlatformInfo.INSTANCE)
            LogSinkRegistry.register(AndroidLogSink)
            SslConfig.register(AndroidSslProvider)

            val domainManager = DomainManager2
            domainManager.initDomainEnv(
                EnvironmentProvider.currentEnv(),
                !BuildEnvironment.isEnabled()
            )
            // Runs after initDomainEnv and before stTradeUrl is read for the log line.
            ServerUrlConfig.clearCachedUrls()
            val domainEnv = domainManager.getDomainEnv()
            val tradeBaseUrl = ServerUrlConfig.stTradeUrl
            Logger4.logInfoWithTag(TAG, "KMP 域名环境=$domainEnv, 跟单 baseUrl=$tradeBaseUrl")

            KoinBootstrap.INSTANCE.start(PlatformDependencies, true) { application ->
                application.androidContext(context)
            }

            domainManager.initDomainTable()

            KmpConfigManager.setEnabled(true)
            ready = true
        } catch (throwable: Throwable) {
            KmpConfigManager.setEnabled(false)
            Logger4.logWarnWithTag(TAG, "KMP 底座初始化失败，降级为 KMP 能力不可用 error=${throwable.toString()}")
        }
    }

    fun syncIfReady() {
        // Nothing is launched until initialize has completed without a throwable.
        if (!ready) return
        AppStateBus.getScope().launch {
            DomainManager2.updateAllDomains(false)
        }
    }

    private const val TAG: String = "KmpBootstrap"
}
