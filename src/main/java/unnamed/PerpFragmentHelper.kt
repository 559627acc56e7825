/*
 * Helpers for Perp list fragments: updating an item adapter with as little churn as possible,
 * choosing the empty view after a load, binding the error view with a reload action, and opening
 * the deposit selector. Empty views are bound through builder lambdas on the container. The
 * transfer button ends in launchDeposit. The object at the end only forwards to these top-level
 * functions.
 */
package unnamed

import com.quavalor.vau.common.R as CommonRes
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.perp.fragment.base.PerpBaseFragment
import com.torrovo.ui.R as UiRes
import com.torrovo.ui.component.AuButton
import com.torrovo.ui.component.AuXmlEmptyView

/**
 * Reports and tracks before opening the selector. If no AccountSelectorService is registered,
 * nothing is shown. requireActivity needs the fragment to be attached.
 */
fun launchDeposit(fragment: PerpBaseFragment) {
    TpSlClickReporter.report()
    TradeTracker.trackLaunch()
    ServiceLocator.registry.get(AccountSelectorService::class.java)?.showSelector(fragment.requireActivity())
}

fun <T> syncData(adapter: BaseItemAdapter<T>, newData: List<T>, idProvider: (T) -> String) {
    val currentData = adapter.data
    // Tries to drop only the missing rows when both lists have items and the new one is shorter.
    // Ids [a,b,c,d] to [a,c] removes indices 3 then 1. [a,b,c] to [a,x] finds two missing rows but
    // needs one, so it falls back to replaceAll.
    if (newData.isNotEmpty() && currentData.isNotEmpty() && currentData.size > newData.size) {
        val newIdSet = newData.map(idProvider).toHashSet()
        val indicesToRemove = currentData.indices.filter { !newIdSet.contains(idProvider(currentData[it])) }
        
        if (indicesToRemove.size == currentData.size - newData.size) {
            // Removing from the highest index down keeps lower indices valid. The rows that stay
            // are the adapter's existing objects, and replaceAll runs only if their id order
            // differs.
            indicesToRemove.reversed().forEach { adapter.removeAt(it) }
            if (adapter.data.map(idProvider) != newData.map(idProvider)) {
                adapter.replaceAll(newData)
            }
            return
        }
    }
    adapter.replaceAll(newData)
}

fun handleLoadResult(
    fragment: PerpBaseFragment,
    container: PerpListContainerController,
    result: ResourceState.Empty
) {
    // The transfer view appears only when attempts is exactly 1001 and there is no Perp orders
    // activity. Its title is result.data when that is a String, else empty. Every other case gets
    // applyEmptyState.
    if (result.attempts == 1001) {
        if (fragment.hasPerpOrdersActivity()) {
            EmptyViewController.applyEmptyState(container, true)
        } else {
            val title = result.data as? String ?: ""
            container.showEmptyState { bindTransferEmpty(title, fragment, this) }
        }
    } else {
        EmptyViewController.applyEmptyState(container, fragment.hasPerpOrdersActivity())
    }
}

private fun bindTransferEmpty(title: String, fragment: PerpBaseFragment, view: AuXmlEmptyView) {
    view.setIconVisible(false)
    view.setTitle(title)
    view.setTitleSizePx(DensityUtils.dimenToPx(UiRes.dimen.font_size_sm))
    view.setMessageSizePx(DensityUtils.dimenToPx(UiRes.dimen.font_size_sm))
    view.setMessage(fragment.getString(LanguageR.string.deposit_funds_to))
    view.setButtonsVisible(true)
    view.setSecondaryButton(fragment.getString(LanguageR.string.transfer), AuButton.AuButtonVariant.NEUTRAL_LIGHTER) {
        onTransferClick(fragment)
    }
}

private fun onTransferClick(fragment: PerpBaseFragment) {
    launchDeposit(fragment)
}

fun showLoadError(fragment: PerpBaseFragment, container: PerpListContainerController, retry: () -> Unit) {
    container.showEmptyStateDefault { bindErrorView(container, fragment, retry, this) }
}

private fun bindErrorView(container: PerpListContainerController, fragment: PerpBaseFragment, retry: () -> Unit, view: AuXmlEmptyView) {
    view.setIconVisible(true)
    view.setIcon(ColorResolver.resolve(container.context, CommonRes.attr.imgNoNetworkBase), null)
    view.setMessage(fragment.getString(LanguageR.string.unable_to_load_content))
    view.setButtonsVisible(true)
    view.setSecondaryButton(fragment.getString(LanguageR.string.reload), AuButton.AuButtonVariant.NEUTRAL) { retry() }
}

/**
 * The helpers above as members, for callers that reach them through PerpFragmentHelper.
 */
object PerpFragmentHelper {
    /**
     * The package qualifier makes the call reach the top-level function; unqualified, it would
     * resolve to this member and call itself.
     */
    fun <T> syncData(adapter: BaseItemAdapter<T>, newData: List<T>, idProvider: (T) -> String) = unnamed.syncData(adapter, newData, idProvider)

    fun handleLoadResult(fragment: PerpBaseFragment, container: PerpListContainerController, result: ResourceState.Empty) =
        unnamed.handleLoadResult(fragment, container, result)

    fun showLoadError(fragment: PerpBaseFragment, container: PerpListContainerController, retry: () -> Unit) =
        unnamed.showLoadError(fragment, container, retry)
}
