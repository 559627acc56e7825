/*
 * Binds passkey entries to rows that show the name, the device line (hidden when blank) and a
 * labelled creation time. It also makes the edit and delete icons report child clicks.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.account.bean.SrcPasskeyItemBean
import com.quavalor.vau.language.R.string
import com.quavalor.vau.user.R

class SrcPasskeyAdapter : BaseItemAdapter<SrcPasskeyItemBean>(layoutResId = R.layout.item_src_passkey_layout) {

    init {
        // Lets the host receive taps on these two views through the adapter's child click
        // callbacks.
        addChildClickViewIds(R.id.editIv, R.id.deleteIv)
    }

    override fun convert(holder: BaseViewHolder, item: SrcPasskeyItemBean) {
        holder.setText(R.id.passkeyNameTv, item.displayName.orEmpty())
            .setText(R.id.deviceTv, item.deviceInfo.orEmpty())
            .setGone(R.id.deviceTv, item.deviceInfo.isNullOrBlank())
            .setText(R.id.timeTv, "${context.getString(string.create_time)}: ${formatCreateTime(item)}")
    }

    /**
     * Prefers the numeric timestamp formatted as a date and time; for example, a timestamp of
     * "abc" makes toLong throw inside runCatching, which yields null and falls back to
     * createdTime, or to an empty string when that is null too.
     */
    fun formatCreateTime(item: SrcPasskeyItemBean): String {
        return item.createdTimestamp?.let { timestamp ->
            runCatching { DateUtils.formatTime(timestamp.toLong(), "yyyy-MM-dd HH:mm:ss") }.getOrNull()
        }?.takeIf { it.isNotBlank() }
            ?: item.createdTime.orEmpty()
    }

    companion object
}
