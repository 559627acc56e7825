/*
 * Applies bottom system-bar insets to views only when their fragment sits somewhere under an
 * ExploreFragment, adding the bottom navigation height and spacing to each inset. Each bind method
 * first walks the fragment's parent chain, then installs an Insetter callback through
 * observeInsets. That callback turns the raw system-bar bottom into the padded value via
 * computeBottomInset and hands it to a per-bind apply function. Recycler binds remember each
 * RecyclerView's first bottom padding, so repeated insets add to the original rather than to
 * padding already applied, and can plug in a load-more check that respects that padding.
 */
package unnamed

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.common.R
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.home.reach.explore.ExploreFragment
import java.util.WeakHashMap

object ExploreInsets {
    /**
     * Weak keys let a discarded RecyclerView drop out; getOrPut keeps the first padding seen, so a
     * second bind on the same view reuses it.
     */
    val originalPaddingBottoms = WeakHashMap<RecyclerView, Int>()

    fun bindHeightInset(androidXFragment: Fragment?, insetTarget: View, heightTarget: View) {
        if (!isInExplore(androidXFragment)) return
        observeInsets(insetTarget) { inset ->
            applyHeightInset(heightTarget, inset)
        }
    }

    fun bindBottomPadding(androidXFragment: Fragment?, insetTarget: View) {
        if (!isInExplore(androidXFragment)) return
        observeInsets(insetTarget) { inset ->
            applyBottomPadding(insetTarget, inset)
        }
    }

    fun bindRecyclerInsets(
        androidXFragment: Fragment?,
        insetTarget: View,
        recyclerView: RecyclerView,
        swipeRefreshLayout: RefreshEvent? = null
    ) {
        if (!isInExplore(androidXFragment)) return
        // Captured before any inset is applied: with an original 8 px, a value of 150 gives 158,
        // and a later 160 gives 168 rather than 318.
        val origin = originalPaddingBottoms.getOrPut(recyclerView) { recyclerView.paddingBottom }
        // Lets items scroll into the padded area under the bottom bar instead of being clipped at
        // the padding edge.
        recyclerView.clipToPadding = false
        observeInsets(insetTarget) { inset ->
            applyRecyclerBottomPadding(recyclerView, origin, inset)
        }
        swipeRefreshLayout?.setScrollBoundaryDecider(
            ExploreInsets.RecyclerScrollBoundaryDecider(recyclerView)
        )
    }

    fun computeBottomInset(target: View, inset: Int): Int {
        val navHeight = target.resources.getDimension(R.dimen.main_bottom_nav_height)
        val navSpacing = target.resources.getDimension(R.dimen.main_bottom_nav_spacing)
        // The dimensions are floats and their sum is truncated before the inset is added: 56.5 +
        // 8.25 = 64.75 becomes 64, plus an inset of 48 gives 112.
        return (navHeight + navSpacing).toInt() + inset
    }

    private fun applyHeightInset(target: View, inset: Int) {
        // The inset here has already been through computeBottomInset, so the height is nav height,
        // spacing, system bar and 20 dp in px.
        val targetHeight = inset + DensityUtils2.dpToPx(20)
        target.updateLayoutParams {
            height = targetHeight
        }
    }

    private fun applyBottomPadding(target: View, inset: Int) {
        target.updatePaddingRelative(bottom = inset)
    }

    private fun applyRecyclerBottomPadding(
        recyclerView: RecyclerView,
        origin: Int,
        inset: Int
    ) {
        recyclerView.updatePaddingRelative(bottom = origin + inset)
    }

    /**
     * Checks the fragment itself first, then each ancestor; a null fragment or a chain with no
     * ExploreFragment yields false, and every bind method then does nothing.
     */
    fun isInExplore(fragment: Fragment?): Boolean {
        var current: Fragment? = fragment
        while (current != null) {
            if (current is ExploreFragment) {
                return true
            }
            current = current.parentFragment
        }
        return false
    }

    fun observeInsets(insetTarget: View, onInsetChanged: (Int) -> Unit) {
        Insetter.builder().applyCallback { _, insets, _ ->
            onApplyInsets(onInsetChanged, insetTarget, insets)
        }.install(insetTarget)
    }

    private fun onApplyInsets(
        onInsetChanged: (Int) -> Unit,
        insetTarget: View,
        insets: WindowInsetsCompat
    ) {
        val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        val targetHeight = computeBottomInset(insetTarget, inset)
        onInsetChanged(targetHeight)
    }

    class RecyclerScrollBoundaryDecider(
        private val recyclerView: RecyclerView
    ) : ScrollBoundaryDecider {
        override fun canLoadMore(wrapped: View): Boolean {
            // Without a LinearLayoutManager, the decision falls back to SmartUtil's default check.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                ?: return SmartUtil.canLoadMore(wrapped, null, true)
            val itemCount = recyclerView.adapter?.itemCount ?: return false
            if (itemCount == 0) return false
            // findViewByPosition returns null when the last item is not laid out, so load-more is
            // refused until that item is on screen.
            val lastItem = layoutManager.findViewByPosition(itemCount - 1) ?: return false
            // Measured against the padded bottom, so the last item only counts as fully visible
            // once it sits above the inset padding.
            val viewportBottom = recyclerView.height - recyclerView.paddingBottom
            return lastItem.bottom <= viewportBottom
        }

        override fun canRefresh(wrapped: View): Boolean {
            return SmartUtil.canRefresh(wrapped, null)
        }
    }
}
