/*
 * Wraps an inflated item view for RecyclerView and caches child lookups by id in a SparseArray, so
 * later calls for a found id read the cache instead of calling findViewById.
 */
package unnamed

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * <pre>
 * ViewHolder
 * </pre>
 */
class EasyViewHolder(private val convertView: View) : RecyclerView.ViewHolder(convertView) {
    private val views = SparseArray<View>()

    fun getItemView(): View = convertView


    /**
     * 设置文字
     * @param viewId 控件id
     * @param text 文字内容
     */
    fun setText(viewId: Int, text: CharSequence): EasyViewHolder {
        // Returns the holder unchanged when no view comes back, so chained setText calls keep
        // going.
        val view = getView<TextView>(viewId) ?: return this
        view.text = text
        return this
    }


    /**
     * 获取控件，不存在时抛出异常
     */
    fun <T: View> getView(viewId: Int): T {
        var view: View? = views.get(viewId)
        if (view == null) {
            // A miss stores whatever findViewById returns, including null, and because get then
            // returns null again, an absent id is searched on every call.
            view = convertView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view as T
    }


    /**
     * 获取控件或者null
     */
    fun <T : View> getViewOrNull(@IdRes viewId: Int): T? {
        var view = views[viewId] as T?
        if (view == null) {
            view = convertView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view
    }
    companion object {
        /**
         * 获取ViewHolder
         *
         * @param context context
         * @param parent 父布局
         * @param layoutId 布局id
         * @return ViewHolder
         */
        fun create(context: Context?, parent: ViewGroup?, @LayoutRes layoutId: Int): EasyViewHolder {
            // Inflating with attachToRoot false lets RecyclerView add the view itself, while the
            // parent still supplies layout params.
            val view = LayoutInflater.from(context)
                    .inflate(layoutId, parent, false)
            return EasyViewHolder(view)
        }
        fun wrap(view: View) = EasyViewHolder(view)
    }
}
