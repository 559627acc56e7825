/*
 * Keeps one lazily created PushRouter that exposes a MarketWsConnections module as pushPort and a
 * NavModule as routerPort. The companion accessors all read from that single instance, so every
 * caller shares the same modules.
 */
package unnamed

internal class PushRouter : RouterPorts {
    private val pushModule = MarketWsConnections()
    private val navModule = NavModule()

    override val pushPort: ConnectionSource = pushModule
    override val routerPort: RouterPort = navModule

    private val handlers: List<RouterPort> = listOf(routerPort)

    companion object {
        private val instance by lazy { PushRouter() }

        internal val pushModule: MarketWsConnections
            get() = instance.pushModule

        internal val pushPort: RouterPorts
            get() = instance

        internal val navModule: NavModule
            get() = instance.navModule
    }
}
