/*
 * Binds each GrowthShieldData item into a smart-copy row showing avatar, name, copiers and a
 * colored signed return rate, and sets the copy button's state from the follow flags; copy button
 * taps arrive through the child-click listener.
 */
package unnamed

import android.widget.TextView

import com.torbedex.config.R.mipmap
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.trade.bean.copytrading.GrowthShieldData
import com.quavalor.vau.copytrading.R
import com.torrovo.ui.R.attr
import com.torrovo.ui.component.AuAvatar
import com.torrovo.ui.component.AuButton

/**
 * 功能：智跟列表 Adapter
 */
class SmartCopyAdapter : BaseItemAdapter<GrowthShieldData>(R.layout.copy_item_smart_copy) {

    init {
        addChildClickViewIds(R.id.buttonCopy)
    }

    override fun convert(holder: BaseViewHolder, data: GrowthShieldData) {

        holder.getViewOrNull<AuAvatar>(R.id.ivAvatar)
            ?.let {
                ImageLoader2.loadImage(
                    it,
                    data.avatar,
                    it.iv,
                    mipmap.ic_launcher
                )
            }
        holder.getViewOrNull<TextView>(R.id.tvName)?.let {
            it.updateText(data.nickname.ifNull())
        }

        holder.getViewOrNull<TextView>(R.id.tvCopiers)?.let {
           // A null copier count shows empty text rather than "null".
           it.updateText((data.copiers ?: "").toString())
        }

        holder.getViewOrNull<TextView>(R.id.tvReturnRate)?.let {
            it.updateText(
               data.returnRate
                    ?.toFormattedNumber()
                    .formatSignedPercent("%")
            )

            // Without a return rate the text falls back to the theme's primary content color.
            it.setTextColor(
                data.returnRate?.toRiseFallColor()
                ?: ThemeColors.getAttrColor(it.context, attr.contentPrimary)
            )
        }

        val buttonCopy = holder.getViewOrNull<AuButton>(R.id.buttonCopy)

        // Only an explicit false disables the button; a null canFollow leaves it enabled.
        val disabled= data.canFollow == false

        // Either following already or awaiting approval marks the button as following.
        val alreadyFollowing= (data.followerStatus == true || data.pendingApplyApproval == true)

        buttonCopy.updateButton(disabled, alreadyFollowing, AuButton.Style.NEUTRAL_LIGHTER)
    }
}
