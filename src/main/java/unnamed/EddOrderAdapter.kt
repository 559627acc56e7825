/*
 * Binds each EDD order row in a list: the card title, the formatted due date, the first rejection
 * reason, and either a status badge or an upload view, chosen by whether the order counts as
 * submitted. bindOrder drives each row and calls the other helpers, and each helper returns an
 * empty string when its data is missing. Clicks on the upload view are reported through the
 * child-click ids registered in init.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.edd.bean.EddOrder
import com.quavalor.vau.business.edd.bean.EddOrderStatus
import com.quavalor.vau.language.R as LangR
import com.quavalor.vau.user.R

class EddOrderAdapter :
    BaseItemAdapter<Any>(R.layout.item_edd_order) {

    companion object {}

    init {
        // Registers the upload view so its clicks reach the adapter's child-click listener.
        addChildClickViewIds(R.id.tvEddUpload)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Any item that is not an EddOrder fails this cast with a ClassCastException.
        bindOrder(holder, item as EddOrder)
    }

    fun statusText(status: String?): String {
        // Only PROCESSING maps to the under-review text, and every other result of fromValue shows
        // the submitted text.
        val strId = if (EddOrderStatus.fromValue(status) == EddOrderStatus.PROCESSING) {
            LangR.string.under_review
        } else {
            LangR.string.submitted
        }
        return getContext().getString(strId)
    }

    fun getCardTitle(order: EddOrder): String {
        val cardName =
            order.getCardNameList()
                ?.filterNot { it.isBlank() }
                ?.joinToString(", ")
                ?: ""
        // When no card name is non-blank, the title falls back to the first non-blank card name in
        // any required document's request list. For example, ["A", " ", "B"] gives "A, B", while
        // [" "] joins to "" and so triggers the fallback.
        return cardName.ifEmpty { order.getRequiredDocuments()?.firstNotNullOfOrNull { doc -> doc.getSrcRequestIdList()?.firstOrNull { !it.getCardName().isNullOrBlank() }?.getCardName() } ?: "" }
    }

    fun bindOrder(
        holder: BaseViewHolder,
        order: EddOrder
    ) {
        // Hides the divider on the first row only.
        holder.setGone(R.id.vEddDivider, holder.bindingAdapterPosition == 0)
        holder.setText(R.id.tvEddCardName, getCardTitle(order))
        holder.setText(R.id.tvEddDueDate, getDueDateText(order))
        val reason = getRejectReason(order)
        holder.setText(R.id.tvEddReason, reason)
        // Hides the reason view when no document carries a non-blank external reason.
        holder.setGone(R.id.tvEddReason, reason.isBlank())
        val showUploadButton = EddOrderStatusChecker.isSubmitted(
            order.getStatus()
        )
        // For submitted orders the upload view is gone and the badge shows statusText. For any
        // other status the badge is gone and the upload view gets its label.
        holder.setGone(R.id.tvEddUpload, showUploadButton)
        holder.setGone(R.id.tvEddBadge, !showUploadButton)
        if (showUploadButton) {
            holder.setText(
                R.id.tvEddBadge,
                statusText(order.getStatus())
            )
            return
        }
        holder.setText(R.id.tvEddUpload, getContext().getString(LangR.string.upload_2))
    }

    fun getDueDateText(order: EddOrder): String {
        // The due date is read as a Long timestamp. A null date or a blank formatted result gives
        // "", and otherwise the result is the localized due-date label, a colon and the date.
        val dueDate =
            order.getDueDate()
                ?.let { DateUtils.formatSafe(it.toLong(), "yyyy-MM-dd HH:mm:ss") }
                .orEmpty()
        return if (dueDate.isBlank()) {
            ""
        } else {
            "${getContext().getString(LangR.string.due_date_2)}: $dueDate"
        }
    }

    fun getRejectReason(order: EddOrder): String {
        // Scans the documents in order, and their request entries in order, and returns the first
        // non-blank external reason, or "" if there is none.
        return order.getRequiredDocuments()
            ?.firstNotNullOfOrNull { doc ->
                doc.getSrcRequestIdList()
                    ?.firstNotNullOfOrNull { it.getReasonExternal().takeIf { text -> !text.isNullOrBlank() } }
            }
            .orEmpty()
    }
}
