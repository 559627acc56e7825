/*
 * Shows one row per PerpConfirmItem with a title and a switch whose state comes from
 * PerpOrderSettings, and forwards user toggles to the listener set through setOnCheckedChange.
 * refreshItem rebinds a single row with a payload so only the switch is updated, while a full bind
 * also sets the title. The switch listener is swapped to a no-op while the checked state is
 * synced, so that programmatic change does not reach the callback.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.trade.R
import com.torrovo.ui.component.AuSwitch

class PerpOrderConfirmAdapter : BaseCouponAdapter(R.layout.trade_item_perp_order_confirm_switch) {
    companion object {
        /**
         * An extension on the adapter so the companion can reach the private onCheckedChange; it
         * does nothing while no listener is set.
         */
        private fun PerpOrderConfirmAdapter.dispatchCheckedChange(item: PerpConfirmItem, isChecked: Boolean) {
            onCheckedChange?.invoke(item, isChecked)
        }

        private fun ignoreCheckedChange(isChecked: Boolean) = Unit

        private val CHECKED_PAYLOAD = Any()
    }
    private var onCheckedChange: ((PerpConfirmItem, Boolean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The cast is unchecked, so any item that is not a PerpConfirmItem throws
        // ClassCastException.
        convertItem(holder, item as PerpConfirmItem)
    }

    override fun convertPayloads(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        convertPayloadItem(holder, item as PerpConfirmItem, payloads)
    }

    private fun bindSwitch(holder: BaseViewHolder, item: PerpConfirmItem) {
        val auSwitch = holder.getView<AuSwitch>(R.id.sbConfirm)
        val checked = PerpOrderSettings.isOrderTypeEnabled(item)
        auSwitch.setOnCheckedChangeListener { isChecked -> ignoreCheckedChange(isChecked) }
        if (auSwitch.isChecked != checked) {
            auSwitch.isChecked = checked

        }
        auSwitch.setOnCheckedChangeListener { isChecked ->
            dispatchCheckedChange(
                item = item,
                isChecked = isChecked
            )
        }
    }

    private fun convertItem(holder: BaseViewHolder, item: PerpConfirmItem) {
        holder.setText(R.id.tvTitle, item.titleRes)
        bindSwitch(holder, item)
    }

    private fun convertPayloadItem(
        holder: BaseViewHolder,
        item: PerpConfirmItem,
        payloads: List<Any>
    ) {
        // An empty payload list means a full bind, so the title is set as well.
        if (payloads.isEmpty()) {
            convertItem(holder, item)
            return
        }
        bindSwitch(holder, item)
    }

    fun setOnCheckedChange(listener: (PerpConfirmItem, Boolean) -> Unit) {
        onCheckedChange = listener
    }

    fun setItems(items: List<PerpConfirmItem> = PerpConfirmItem.entries) {
        setList(items)
    }

    fun refreshItem(item: PerpConfirmItem) {
        val index = data.indexOf(item)
        // Items that are not in the list are ignored.
        if (index < 0) return
        notifyItemChanged(index, CHECKED_PAYLOAD)
    }
}
