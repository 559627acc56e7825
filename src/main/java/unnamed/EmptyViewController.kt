/*
 * Drives an AuXmlEmptyView between no-data content, network-error content and hidden, and themes a
 * ViewStub's inflated no-data layout. Each view's state lives in two maps of flags keyed by its
 * identity hash. An error flag keeps the error view up until a hide request. A no-data flag, set
 * while loading, turns requests to show into GONE. handleLoadState maps a LoadState onto these
 * flags and returns a FinishResult for the caller. Entries stay in the maps until clearState
 * removes them.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewStub
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.databinding.VsLayoutNoDataBinding
import com.quavalor.vau.language.R.string
import com.quavalor.vau.trade.R.id
import com.torrovo.ui.component.AuButton
import com.torrovo.ui.component.AuXmlEmptyView

object EmptyViewController {
    // Both maps are keyed by the view's identity hash code
    private val errorStates = LinkedHashMap<Int, Boolean>()
    /**
     * True from markNoDataShown until clearNoDataFlag or clearState removes or resets it.
     */
    private val noDataStates = LinkedHashMap<Int, Boolean>()

    /**
     * The listener binds the inflated layout once the stub inflates, and stubId, by default
     * id.mEmptyView, becomes the inflated view's id.
     */
    fun setInflateListener(stub: ViewStub, context: Context, stubId: Int = id.mEmptyView) {
        stub.setOnInflateListener { inflatedStub, view ->
            bindEmptyView(stubId, context, inflatedStub, view)
        }
    }

    /**
     * Gives the inflated view the stubId id so lookups by that id find it, then sets background,
     * icon and hint from the context's theme attributes and strings.
     */
    fun bindEmptyView(stubId: Int, context: Context, stub: ViewStub, parentView: View) {
        val root = VsLayoutNoDataBinding.bind(parentView)
        root.mNoDataView.id = stubId
        root.mNoDataView.setBackgroundColor(
            ColorResolver.resolveColor(context, attr.mainLayoutBg)
        )
        root.mNoDataView.setIconResource(
            ColorResolver.resolveIcon(context, attr.icNoDataBase)
        )
        root.mNoDataView.setHintMessage(context.getString(string.no_records_found))
    }

    fun applyEmptyStateShow(stub: AuXmlEmptyView) {
        showNoData(stub, stub.context)
    }

    /**
     * Renders the same no-data content as applyEmptyStateShow, and neither of them changes
     * visibility.
     */
    fun applyEmptyStateHide(stub: AuXmlEmptyView) {
        showNoData(stub, stub.context)
    }

    /**
     * Only sets content, with a blank title and onRetry as the secondary button's action;
     * showErrorView makes it visible.
     */
    fun bindNetworkError(
        view: AuXmlEmptyView,
        context: Context,
        onRetry: () -> Unit
    ) {
        view.setIconVisible(true)
        view.setIcon(ColorResolver.resolveIcon(context, attr.imgNoNetworkBase), null)
        view.setTitle("")
        view.setMessage(context.getString(string.unable_to_load_content))
        view.setButtonsVisible(true)
        view.setSecondaryButton(context.getString(string.reload), AuButton.Variant.NEUTRAL_LIGHTER, onRetry)
    }

    /**
     * Uses the same slots as bindNetworkError but hides the buttons, so a reload button left from
     * an error view does not appear.
     */
    fun showNoData(
        view: AuXmlEmptyView,
        context: Context
    ) {
        view.setIconVisible(true)
        view.setIcon(ColorResolver.resolveIcon(context, attr.icNoDataBase), null)
        view.setTitle("")
        view.setMessage(context.getString(string.no_records_found))
        view.setButtonsVisible(false)
    }

    fun setStubVisible(stub: ViewStub, visible: Boolean) {
        stub.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The checks run in priority order. While the error flag is set, a show request is ignored and
     * only a hide clears the flag and hides the view. Otherwise a no-data flag turns a show into
     * GONE. Failing both, showing re-binds no-data content first, replacing any error content.
     * Example: error true with visible true changes nothing; error true with visible false sets
     * the flag false and gives GONE.
     */
    fun updateVisibility(view: AuXmlEmptyView, visible: Boolean) {
        val key = identityKey(view)
        if (errorStates[key] == true) {
            if (!visible) {
                errorStates[key] = false
                view.visibility = View.GONE
            }
            return
        }
        if (noDataStates[key] == true && visible) {
            view.visibility = View.GONE
            return
        }
        if (visible) {
            showNoData(view, view.context)
        }
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun updateVisibilityAfterLoad(view: AuXmlEmptyView, visible: Boolean) {
        // Without clearing the error flag first, updateVisibility would ignore a show request and
        // the error view would stay.
        errorStates[identityKey(view)] = false
        updateVisibility(view, visible)
    }

    fun clearNoDataFlag(view: AuXmlEmptyView) {
        noDataStates[identityKey(view)] = false
    }

    /**
     * Only Success reads visible. Loading sets the no-data flag, so the view stays hidden on show
     * requests until Success or Error clears it.
     */
    fun handleLoadState(
        view: AuXmlEmptyView,
        context: Context,
        state: LoadState,
        visible: Boolean,
        onRetry: () -> Unit
    ): FinishResult {
        return when (state) {
            LoadState.Loading -> {
                markNoDataShown(view)
                FinishResult.None
            }
            LoadState.Success -> {
                clearNoDataFlag(view)
                updateVisibilityAfterLoad(view, visible)
                FinishResult.FinishRefresh
            }
            is LoadState.Failed -> FinishResult.FinishLoadMore(state.noMore, failed = false)
            LoadState.NoMore -> FinishResult.FinishLoadMore(noMore = false, failed = true)
            LoadState.Error -> {
                // Clearing the flag means that once the error view is hidden, a later show
                // displays no-data content instead of staying hidden.
                clearNoDataFlag(view)
                showErrorView(view, context, onRetry)
                FinishResult.FinishRefresh
            }
        }
    }

    fun markNoDataShown(view: AuXmlEmptyView) {
        noDataStates[identityKey(view)] = true
    }

    /**
     * Without this call a discarded view's entries stay in both maps, and a later view with the
     * same identity hash would inherit its flags.
     */
    fun clearState(view: AuXmlEmptyView) {
        val key = identityKey(view)
        errorStates.remove(key)
        noDataStates.remove(key)
    }

    fun showErrorView(view: AuXmlEmptyView, context: Context, onRetry: () -> Unit) {
        errorStates[identityKey(view)] = true
        bindNetworkError(view, context, onRetry)
        view.visibility = View.VISIBLE
    }

    /**
     * Identity hash codes are not guaranteed unique, so two live views can share one key and its
     * flags.
     */
    fun identityKey(view: AuXmlEmptyView): Int {
        return System.identityHashCode(view)
    }

    /**
     * None means the caller has nothing to finish yet, as while loading.
     */
    sealed interface FinishResult {
        data class FinishLoadMore(
            val noMore: Boolean,
            val failed: Boolean
        ) : FinishResult

        data object FinishRefresh : FinishResult

        data object None : FinishResult
    }

    /**
     * The showEmptyStub value only picks which controller method runs, and both callbacks set
     * no-data content.
     */
    fun applyEmptyState(controller: PerpListContainerController, showEmptyStub: Boolean) {
        if (showEmptyStub) {
            controller.showEmptyOverlay { view ->
                EmptyViewController.applyEmptyStateShow(view)
            }
        } else {
            controller.showEmptyState { view ->
                EmptyViewController.applyEmptyStateHide(view)
            }
        }
    }
}
