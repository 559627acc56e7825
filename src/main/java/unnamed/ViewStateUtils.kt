package unnamed

import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup

/**
 * Keeps a view hierarchy's saved state consistent. Android saves view state in one SparseArray keyed
 * by view id, so two views with the same id (an included layout used twice, pages of a pager) write
 * over each other and the restore hands one view the other's state. Only the first view of each id
 * keeps saving its state.
 */
object ViewStateUtils {

    /**
     * For a freshly created root view (a fragment's view in onViewCreated).
     */
    @JvmStatic
    fun setup(root: View) {
        prepareForSaveState(root)
    }

    /**
     * For a hierarchy about to be saved (an activity's decor view before onSaveInstanceState).
     */
    @JvmStatic
    fun prepareForSaveState(root: View) {
        disableDuplicateIds(root, SparseBooleanArray())
    }

    private fun disableDuplicateIds(view: View, seenIds: SparseBooleanArray) {
        val id = view.id
        if (id != View.NO_ID) {
            if (seenIds.get(id)) {
                view.isSaveEnabled = false
            } else {
                seenIds.put(id, true)
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                disableDuplicateIds(view.getChildAt(i), seenIds)
            }
        }
    }
}
