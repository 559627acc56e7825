/*
 * Renders each KycUploadBean as an upload slot in one of three states: an empty slot with an add
 * icon, a document tile with a file icon and a numbered label, or an image preview. On every bind,
 * convert picks the state from the item's path, uri and type. The init block registers the close
 * button and the slot area for child-click callbacks.
 */
package com.quavalor.vau.home.ui.card.kyc.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.kyc.bean.KycUploadBean
import com.quavalor.vau.common.R.drawable
import com.quavalor.vau.home.R.id
import com.quavalor.vau.home.R.layout
import com.quavalor.vau.language.R.string
import unnamed.BaseListAdapter
import unnamed.ImageLoader
import unnamed.ImageRequestOptions

@StabilityInferred(parameters = 0)
class KycPoaUploadAdapter : BaseListAdapter<KycUploadBean, BaseViewHolder>(layout.item_kyc_poa_upload) {
    init {
        // Registering both ids sends taps on the close button and on the slot area to the
        // child-click listener set on this adapter.
        addChildClickViewIds(id.ivClose, id.clUpload)
    }

    override fun convert(holder: BaseViewHolder, item: KycUploadBean) {
        // A slot is empty only when path is null or empty and uri is also null; if either one is
        // set, the bean takes a filled branch.
        if (item.path.isNullOrEmpty() && item.uri == null) {
            holder.setVisible(id.ivClose, false)
                .setVisible(id.ivUploadPreview, false)
                .setVisible(id.tvPhotoName, false)
                .setVisible(id.ivAddIcon, true)
                .setVisible(id.ivFileIcon, false)
                .setBackgroundResource(id.clUpload, drawable.draw_shape_stroke_c1f1e1e1e_c1fffffff_solid_c0a1e1e1e_c262930_r10)
        } else {
            // The type match is exact and case-sensitive, so only these three strings get the file
            // icon; any other value, including null, is shown as an image.
            if (item.type == "pdf" || item.type == "doc" || item.type == "docx") {
                // The label adds the one-based row position to the document string with no
                // separator, so the row at bindingAdapterPosition 2 shows that string followed by
                // 3.
                holder.setVisible(id.ivClose, true)
                    .setVisible(id.ivUploadPreview, false)
                    .setVisible(id.tvPhotoName, true).setText(id.tvPhotoName, context.getString(
                        string.document)+(holder.bindingAdapterPosition + 1))
                    .setVisible(id.ivAddIcon, false)
                    .setVisible(id.ivFileIcon, true)
                    .setBackgroundResource(id.clUpload, drawable.shape_stroke_c1f1e1e1e_solid_c1fff8e5c_r10)
            } else {
                holder.setVisible(id.ivClose, true)
                    .setVisible(id.ivUploadPreview, true)
                    .setVisible(id.tvPhotoName, true)
                    .setText(id.tvPhotoName, context.getString(string.document)+(holder.bindingAdapterPosition + 1))
                    .setVisible(id.ivAddIcon, false)
                val uploadPreview = holder.getView<AppCompatImageView>(id.ivUploadPreview)
                // A non-empty path is loaded first, otherwise the uri; the placeholder shape is
                // shown while the image loads and again if loading fails.
                ImageLoader.load(uploadPreview, if (item.path.isNullOrEmpty()) item.uri else item.path, uploadPreview,
                    ImageRequestOptions().placeholder(drawable.shape_placeholder).error(drawable.shape_placeholder))
            }
        }
    }

}
