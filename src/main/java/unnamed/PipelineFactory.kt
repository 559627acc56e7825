/*
 * Wires the injected sources, one pop-window cache and one dispatcher into an ordered list of step
 * handlers. It then wraps that list in a launch alert presenter bound to the caller's coroutine
 * scope. Default arguments are evaluated once per factory instance, so each factory owns its own
 * cache and dispatcher unless they are passed in. Every step that takes the cache, and the
 * presenter too, receives that same instance, so they all share its state.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import okhttp3.Dispatcher

// ---------------------------------------------------------------------------
// 负责创建 Pipeline 及其 HandlerList，并注入所有 Source 实现。
//
// 每个 Source 参数均可独立替换，未提供时使用默认实现。
// timeProvider、configSource、accountProvider 无默认实现，由调用方注入。
// ---------------------------------------------------------------------------
class PipelineFactory(
    val updateSource: QuoteSource = PopWindowFetcher(),
    val maintenanceSource: MaintenanceDataSource = MaintenanceRepository(),
    val downgradeSource: Callback2 = MaintenanceChecker(),
    val infoPollingSource: IndicatorSource = ServerMigrationRepository(),
    val accountSource: AlertSource = AlertSourceImpl(),
    val guidePreferenceSource: OrderSource = PreferenceActions(),
    val eeaCookieStore: PositionSource = PopWindowEventHandler(),
    val popWindowCacheSource: VolumeSource = VolumeSourceImpl(),
    val timeProvider: TimeSource,
    val configSource: ConfigSource,
    val accountProvider: AccountProvider,
    val termsRepository: TermsPopupSource = TermsPopupSourceImpl(),
    val drawViewModel: DrawSource = DrawSourceImpl(),
    val popWindowCache: PopWindowCache = PopWindowCacheImpl(),
    val dispatcher: Dispatcher = DispatcherImpl(),
) {
    /**
     * Each call builds fresh handler instances but reuses the factory's sources, cache and
     * dispatcher, so pipelines built from one factory share them.
     */
    fun buildPipeline(scope: CoroutineScope): LaunchAlertPresenter {
        // The list order is the order HandlerList receives the steps in. ScaRegulatoryChecker is
        // the only step given no dispatcher, and it depends only on the injected timeProvider.
        fun handlers(): List<ActionHandler> = listOf(
            AppUpdateStepHandler(
                source = updateSource,
                cache = popWindowCache,
                dispatcher = dispatcher,
            ),
            MaintenanceStep(
                maintenanceSource = maintenanceSource,
                downgradeSource = downgradeSource,
                dispatcher = dispatcher,
            ),
            ServerMigrationStepImpl(
                source = infoPollingSource,
                dispatcher = dispatcher,

                ),
            ScaRegulatoryChecker(
                timeProvider = timeProvider,
            ),
            TermsConfirmStep(
                termsRepository = termsRepository,
                dispatcher = dispatcher,
            ),
            AccountGateStep(
                source = accountSource,
                cache = popWindowCache,
                dispatcher = dispatcher,
            ),
            EeaCookieStepHandler(
                preferenceSource = guidePreferenceSource,
                cache = popWindowCache,
                dispatcher = dispatcher,

                ),
            ConfigStep(
                accountPresenter = eeaCookieStore,
                cache = popWindowCache,
                configSource = configSource,
                dispatcher = dispatcher,
            ),
            PopWindowGuideStep(
                popWindowCacheSource = popWindowCacheSource,
                accountProvider = accountProvider,
                configSource = configSource,
                cache = popWindowCache,
                dispatcher = dispatcher,

                ),
            PopWindowCacheStep(
                cache = popWindowCache,
                dispatcher = dispatcher,
            ),
            VipPopupStep(
                drawViewModel = drawViewModel,
                dispatcher = dispatcher,
            ),
        )
        // The presenter gets the same cache and dispatcher as the steps, so it and the handlers
        // operate on shared instances.
        return LaunchAlertPresenter(
            operaPresenterScope = scope,
            cache = popWindowCache,
            handlerList = HandlerList(handlers = handlers()),
            dispatcher = dispatcher,
        )
    }
}
