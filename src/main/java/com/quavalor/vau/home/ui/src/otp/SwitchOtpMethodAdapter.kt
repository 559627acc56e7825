/*
 * Binds each switch-method option to a row showing its icon, its title, optional content text and
 * an optional bottom line.
 */
package com.quavalor.vau.home.ui.src.otp

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.card.bean.SwitchMethodBean
import com.quavalor.vau.home.R
import unnamed.BaseListAdapter

class SwitchOtpMethodAdapter :
    BaseListAdapter<SwitchMethodBean>(R.layout.item_otp_switch_method) {

    /**
     * The recommended tag follows layoutPosition, so only the row at position 0 shows it. Content
     * text is hidden when it is null or blank, and the bottom line is hidden when isShowBottomLine
     * is false.
     */
    override fun convert(holder: BaseViewHolder, item: SwitchMethodBean) {
        holder
            .setImageResource(R.id.ivIcon, item.iconResId)
            .setText(R.id.tvTitle, item.title)
            .setGone(R.id.tvRecommended, holder.layoutPosition != 0)
            .setGone(R.id.tvContent, item.content.isNullOrBlank())
            .setText(R.id.tvContent, item.content)
            .setGone(R.id.viewBottomLine, !item.isShowBottomLine)
    }

}
