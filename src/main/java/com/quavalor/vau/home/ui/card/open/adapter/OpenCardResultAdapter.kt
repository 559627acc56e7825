/*
 * Binds each CardPermissionBean to one benefit row layout on the card opening success page,
 * setting an icon and two texts.
 */
package com.quavalor.vau.home.ui.card.open.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.card.bean.CardPermissionBean
import com.quavalor.vau.home.R
import unnamed.BaseListAdapter

/**
 * 开户成功页权益列表
 */
class OpenCardResultAdapter : BaseListAdapter<CardPermissionBean, BaseViewHolder>(R.layout.item_open_card_result_benefits_layout) {

    /**
     * permissionIcon is set as an image resource id.
     */
    public override fun convert(holder: BaseViewHolder, item: CardPermissionBean) {
        holder.setImageResource(R.id.ivResultPermissionIcon, item.permissionIcon)
        holder.setText(R.id.tvResultPermissionTitle, item.permissionTitle)
        holder.setText(R.id.tvResultPermissionDesc, item.permissionDesc)
    }
}
