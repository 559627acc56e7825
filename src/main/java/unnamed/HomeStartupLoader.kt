/*
 * Reruns an app startup sequence each time an AppEvent arrives on FlowCache, and tracks the event
 * only after that sequence returns without throwing. The sequence first syncs domain settings and
 * saves the exit status. When a non-empty token exists, it then clears user data, resets session
 * preferences, sets up services and reopens the home route, in that order. It always finishes by
 * loading the navbar tab type, which emits the cached value first and then the server value. The
 * companion's runStartup is the entry point the collector calls.
 */
package unnamed

import android.content.Intent
import com.quavalor.vau.business.init.bean.BottomNavBarShowBean
import com.quavalor.vau.business.init.bean.MainNavbarOtherTabType
import com.quavalor.vau.common.net.domain.DomainManager
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.page.setting.activity.ConfigAndUnlockActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeStartupLoader(scope: CoroutineScope) : BaseNetViewModel(scope) {

    override fun onInit() {
        // Collection lives as long as scope, and rethrowing CancellationException lets cancelling
        // the scope end the loop instead of logging it.
        scope.launch {
            // Each event reruns the startup; failures other than cancellation are only logged
            FlowCache.asReadOnlyFlow(AppEvent::class).collect { event ->
                runCatching {
                    runStartup(this@HomeStartupLoader)
                    ServiceLocator.get(EventTracker::class.java)?.track("logic", event.getPayload())
                }.onFailure { if (it is CancellationException) throw it else it.logThrowable() }
            }
        }
    }

    private fun initializeApp() {
        DomainManager.syncDomainSettings()
        SpManager.saveExitStatus(true)
        // Only this token check decides whether the session reset steps run; loadNavbarConfig
        // below runs either way.
        if (UserSession.getToken().isNotEmpty()) {
            clearUserData()
            resetSessionPrefs()
            setupServices()
            navigateToHome()
        }
        loadNavbarConfig()
    }

    private fun resetSessionPrefs() {
        SpManager.saveRedPointState(false)
        InAppManager.reset()
        SpManager.saveSearchHistoryKey("")
        SpManager.saveSearchProductHistoryKey("")
    }

    private fun navigateToHome() {
        // CLEAR_TOP drops activities above the home route; the two events that follow ask
        // listeners to reset and refresh, and tryEmit results are ignored.
        RouterLauncher.postOpenWithFlags("/home/main", Intent.FLAG_ACTIVITY_CLEAR_TOP)
        FlowCache.tryEmit(ResetHomeEvent)
        FlowCache.tryEmit(RefreshEvent)
    }

    private fun loadNavbarConfig() {
        // An unknown or missing cached value matches no entry and falls back to DEFAULT.
        val cachedType = SpManager.getMainNavbarFourthShowType()
        val navigationType = MainNavbarOtherTabType.entries.find { it.value == cachedType }
            ?: MainNavbarOtherTabType.DEFAULT
        // Emitting the cached type before the request gives the UI a tab layout without waiting
        // for the network.
        FlowCache.tryEmit(NavbarTabEvent(navigationType.value))
        launchRequest(
            executeRequest = {
                if (UserSession.isLogin()) ApiClient.appApi().showEarnCard()
                else ApiClient.appApi().showEarnCardNoLogin()
            }, onSuccess = { response ->
            if (response.isSuccess()) {
                // A null body or one of another type ends the callback without saving or emitting
                // anything.
                val body = response.data() as? BottomNavBarShowBean ?: return@launchRequest
                // Any null flag or both false gives DEFAULT, so isShowEarn true with isShowCard
                // null yields DEFAULT, not ONLY_EARN.
                val type = when {
                    body.isShowEarn == true && body.isShowCard == false -> MainNavbarOtherTabType.ONLY_EARN
                    body.isShowEarn == true && body.isShowCard == true -> MainNavbarOtherTabType.EARN_AND_CARD
                    body.isShowEarn == false && body.isShowCard == true -> MainNavbarOtherTabType.ONLY_CARD
                    else -> MainNavbarOtherTabType.DEFAULT
                }
                SpManager.saveMainNavbarFourthShowType(type.value)
                FlowCache.tryEmit(NavbarTabEvent(type.value))
            }
        }, isSilentLoad = true)
    }

    private fun clearUserData() {
        PushTokenManager.syncUserToken()
        UserSession.logout()
        SpManager.resetStorage()
        updateTopicSubscriptions()
        PushTokenManager.stopReporting()
        SensorsTracker.logoutSensors()
    }

    /**
     * Logged-in users keep exactly one of the ibuser and commonuser topics, chosen by isIbUser,
     * and logged-out users leave both.
     */
    private fun updateTopicSubscriptions() {
        if (UserSession.isLogin()) {
            if (UserSession.isIbUser()) {
                MessagingHelper.of(MessagingContextHolder).unsubscribeFromTopic("commonuser")
                MessagingHelper.of(MessagingContextHolder).subscribeToTopic("ibuser")
                    .addOnCompleteListener { }
            } else {
                MessagingHelper.of(MessagingContextHolder).unsubscribeFromTopic("ibuser")
                MessagingHelper.of(MessagingContextHolder).subscribeToTopic("commonuser")
                    .addOnCompleteListener { }
            }
        } else {
            MessagingHelper.of(MessagingContextHolder).unsubscribeFromTopic("ibuser")
            MessagingHelper.of(MessagingContextHolder).unsubscribeFromTopic("commonuser")
        }
    }

    private fun setupServices() {
        MarginManager.reset()
        SpManager.saveInvitationLastSelectAccount("")
        SpManager.clearStrategyDrafts()
        ServerUrlConfig.applyServerUrls()
        AppContainer.holder.post(ScreenEvent.ErrorEvent.instance)
        ConfigAndUnlockActivity.clearLockState()
        AppsFlyerPointReporter.register()
        // Each value the notifier delivers is stored through persistValue as the tmx session id.
        TokenRefreshNotifier.observe { persistValue(it) }
    }

    companion object {
        fun runStartup(loader: HomeStartupLoader) {
            loader.initializeApp()
        }

        fun persistValue(value: String) {
            SpManager.saveTmxSessionId(value)
        }
    }
}
