/*
 * Binds country filter rows: each row shows the item's area name, and its container is marked
 * selected when selectedArea is "all" or equals the item's area code.
 */
package unnamed

import android.widget.FrameLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.discover.bean.FiltersCountryObj
import com.quavalor.vau.home.R

class CountryFilterAdapter: BaseItemAdapter(R.layout.reach_item_filters_country) {

    /**
     * While this holds "all", every row is shown as selected.
     */
    var selectedArea: String = "all"

    override fun convert(holder: BaseViewHolder, item: Any?) {
        // Any item that is not a FiltersCountryObj, null included, makes this cast throw.
        convertCountry(holder, item as FiltersCountryObj)
    }

    fun convertCountry(holder: BaseViewHolder, item: FiltersCountryObj) {
        if (selectedArea == "all" || selectedArea == item.areaCode) {
            holder.getView<FrameLayout>(R.id.llAll).isSelected = true
        } else {
            holder.getView<FrameLayout>(R.id.llAll).isSelected = false
        }
        holder.setText(R.id.tvAll, item.areaName)
    }
}
