/*
 * Listens for app-wide events from FlowCache and turns them into navigation. Login-needed events
 * open their URL in NewHtmlActivity, and home events post a router path. Open-main events ask
 * ActivityTracker to finish every activity except MainActivity, then reset the AppConfig. Refresh
 * events come from a sticky flow that is closed after each delivery. Nothing is observed until
 * bindObservers is called with a LifecycleOwner, and every binding uses the CREATED state and
 * passes null as its third argument.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.home.MainActivity

class HtmlRedirectHandler(
    hostProvider: HostActivityProvider,
    private val lifecycleDriver: AppConfig
) : FragmentHost3(hostProvider) {

    /**
     * 绑定所有事件观察者
     */
    override fun bindObservers(owner: LifecycleOwner) {
        observeNeedLogin(owner)
        observeNavigateHome(owner)
        observeRefresh(owner)
        observeOpenMain(owner)
    }

    private fun openUrl(url: String) {
        // Empty URLs and URLs prefixed with "AppRedirect:" are dropped. Any other URL opens only
        // while getActivity() returns a non-null activity.
        if (url.isEmpty()) return
        if (!url.startsWith("AppRedirect:")) {
            getActivity()?.let { NewHtmlActivity.openPage(it, url) }
        }
    }

    private fun onRefresh() {
    }

    // ==================== 订阅配置 ====================

    private fun observeNeedLogin(owner: LifecycleOwner) {
        FlowCache.instance.asReadOnlyFlow(NeedLoginAction::class).bindLifecycle(
            owner = owner,
            state = Lifecycle.State.CREATED,
            null,
        ) {
            openUrl(it.url)
        }
    }

    private fun observeNavigateHome(owner: LifecycleOwner) {
        FlowCache.instance.asReadOnlyFlow(NavigateHomeEvent::class).bindLifecycle(
            owner = owner,
            state = Lifecycle.State.CREATED,
            null,
        ) {
            navigateHome()
        }
    }

    private fun observeRefresh(owner: LifecycleOwner) {
        FlowCache.instance.asStickyReadOnlyFlow(RefreshEvent::class).bindLifecycle(
            owner = owner,
            state = Lifecycle.State.CREATED,
            null,
        ) {
            onRefresh()
            // Closes the sticky RefreshEvent flow in FlowCache right after the event is handled.
            FlowCache.instance.closeFlow(RefreshEvent::class)
        }
    }

    private fun observeOpenMain(owner: LifecycleOwner) {
        FlowCache.instance.asReadOnlyFlow(OpenMainEvent::class).bindLifecycle(
            owner = owner,
            state = Lifecycle.State.CREATED,
            null,
        ) {
            openMainScreen()
        }
    }

    // ==================== 事件处理 ====================

    private fun navigateHome() {
        RouterLauncher.postOpen("/home/activity")
    }

    private fun openMainScreen() {
        // Runs before lifecycleDriver.reset(), so the reset happens after the other activities
        // have been asked to finish.
        ActivityTracker.getInstance().finishAllExcept(MainActivity::class.java)
        lifecycleDriver.reset()
    }
}
