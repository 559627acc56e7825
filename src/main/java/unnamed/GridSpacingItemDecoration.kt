/*
 * Gives grid items evenly split horizontal spacing, mirrored for right-to-left layouts, plus
 * vertical gaps. Items placed before firstItemPosition get no spacing.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val totalSpacing: Int,
    private val verticalSpacing: Int,
    /**
     * 网格中第一个 item 的位置，在它之前的 item 计算间距时会被忽略
     */
    private val firstItemPosition: Int = 0,
    /**
     * 是否需要加上边缘的留白
     */
    private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Positions count from the first grid item. Earlier items and RecyclerView.NO_POSITION
        // (-1) give a negative value and get no offsets.
        val position = parent.getChildAdapterPosition(view) - firstItemPosition
        if (position < 0) {
            return
        }
        val column = position % spanCount
        if (includeEdge) {
            if (LayoutDirectionHelper.isRtl()) {
                outRect.right = totalSpacing - column * totalSpacing / spanCount
                outRect.left = (column + 1) * totalSpacing / spanCount
            } else {
                // With spanCount 3 and totalSpacing 30, the left/right offsets are 30/10, 20/20
                // and 10/30 for columns 0, 1 and 2. Each edge and each gap between columns is 30.
                outRect.left = totalSpacing - column * totalSpacing / spanCount
                outRect.right = (column + 1) * totalSpacing / spanCount
            }
            // Only the first row gets a top offset, and every item gets a bottom offset.
            if (position < spanCount) {
                outRect.top = verticalSpacing
            }
            outRect.bottom = verticalSpacing
        } else {
            if (LayoutDirectionHelper.isRtl()) {
                outRect.right = column * totalSpacing / spanCount
                outRect.left = totalSpacing - (column + 1) * totalSpacing / spanCount
            } else {
                // With spanCount 3 and totalSpacing 30, the offsets are 0/20, 10/10 and 20/0. The
                // outer edges are 0 and each gap between columns is 30.
                outRect.left = column * totalSpacing / spanCount
                outRect.right = totalSpacing - (column + 1) * totalSpacing / spanCount
            }
            if (position >= spanCount) {
                outRect.top = verticalSpacing
            }
        }
    }
}
