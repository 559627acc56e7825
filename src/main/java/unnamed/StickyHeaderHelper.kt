/*
 * Shows a section's sticky view once the NestedScrollView's scroll position passes that section's
 * offsetTop, and hides it again when the view scrolls back. Header height changes recompute the
 * offsets and resize stickyView to the viewport height left after visible headers and visible
 * reserved views. Layout passes of the scroll view or its content also schedule a debounced full
 * visibility pass. When a footer opens or closes, the helper scrolls back to its pinned section.
 * The scroll view must already hold its content child at construction, and its listeners live from
 * onCreate to onDestroy.
 */
package unnamed

import android.view.View
import androidx.core.widget.NestedScrollView
import kotlin.math.max
import androidx.lifecycle.LifecycleOwner

class StickyHeaderHelper(
    lifecycleOwner: LifecycleOwner,
    private val scrollView: NestedScrollView,
    private val stickyView: View,
    private val reservedViews: List<View>?,
    private val sections: List<StickySection>,
) : BasePresenter() {
    companion object {
        const val TAG = "StickyHeaderPerformance"
    }

    class StickySection(
        val header: View,
        val sticky: View,
        val footer: View? = null,
    ) {
        /**
         * Scroll position beyond which this section's sticky is shown; updateSectionOffsets fills
         * it in.
         */
        var offsetTop = 0
        /**
         * Larger of the footer's last two heights. It is set in onSectionLayoutChanged before
         * scrollToSection reads it.
         */
        var maxOffset = Int.MIN_VALUE
    }

    /**
     * Read once at construction, so the content child must already be attached.
     */
    private val firstChild = scrollView.getChildAt(0)
    private val scrollSettleTask = Runnable {
        onScrollSettled()
    }

    /**
     * Updates incrementally and assumes offsets ascend with section order. Scrolling down shows
     * stickies from the first section until one whose offset is not yet passed. Scrolling up hides
     * them from the last section until one whose offset is still passed.
     */
    private val scrollListener = View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
        if (scrollY > oldScrollY) {
            // Scrolling down
            for (section in sections) {
                if (scrollY <= section.offsetTop) {
                    break
                }
                ViewUtils.setVisibilityIfChanged(section.sticky, View.VISIBLE)
            }
        } else if (scrollY < oldScrollY) {
            // Scrolling up
            for (i in sections.size - 1 downTo 0) {
                val section = sections[i]
                if (scrollY > section.offsetTop) {
                    break
                }
                ViewUtils.setVisibilityIfChanged(section.sticky, View.GONE)
            }
        }
    }

    private val layoutListener = View.OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
        scrollView.removeCallbacks(scrollSettleTask)
        scrollView.postDelayed(scrollSettleTask, 50)
        val oldHeight = oldBottom - oldTop
        val height = bottom - top
        // Only a height change alters the stickyView size, so other layout passes stop here.
        if (oldHeight == height) {
            return@OnLayoutChangeListener
        }
        updateStickyHeight()
    }

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        sections.forEachIndexed { index, section ->
            section.footer?.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
                onSectionLayoutChanged(section, index, top, bottom, oldTop, oldBottom)
            }
            section.header.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
                onHeaderLayoutChanged(top, bottom, oldTop, oldBottom)
            }
        }
        // Posted rather than run now, so the first size calculation uses heights from a later
        // layout.
        firstChild.post {
            updateStickyHeightDeferred()
        }
    }

    private fun onSectionLayoutChanged(section: StickySection, index: Int, top: Int, bottom: Int, oldTop: Int, oldBottom: Int) {
        val oldHeight = oldBottom - oldTop
        val height = bottom - top
        if (oldHeight != height) {
            // Keeps the open height even when the new height is 0, so scrollToSection knows how
            // much content vanished.
            section.maxOffset = max(height, oldHeight)
            // Only 0-to-nonzero and nonzero-to-0 changes scroll; a resize between two nonzero
            // heights only records maxOffset.
            if (oldHeight == 0 && height > 0) {
                smoothScrollToSection(index)
            } else if (oldHeight > 0 && height == 0) {
                scrollToSection(index)
            }
        }
    }

    private fun onHeaderLayoutChanged(top: Int, bottom: Int, oldTop: Int, oldBottom: Int) {
        val oldHeight = oldBottom - oldTop
        val height = bottom - top
        if (oldHeight != height) {
            updateStickyHeight()
        }
    }

    private fun updateStickyHeightDeferred() {
        updateStickyHeight()
    }

    private fun onScrollSettled() {
        updateHeaderVisibility()
    }

    private fun scrollToSection(index: Int) {
        if (index < 0 || index >= sections.size) {
            return
        }
        sections[index].let { section ->
            if (section.sticky.visibility != View.VISIBLE) {
                return
            }
            // Example: offsetTop 460, maxOffset 200 and scrollY 800, which exceeds 660, so it
            // scrolls to 600. At scrollY 500 it snaps to 460.
            if (scrollView.scrollY > section.offsetTop + section.maxOffset) {
                scrollView.scrollTo(0, scrollView.scrollY - section.maxOffset)
            } else {
                scrollView.scrollTo(0, section.offsetTop)
            }
        }
    }

    private fun smoothScrollToSection(index: Int) {
        if (index < 0 || index >= sections.size) {
            return
        }
        sections[index].let { section ->
            if (section.sticky.visibility != View.VISIBLE) {
                return
            }
            scrollView.smoothScrollTo(0, section.offsetTop)
        }
    }

    private fun updateSectionOffsets() {
        var offset = 0
        for (section in sections) {
            // Subtracts the heights of visible earlier headers. Example: headers at top 100 (40
            // high) and at top 500 get offsets 100 and 460.
            section.offsetTop = section.header.top - offset
            offset += if (section.header.visibility == View.VISIBLE) {
                section.header.height
            } else {
                0
            }
        }
    }

    private fun updateHeaderVisibility() {
        for (section in sections) {
            // Decides every section from scratch, which corrects any drift left by the incremental
            // scroll listener.
            if (scrollView.scrollY > section.offsetTop) {
                ViewUtils.setVisibilityIfChanged(section.sticky, View.VISIBLE)
            } else {
                ViewUtils.setVisibilityIfChanged(section.sticky, View.GONE)
            }
        }
    }

    private fun updateStickyHeight() {
        updateSectionOffsets()
        var headersHeight = 0
        for (section in sections) {
            val header = section.header
            headersHeight += if (header.visibility == View.VISIBLE) {
                header.height
            } else {
                0
            }
        }
        var reservedViewsHeight = 0
        reservedViews?.forEach { view ->
            reservedViewsHeight += if (view.visibility == View.VISIBLE) {
                view.height
            } else {
                0
            }
        }
        // Example: a scroll view of 1000, visible headers of 40 and 60, and reserved views of 100
        // give stickyView a height of 800.
        val stickyHeight = scrollView.height - headersHeight - reservedViewsHeight
        val layoutParams = stickyView.layoutParams
        // Assigns layoutParams only when the height differs, because assigning them requests a new
        // layout.
        if (stickyHeight != layoutParams.height) {
            layoutParams.height = stickyHeight
            stickyView.layoutParams = layoutParams
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        scrollView.setOnScrollChangeListener(scrollListener)
        scrollView.addOnLayoutChangeListener(layoutListener)
        firstChild.addOnLayoutChangeListener(layoutListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        scrollView.removeCallbacks(scrollSettleTask)
        // The cast selects View's listener overload, matching the one attached in onCreate.
        scrollView.setOnScrollChangeListener(null as View.OnScrollChangeListener?)
        scrollView.removeOnLayoutChangeListener(layoutListener)
        firstChild.removeOnLayoutChangeListener(layoutListener)
    }
}
