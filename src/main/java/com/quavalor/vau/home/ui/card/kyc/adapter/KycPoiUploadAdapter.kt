/*
 * Renders each KycUploadBean as an upload slot in one of three states: an empty slot showing a
 * front or back card illustration with its side name, a document tile with a numbered title, or an
 * image preview. On every bind, convert chooses the state from path, uri and type, and switches
 * the gpNoUpload and gpFileUpload groups rather than single views. The two card illustrations come
 * from theme attributes, resolved once and cached. The init block registers the close button and
 * the slot area for child clicks.
 */
package com.quavalor.vau.home.ui.card.kyc.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.kyc.bean.KycUploadBean
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.R.drawable
import com.quavalor.vau.home.R.id
import com.quavalor.vau.home.R.layout
import com.quavalor.vau.language.R.string
import unnamed.AttrResolver
import unnamed.BaseListAdapter
import unnamed.ImageLoader
import unnamed.ImageRequestOptions

@StabilityInferred(parameters = 0)
class KycPoiUploadAdapter : BaseListAdapter<KycUploadBean, BaseViewHolder>(layout.item_kyc_poi_upload) {

    /**
     * Resolved from the theme attribute through the adapter's context when an empty front slot is
     * first bound, then cached so later binds reuse the same resource ID.
     */
    private val imgKycPoiFrontSideBg by lazy { AttrResolver.resolveResourceId(context, attr.imgKycPoiFrontSideBg) }

    /**
     * The back-side illustration, used for empty slots whose isFront is false.
     */
    private val imgKycPoiBackSideBg by lazy { AttrResolver.resolveResourceId(context, attr.imgKycPoiBackSideBg) }

    init {
        addChildClickViewIds(id.ivClose, id.clUpload)
    }

    override fun convert(holder: BaseViewHolder, item: KycUploadBean) {
        // An empty slot needs a null or empty path and a null uri; here the card background
        // follows isFront and tvSideType shows the bean's name.
        if (item.path.isNullOrEmpty() && item.uri == null) {
            holder.setVisible(id.ivClose, false)
                .setVisible(id.ivUploadPreview, false)
                .setVisible(id.gpFileUpload, false)
                .setVisible(id.gpNoUpload, true)
                .setBackgroundResource(id.clUpload, drawable.draw_shape_dotted_stroke_c1f1e1e1e_c262930_solid_cf5f5f5_c1a1d20_r10)
                .setImageResource(id.ivCardBg, if (item.isFront) imgKycPoiFrontSideBg else imgKycPoiBackSideBg)
                .setText(id.tvSideType, item.name)
        } else {
            // The match is exact and case-sensitive, so only these three strings are shown as
            // documents; any other type value, including null, goes to the image preview.
            if (item.type == "pdf" || item.type == "doc" || item.type == "docx") {
                // The title is the document string followed by the one-based position, so the
                // first row, at bindingAdapterPosition 0, ends in 1.
                holder.setVisible(id.ivClose, true)
                    .setVisible(id.ivUploadPreview, false)
                    .setVisible(id.gpFileUpload, true)
                    .setVisible(id.gpNoUpload, false)
                    .setText(id.tvFileTitle, context.getString(
                        string.document) + (holder.bindingAdapterPosition + 1))
                    .setBackgroundResource(id.clUpload, drawable.shape_stroke_c1f1e1e1e_solid_c1fff8e5c_r10)
            } else {
                holder.setVisible(id.ivClose, true)
                    .setVisible(id.ivUploadPreview, true)
                    .setVisible(id.gpFileUpload, false)
                    .setVisible(id.gpNoUpload, false)
                val uploadPreview = holder.getView<AppCompatImageView>(id.ivUploadPreview)
                // takeIf keeps path only when it is non-empty, so an empty string falls back to
                // uri; the placeholder covers loading and failure.
                ImageLoader.load(uploadPreview, item.path.takeIf { it.isNullOrEmpty().not() } ?: item.uri, uploadPreview,
                    ImageRequestOptions().placeholder(drawable.shape_placeholder).error(drawable.shape_placeholder))
            }
        }
    }

}
