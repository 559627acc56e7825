/*
 * Binds price-alert option rows: each row's title is the item's showItemValue, and the row whose
 * value equals selectedValue gets a different bordered background. Both backgrounds are resolved
 * lazily on first use and reused for every later row.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.common.R
import com.quavalor.vau.home.R as HomeR
import com.quavalor.vau.resources.R as ResourcesR

class CreatePriceAlertAdapter(var selectedValue: String? = null) :
    BaseItemAdapter<LabelProvider>(HomeR.layout.item_select_create_price_alert) {
    override fun convert(holder: BaseViewHolder, item: LabelProvider) {
        holder.setText(R.id.title, item.showItemValue)
        // A plain string comparison picks the background. A null selectedValue matches only items
        // whose showItemValue is also null. Changing selectedValue does not rebind rows already
        // shown.
        ViewUtils.setHolderBackground(
            holder, HomeR.id.clItemRoot,
            if (selectedValue == item.showItemValue) selectedBackground else unselectedBackground
        )
    }

    private val selectedBackground by lazy {
        az.b(
            context,
            ResourcesR.drawable.shape_border1_content_primary_r10
        )
    }

    private val unselectedBackground by lazy {
        az.b(
            context,
            ResourcesR.drawable.shape_border1_border_secondary_r10
        )
    }

}
