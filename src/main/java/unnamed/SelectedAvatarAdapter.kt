/*
 * Binds avatar picker items. The item whose url equals CurrentUrl gets a stroked background, and
 * every other item has its background cleared, so recycled views do not keep an old highlight. The
 * image loads into the avatar's inner view, with the launcher icon passed for both trailing image
 * arguments.
 */
package unnamed

import com.torbedex.config.R.mipmap
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.trade.bean.SelectAllPicBean
import com.quavalor.vau.common.R.id
import com.quavalor.vau.common.R.layout
import com.quavalor.vau.resources.R.drawable
import com.torrovo.ui.component.AuAvatar

class SelectedAvatarAdapter(var CurrentUrl: String? = null) :
    BaseItemAdapter(layout.item_recycler_avatar_select) {

    override fun convert(holder: BaseViewHolder, data: Any?) {
        data as SelectAllPicBean.Obj
        bindAvatar(holder, data)
    }

    fun bindAvatar(holder: BaseViewHolder, data: SelectAllPicBean.Obj) {
        if (CurrentUrl == data.url) {
            holder.itemView.setBackgroundResource(drawable.shape_stroke_utility_brand_500_r8)
        } else {
            holder.itemView.background = null
        }
        holder.getViewOrNull<AuAvatar>(id.common_ivAvatar)?.let {
            ImageLoader2.loadImage(getContext(), data.url, it.iv, mipmap.ic_launcher, mipmap.ic_launcher)
        }
    }

}
