/*
 * Binds each LanguageBean into an item_language_list row, showing its source and translated names
 * and a check icon only when isSelected; resource id 0 leaves the icon empty, so recycled rows
 * don't keep a stale check.
 */
package com.quavalor.vau.home.ui.common.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.profile.bean.LanguageBean
import com.quavalor.vau.home.R
import unnamed.BaseListAdapter

class LanguageListAdapter : BaseListAdapter<LanguageBean>(R.layout.item_language_list) {

    override fun convert(holder: BaseViewHolder, item: LanguageBean) {
        holder.setText(R.id.tvLanguageName, item.sourceLanguageName)
            .setText(R.id.tvTranslateName, item.translatedLanguageName)
            .setImageResource(
                R.id.ivCheck,
                if (item.isSelected) com.quavalor.vau.resources.R.drawable.ic_check_line_sa_general_25sep_fg_primary else 0
            )
    }
}
