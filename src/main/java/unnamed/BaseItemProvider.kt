/*
 * Base for one item type in a multi-type list adapter. A subclass supplies its layout and view
 * type and binds items in convert. It may override the click and view-lifecycle hooks, which by
 * default do nothing or return false. The bound adapter is held only weakly, so adapter returns
 * null before it is assigned or after it is collected.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference

abstract class BaseItemProvider {
    /**
     * context
     */
    lateinit var context: Context

    private var adapterRef: WeakReference<BaseMultiItemAdapter?>? = null

    /**
     * child click view ids
     */
    private val childClickIds by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<Int>()
    }

    /**
     * item child long click view ids
     */
    private val longClickIds by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<Int>()
    }

    abstract val layoutId: Int

    /**
     * @return get child click view ids
     */
    val childClickIdsList: ArrayList<Int>
        get() = childClickIds

    /**
     * @return get item child long click view ids
     */
    val longClickIdsList: ArrayList<Int>
        get() = longClickIds

    abstract val itemViewType: Int


    abstract fun convert(holder: BaseViewHolder, item: Any?)

    open fun convertPayloads(holder: BaseViewHolder, item: Any?, payloads: List<Any>) {}

    open fun onViewAttachedToWindow(holder: BaseViewHolder) {}

    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {}

    open fun onViewRecycled(holder: BaseViewHolder, position: Int) {}

    /**
     * By default inflates layoutId into parent; override this to build a different holder.
     */
    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(parent.inflate(layoutId))

    open fun onItemClick(helper: BaseViewHolder, view: View, data: Any?, position: Int) {}

    open fun onItemChildClick(helper: BaseViewHolder, view: View, data: Any?, position: Int) {}

    /**
     * By default the long click is reported as not handled.
     */
    open fun onItemLongClick(helper: BaseViewHolder, view: View, data: Any?, position: Int): Boolean {
        return false
    }

    open fun onItemChildLongClick(helper: BaseViewHolder, view: View, data: Any?, position: Int): Boolean {
        return false
    }

    /**
     * @return return the bind adapter
     */
    var adapter: BaseMultiItemAdapter?
        get() = adapterRef?.get()
        set(adapter) {
            adapterRef = WeakReference(adapter)
        }

    /**
     * Ids are appended without de-duplication, so an id added twice appears twice in
     * childClickIdsList.
     */
    fun addChildClickViewIds(vararg viewIds: Int) {
        for (viewId in viewIds) {
            childClickIdsList.add(viewId)
        }
    }
}
