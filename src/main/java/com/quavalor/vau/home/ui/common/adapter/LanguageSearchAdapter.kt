/*
 * Binds language rows like the plain list adapter, but each name first goes through HighlightUtil
 * with the item's searchKey and one highlight colour, so search results show the matching text
 * marked.
 */
package com.quavalor.vau.home.ui.common.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.profile.bean.LanguageBean
import com.quavalor.vau.home.R
import unnamed.BaseListAdapter
import unnamed.HighlightUtil

class LanguageSearchAdapter : BaseListAdapter<LanguageBean>(R.layout.item_language_list) {

    override fun convert(holder: BaseViewHolder, item: LanguageBean) {
        // Highlight the search key inside both language names
        val sourceLanguageName = item.sourceLanguageName?.let {
            HighlightUtil.highlight(
                it,
                item.searchKey,
                ContextCompat.getColor(context, com.quavalor.vau.common.R.color.ce35728)
            )
        }
        val translatedLanguageName = item.translatedLanguageName?.let {
            HighlightUtil.highlight(
                it,
                item.searchKey,
                ContextCompat.getColor(context, com.quavalor.vau.common.R.color.ce35728)
            )
        }
        // A null name skips highlighting and passes null to setText; the check icon follows
        // isSelected, with 0 clearing it on recycled rows.
        holder.setText(R.id.tvLanguageName, sourceLanguageName)
            .setText(R.id.tvTranslateName, translatedLanguageName)
            .setImageResource(
                R.id.ivCheck,
                if (item.isSelected) com.quavalor.vau.resources.R.drawable.ic_check_line_sa_general_25sep_fg_primary else 0
            )
    }
}
