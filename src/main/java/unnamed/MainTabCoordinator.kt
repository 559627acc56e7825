/*
 * Listens for tab events held in FlowCache and turns them into view-model calls or switches to the
 * first or second main tab. bindObservers starts all collectors for the given owner, each active
 * while the owner is at least CREATED. Every switch first finishes all tracked activities except
 * MainActivity, then asks the navigator to open the tab.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quavalor.vau.business.init.bean.MainNavbarOtherTabType
import com.quavalor.vau.home.MainActivity

class MainTabCoordinator(
    private val viewModel: MainTabViewModel,
    private val navigator: AppConfig
) {
    fun bindObservers(owner: LifecycleOwner) {
        observeNavbarTab(owner)
        observeFirstTabEvents(owner)
        observeSecondTabEvents(owner)
    }

    private fun observeNavbarTab(owner: LifecycleOwner) {
        FlowCache.asReadOnlyFlow(NavbarTabEvent::class).launchAndObserveCollect(
            lifecycleOwner = owner,
            minActiveState = Lifecycle.State.CREATED
        ) { event ->
            when (event.tabType) {
                // Tab types other than these four values are ignored.
                MainNavbarOtherTabType.DEFAULT.value -> {
                    viewModel.onDefaultNavbarTab(event.tabType)
                }
                MainNavbarOtherTabType.ONLY_EARN.value,
                MainNavbarOtherTabType.ONLY_CARD.value,
                MainNavbarOtherTabType.EARN_AND_CARD.value -> {
                    viewModel.onEarnOrCardNavbarTab(event.tabType)
                }
            }
        }
    }

    private fun observeSecondTabEvents(owner: LifecycleOwner) {
        FlowCache.asReadOnlyFlow(OpenSecondTabEvent::class).launchAndObserveCollect(
            lifecycleOwner = owner,
            minActiveState = Lifecycle.State.CREATED
        ) {
            navigateToMainSecond()
        }
    }

    private fun observeFirstTabEvents(owner: LifecycleOwner) {
        // Reads the sticky variant of the event flow, navigates, then closes it through
        // FlowCache.closeFlow; the plain collector below also navigates to the first tab on each
        // event.
        FlowCache.asStickyReadOnlyFlow(OpenFirstTabEvent::class).launchAndObserveCollect(
            lifecycleOwner = owner,
            minActiveState = Lifecycle.State.CREATED
        ) {
            navigateToMainFirst()
            FlowCache.closeFlow(OpenFirstTabEvent::class)
        }
        FlowCache.asReadOnlyFlow(OpenFirstTabEvent::class).launchAndObserveCollect(
            lifecycleOwner = owner,
            minActiveState = Lifecycle.State.CREATED
        ) {
            navigateToMainFirst()
        }
    }

    private fun navigateToMainFirst() {
        // Finishing every other tracked activity leaves MainActivity on top before the tab is
        // opened.
        ActivityTracker.getInstance().finishAllExcept(MainActivity::class.java)
        navigator.openFirstTab()
    }

    private fun navigateToMainSecond() {
        ActivityTracker.getInstance().finishAllExcept(MainActivity::class.java)
        navigator.openSecondTab()
    }

}
