/*
 * Measures its single child at the incoming constraints and places it at the origin. Through Z it
 * widens an item range one step at a time in a requested direction until a callback yields a
 * result. isForward and isOrientationKey turn a direction into a side and an axis check. update
 * swaps all four inputs in place, so the same node can keep running with new values.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection

class PagerLayout(
    private var state: vdb,
    private var pageHelper: qdb,
    private var reverseLayout: Boolean,
    private var orientation: qke
) : Modifier.Node(), icb, q61, n61 {
    override fun X0(connection: pic, state: kic, constraints: Long) = state.Y(constraints).let { placeable ->
        connection.Q0(placeable.A0(), placeable.o0()) { L(placeable, 0, 0) }
    }

    override fun <T> Z(direction: Int, callback: (n61.a) -> T?): T? {
        // With no items, or when state.b() or L1() is false, the callback still runs once, but
        // with EMPTY_CHECK, which never reports more room.
        if (state.itemCount <= 0 || !state.b() || !L1()) return callback(EMPTY_CHECK)
        val start = if (isForward(direction)) state.d() else state.c()
        var range = pageHelper.a(start, start)
        var result: T? = null
        // Grow the range one item at a time until the callback returns a result or no items are left.
        repeat((state.a() * 2).coerceAtMost(state.itemCount)) {
            if (result != null || !canScroll(range, direction)) return@repeat
            // Hands the old range to pageHelper.e before replacing it. The a() in the object below
            // reads the captured var, so it checks the newest range.
            nextRange(range, direction).also { pageHelper.e(range); range = it }
            lcb.c(this)
            result = callback(object : n61.a {
                override fun a(): Boolean = canScroll(range, direction)
            })
        }
        pageHelper.e(range)
        lcb.c(this)
        return result
    }

    /**
     * Extends by one item toward the direction: (2,2) becomes (2,3) going forward and (1,2) going
     * back.
     */
    private fun nextRange(range: qdb.a, direction: Int): qdb.a {
        var (start, end) = listOf(range.b(), range.a())
        if (isForward(direction)) end += 1 else start -= 1
        return pageHelper.a(start, end)
    }

    /**
     * A direction across the layout axis never scrolls. Forward needs the end below the last
     * index: end 3 of 5 items passes, end 4 fails.
     */
    private fun canScroll(range: qdb.a, direction: Int): Boolean {
        if (isOrientationKey(direction)) return false
        return if (isForward(direction)) range.a() < state.itemCount - 1
        else range.b() > 0
    }

    private fun isForward(direction: Int): Boolean = with(n61.b.a) {
        when {
            n61.b.h(direction, c()) -> false
            n61.b.h(direction, b()) -> true
            n61.b.h(direction, a()) -> reverseLayout
            n61.b.h(direction, d()) -> !reverseLayout
            n61.b.h(direction, e()) -> when (su5.n(this@PagerLayout)) {
                LayoutDirection.Ltr -> reverseLayout
                LayoutDirection.Rtl -> !reverseLayout
            }
            n61.b.h(direction, f()) -> when (su5.n(this@PagerLayout)) {
                LayoutDirection.Ltr -> !reverseLayout
                LayoutDirection.Rtl -> reverseLayout
            }
            else -> sdb.a()
        }
    }

    private fun isOrientationKey(direction: Int): Boolean = with(n61.b.a) {
        when {
            n61.b.h(direction, a()) || n61.b.h(direction, d()) -> orientation == qke.Horizontal
            n61.b.h(direction, e()) || n61.b.h(direction, f()) -> orientation == qke.Vertical
            n61.b.h(direction, c()) || n61.b.h(direction, b()) -> false
            else -> sdb.a()
        }
    }

    override fun k1(): n61 = this

    fun update(
        state: vdb,
        pageHelper: qdb,
        reverseLayout: Boolean,
        orientation: qke
    ) {
        this.state = state
        this.pageHelper = pageHelper
        this.reverseLayout = reverseLayout
        this.orientation = orientation
    }

    companion object {
        private val EMPTY_CHECK = object : n61.a {
            override fun a(): Boolean = false
        }
    }
}
