package unnamed

/**
 * The app's trading data centre: holds the CFD data centre, the perpetual one and the new and hot
 * symbol scope, and hands every ScreenEvent to each of them.
 */
class AppContainer private constructor() : EventCallback {

    // CFD 数据中心
    private val cfdDataCenter = TradeDataCenterManager()

    // 永续数据中心
    private val perpetualDataCenter = PerpetualDataCenter()

    // 新币/热门币
    private val additionalScope = AdditionalScopeCoordinator()

    /** Events reach the CFD data centre first, then the perpetual one, then the symbol scope. */
    private val callbacks: List<EventCallback> = listOf(cfdDataCenter, perpetualDataCenter, additionalScope)

    /** TradeDataCenterManager - CFD 行情/账户/持仓/订单 */
    fun dataCenter(): TradeDataCenterManager = cfdDataCenter

    /** PerpetualDataCenter - 永续 */
    fun perpetual(): PerpetualDataCenter = perpetualDataCenter

    override fun onEvent(event: ScreenEvent) {
        callbacks.forEach { it.onEvent(event) }
    }

    fun post(event: ScreenEvent) {
        onEvent(event)
    }

    companion object AppContainerHolder {

        // lazy is synchronized by default, so every caller gets the same container.
        val holder: AppContainer by lazy { AppContainer() }

        fun onEvent(event: ScreenEvent) {
            holder.onEvent(event)
        }

        fun post(event: ScreenEvent) {
            holder.post(event)
        }

        fun dataCenter(): TradeDataCenterManager = holder.dataCenter()

        fun perpetual(): PerpetualDataCenter = holder.perpetual()
    }
}
