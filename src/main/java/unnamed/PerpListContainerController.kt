/*
 * Controls a list container that holds a RecyclerView and an empty view, switching between them
 * and repositioning the empty view. The empty view either fills the space below the header bar
 * while the list is hidden, or wraps its content at a guideline while the list stays visible
 * underneath. Each show method re-anchors the empty view's constraints before handing it to the
 * caller's config lambda, so the lambda sees the final layout. configureRecyclerView installs the
 * layout manager and pool settings, and setItemSpacing keeps one spacing decoration that later
 * calls update in place.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.LayoutPerpListContianerBinding

/**
 * Controller for [LayoutPerpListContianerBinding] that provides methods to:
 * - Configure the RecyclerView.
 * - Switch between the list and the empty view.
 * - Scroll to top.
 */
class PerpListContainerController(
    private val binding: LayoutPerpListContianerBinding,
    private val headerBarId: Int = R.id.headerBar
) {
    /**
     * Created on the first setItemSpacing call and reused afterwards, so this controller adds at
     * most one spacing decoration to the list.
     */
    private var itemDecoration: SpacingItemDecoration? = null

    companion object {
        private const val RECYCLED_VIEW_POOL_SIZE = 20
    }

    val context: Context = binding.root.context
    val recyclerView: RecyclerView get() = binding.mRecyclerView

    fun attachEmptyViewBelowHeader() {
        val emptyView = binding.emptyView
        // The cast throws ClassCastException unless the empty view's parent is a ConstraintLayout.
        val params = emptyView.layoutParams as ConstraintLayout.LayoutParams
        // Both attach methods write all three of i, j and l, so switching between them leaves no
        // constraint behind from the other placement.
        params.i = ConstraintLayout.LayoutParams.UNSET
        params.j = headerBarId
        params.l = ConstraintLayout.LayoutParams.PARENT_ID
        // MATCH_CONSTRAINT lets the view stretch between its constraints; the guideline placement
        // uses WRAP_CONTENT instead.
        params.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        // Reassigning layoutParams makes the view request a new layout with the edited
        // constraints.
        emptyView.layoutParams = params
    }

    fun attachEmptyViewToGuideline() {
        val emptyView = binding.emptyView
        val params = emptyView.layoutParams as ConstraintLayout.LayoutParams
        params.i = binding.emptyGuideLine.id
        params.j = ConstraintLayout.LayoutParams.UNSET
        params.l = ConstraintLayout.LayoutParams.UNSET
        params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        emptyView.layoutParams = params
    }

    fun configureRecyclerView(onDefaultConfigurationComplete: (RecyclerView) -> Unit) {
        binding.mRecyclerView.apply {
            layoutManager = WrapContentLinearLayoutManager(
                this@apply.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            // With no item animator, adapter updates are applied without change animations.
            itemAnimator = null
            // Tells RecyclerView that adapter changes do not alter its own size, so item updates
            // need not re-measure the list itself.
            setHasFixedSize(true)
            // Keeps up to 20 recycled holders of view type 0 instead of the smaller default pool.
            recycledViewPool.setMaxRecycledViews(0, RECYCLED_VIEW_POOL_SIZE)
            // Runs after the defaults are set, so the caller can override any of them, including
            // the layout manager.
            onDefaultConfigurationComplete(this)
        }
    }

    fun scrollToTop() {
        binding.mRecyclerView.run {
            // Stopping first keeps an ongoing fling from carrying the list away from the top after
            // the jump.
            stopScroll()
            scrollToPosition(0)
        }
    }

    fun showRecyclerView() {
        binding.emptyView.visibility = View.GONE
        binding.mRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Hides the list and stretches the empty view below the header before the caller configures
     * it.
     */
    fun showEmptyState(config: (View) -> Unit) {
        binding.mRecyclerView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        attachEmptyViewBelowHeader()

        config(binding.emptyView)
    }

    /**
     * Keeps the list visible and draws the empty view on top of it at the guideline; bringToFront
     * puts it above the list in drawing order.
     */
    fun showEmptyOverlay(config: (View) -> Unit) {
        binding.mRecyclerView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.VISIBLE
        attachEmptyViewToGuideline()
        binding.emptyView.bringToFront()

        config(binding.emptyView)
    }

    /**
     * Currently the same as showEmptyState.
     */
    fun showEmptyStateDefault(config: (View) -> Unit) {
        showEmptyState(config)
    }

    fun reset() {
    }

    fun setItemSpacing(spacing: Int) {
        if (itemDecoration == null) {
            itemDecoration = SpacingItemDecoration(0, spacing).also {
                binding.mRecyclerView.addItemDecoration(it)
            }
        } else {
            // Existing items keep their old offsets until invalidateItemDecorations makes the list
            // recompute them.
            itemDecoration?.setSpacing(spacing)
            binding.mRecyclerView.invalidateItemDecorations()
        }
    }
}
