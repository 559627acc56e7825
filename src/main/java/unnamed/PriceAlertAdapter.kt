/*
 * Binds price-alert rows in a quick adapter, switching between a normal mode with an enable switch
 * and an edit mode with a selection checkbox. Full binds go through bindItem, while partial
 * payloads refresh only mode visibility or the checkbox. Switch toggles are passed to
 * toggleRequestHandler, whose callback decides whether the row's enable state changes.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.trade.bean.alter.ProduceAlterDataWrap
import com.quavalor.vau.home.R
import com.quavalor.vau.resources.R.drawable
import com.torrovo.ui.component.AuCheckBox
import com.torrovo.ui.component.AuSwitch
import com.chad.library.adapter.base.BaseQuickAdapter

class PriceAlertAdapter(
    editMode: Boolean = false,
) : BaseQuickAdapter<ProduceAlterDataWrap, BaseViewHolder>(R.layout.item_recycler_price_alert_list) {

    var editMode: Boolean = editMode

    /**
     * Receives the item id, the requested status string and a callback; the switch is settled only
     * when that callback runs.
     */
    var toggleRequestHandler: ((String?, String, (Boolean) -> Unit) -> Unit)? = null

    fun bindItem(holder: BaseViewHolder, item: ProduceAlterDataWrap) {
        holder
            .setGone(R.id.auSelect, !editMode)
            .setImageDrawable(
                R.id.ivIcon,
                if (item.alertType == "0" || item.alertType == "2") {
                    upArrowDrawable
                } else {
                    downArrowDrawable
                }
            )
            .setText(R.id.tvAlterName, item.alertName)
            .setText(R.id.tvFrequency, item.frequencyName)
            .setGone(R.id.mSwitchButton, editMode)
            .setVisible(R.id.auTrigged,
                item.isExecute == "1" && item.frequency == "0" && item.enable != "1")

        (holder.getView(R.id.auSelect) as AuCheckBox).setChecked(item.isSelect)

        val switchButton = holder.itemView.findViewById<AuSwitch>(R.id.mSwitchButton)
        switchButton.setChecked(
            item.enable == "1",
            false
        )
        // The requested status is the opposite of item.enable: "1" asks for "0", and anything else
        // asks for "1". With no handler set, the listener returns without settling the switch.
        switchButton.setOnToggleListener { _: Boolean, _: () -> Unit ->
            val isOpen = item.enable == "1"
            val status = if (isOpen) "0" else "1"
            val handler = toggleRequestHandler ?: return@setOnToggleListener
            handler(item.id, status) { success: Boolean ->
                if (success) {
                    // On success, enable takes the new status, and switching on resets isExecute
                    // to "0", which hides the triggered badge on the next bind.
                    val switchOpen = status == "1"
                    item.enable = status
                    if (switchOpen) {
                        item.isExecute = "0"
                    }
                    switchButton.switchAndStopLoading(switchOpen)
                } else {
                    // On failure, the switch returns to the unchanged enable value.
                    switchButton.switchAndStopLoading(item.enable == "1")
                }
            }
        }
    }

    /**
     * Loaded once, on first use, from the Context returned by M().
     */
    private val upArrowDrawable by lazy {
        ContextCompat.getDrawable(M(), drawable.ic_arrow_up_line_sa_market)
    }

    private val downArrowDrawable by lazy {
        ContextCompat.getDrawable(M(), drawable.ic_arrow_down_line_sa_market)
    }

    init {
        r(R.id.auSelect)
    }

    override fun convert(holder: BaseViewHolder, item: ProduceAlterDataWrap) {
        bindItem(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: ProduceAlterDataWrap, payloads: MutableList<Any>) {
        super.G(holder, item, payloads)

        // Only the first payload is examined: "edit" refreshes mode visibility and "select"
        // refreshes the checkbox. Anything else, or no payload, falls through to a full bindItem.
        if (payloads.isNotEmpty()) {
            if (payloads.first() == "edit") {
                holder.setGone(R.id.auSelect, !editMode)
                    .setGone(R.id.mSwitchButton, editMode)
                return
            }
            if (payloads.first() == "select") {
                (holder.getView(R.id.auSelect) as AuCheckBox).setChecked(item.isSelect)
                return
            }
        }
        bindItem(holder, item)
    }
}
