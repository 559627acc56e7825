/*
 * Tracks whether a scroll-capture session is scrolling and answers scroll-capture requests for a
 * view. requestScrollCapture walks the owner's node tree into a vector of candidates and sorts
 * them by priority, then viewport height. It takes the last candidate and hands the consumer a
 * capture target. That target's session calls back into this controller on scroll start and end,
 * which flips the scrolling state.
 */
package unnamed

import android.graphics.Point
import android.view.ScrollCaptureTarget
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import java.util.function.Consumer
import kotlin.coroutines.CoroutineContext

class ScrollCaptureController : ScrollCaptureSession.ScrollCaptureCallback {
    /**
     * Compose state, so anything reading isScrolling is notified when the session flips it.
     */
    private val scrollingState: MutableState<Boolean> = mutableStateOf(false)

    override fun onScrollStart() {
        setScrolling(true)
    }

    override fun onScrollEnd() {
        setScrolling(false)
    }

    fun isScrolling() = scrollingState.value

    fun setScrolling(value: Boolean) {
        scrollingState.value = value
    }

    /**
     * With no candidates, lastOrNull yields null and the consumer is never called.
     */
    fun requestScrollCapture(
        view: View,
        owner: ScrollOwner,
        coroutineContext: CoroutineContext,
        consumer: Consumer<ScrollCaptureTarget>,
    ) {
        // 收集候选项并排序，取最后一个
        MutableVector<ScrollCaptureItem>(16).apply {
            // Appends every candidate found under the root node to this vector through
            // ListAddReference.
            ScrollCaptureTreeWalker.visitCandidates(
                owner.rootNode(),
                0,
                ListAddReference(this)
            )
            // Viewport height only decides order between items of equal priority, and so which of
            // them ends up last.
            sortWith(
                comparator = Comparators.compareBy(
                    PriorityKeySelector,
                    ScrollBoundsKeySelector
                )
            )
        }.lastOrNull()?.let { item ->
            val session = ScrollCaptureSession(
                item.node,
                item.viewportBounds(),
                CoroutineScope(coroutineContext),
                this@ScrollCaptureController,
                view
            )
            // The item bounds are rounded to an integer rect, and the point is unpacked from the
            // viewport's packed top-left x and y.
            val target =
                ScrollCaptureTargetFactory.create(
                    view,
                    item.bounds().toRect().roundToIntRect().toAndroidRect(),
                    item.viewportBounds().topLeft()
                        .let { pt ->
                            Point(
                                PackedIntPair.x(pt),
                                PackedIntPair.y(pt)
                            )
                        },
                    session
                )
            // The scroll bounds are the viewport bounds, which can differ from the item bounds
            // given as the target rect.
            target.setScrollBounds(item.viewportBounds().toAndroidRect())
            consumer.accept(target)
        }
    }
}
