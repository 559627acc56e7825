/*
 * Shows a list of KLineConfig items through nine holder kinds. getItemViewType turns each item's
 * subtype into a code from 1 to 9. onCreateViewHolder turns that code back into a holder built
 * with the shared listener, and onBindViewHolder hands the item to that holder. The codes in the
 * first two methods must stay paired, or an item lands in a holder of the wrong kind.
 */
package unnamed

import android.view.ViewGroup

class ItemListAdapter(
    var items: List<KLineConfig> = emptyList(),
    val listener: (KLineConfig) -> Unit = {}
) : RecyclerAdapter() {

    override fun getItemCount() = items.size

    // IDs come from hashCode, so items that hash alike share an ID.
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    // This when expression has no else, so it compiles only while KLineConfig is sealed and these
    // nine subtypes cover it. A new subtype breaks the build until it gets a code here and a
    // holder below.
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is IndicatorDivider -> 1
            is IndicatorHeader -> 2
            is IndicatorTwoColumnHeader -> 3
            is IndicatorValue -> 4
            is IndicatorColor -> 5
            is IndicatorValueColor -> 6
            is LineWidth -> 7
            is KLineIndicatorHeader -> 8
            is Opacity -> 9
        }
    }

    override fun onBindViewHolder(holder: InputFieldHolder, position: Int) {
        val item = items[position]
        // A holder type not listed here is left unbound. Code 2 pairs with
        // IndicatorHeaderViewHolder2, which uses bindHeader, and code 8 pairs with
        // IndicatorHeaderViewHolder.
        when (holder) {
            is IndicatorDividerViewHolder -> holder.bind(item)
            is IndicatorHeaderViewHolder2 -> holder.bindHeader(item)
            is IndicatorTwoColumnHeaderHolder -> holder.bind(item)
            is IndicatorValueViewHolder -> holder.bind(item)
            is IndicatorColorViewHolder -> holder.bind(item)
            is IndicatorValueColorViewHolder -> holder.bind(item)
            is LineWidthViewHolder -> holder.bind(item)
            is IndicatorHeaderViewHolder -> holder.bind(item)
            is OpacityViewHolder -> holder.bind(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InputFieldHolder {
        // Codes outside 1 to 9 fall back to a divider holder instead of throwing.
        return when (viewType) {
            1 -> IndicatorDividerViewHolder.create(parent, listener)
            2 -> IndicatorHeaderViewHolder2.create(parent, listener)
            3 -> IndicatorTwoColumnHeaderHolder.create(parent, listener)
            4 -> IndicatorValueViewHolder.create(parent, listener)
            5 -> IndicatorColorViewHolder.create(parent, listener)
            6 -> IndicatorValueColorViewHolder.create(parent, listener)
            7 -> LineWidthViewHolder.create(parent, listener)
            8 -> IndicatorHeaderViewHolder.create(parent, listener)
            9 -> OpacityViewHolder.create(parent, listener)
            else -> IndicatorDividerViewHolder.create(parent, listener)
        }
    }

    // Stores the list reference as given. With notify false, or when items is assigned directly,
    // the caller must signal the change itself.
    fun setItems(newItems: List<KLineConfig>, notify: Boolean = true) {
        items = newItems
        if (notify) {
            notifyDataSetChanged()
        }
    }

    companion object
}
