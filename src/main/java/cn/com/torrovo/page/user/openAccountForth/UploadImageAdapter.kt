/*
 * Shows up to four image slots in a RecyclerView: one per path in imgList, followed by an empty
 * slot for adding while there is room. Tapping an empty slot reports type 0 to the listener, and
 * tapping a filled slot's delete icon reports type 1. This class never changes imgList, so list
 * edits are left to whoever handles the listener. styleType picks the default image and the delete
 * icon.
 */
package cn.com.torrovo.page.user.openAccountForth

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.view.timeSelection.utils.TextUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class UploadImageAdapter(
    var mContext: Context,
    var imgList: ArrayList<String>,
    val styleType: Int = 1
) :
    RecyclerView.Adapter<UploadImageAdapter.ViewHolder>() {

    var listener: OnItemClickListener? = null

    /**
     * Chosen at construction: styleType 1 gives publish_photo and any other value gives
     * photo_gray. It serves as the placeholder, error and fallback image.
     */
    var defaultImageId: Int = when(styleType) {
        1 -> {
            R.mipmap.publish_photo
        } else -> {
            R.mipmap.photo_gray
        }
    }
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, type: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_upload_image, parent, false)
        )
    }

    /**
     * Adds one empty slot after the images but caps the total at four. For example, 2 paths give 3
     * items, 3 give 4, and 4 or more give 4, so paths past the fourth are not shown and no add
     * slot appears.
     */
    override fun getItemCount(): Int {
        return if (imgList.size + 1 <= 4) {
            imgList.size + 1
        } else {
            4
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions past the end of imgList are the empty add slot.
        var imageId = if (imgList.size >= position + 1) {
            imgList[position]
        } else {
            ""
        }
        holder.itemView.findViewById<ImageView>(R.id.iv_delete_image).setOnClickListener {
            // Reports the position captured at bind time, then hides this holder's delete icon.
            listener?.onItemClick(position, 1)
            //删除后还原
            Glide.with(mContext)
                .load(imageId)
                .apply(
                    RequestOptions()
                        .error(defaultImageId)
                        .placeholder(defaultImageId)
                        .fallback(defaultImageId)
                )
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_identity_ensure))
            holder.itemView.findViewById<ImageView>(R.id.iv_delete_image).visibility = View.INVISIBLE
        }

        //根据string选中设置加载
        holder.itemView.findViewById<ImageView>(R.id.iv_identity_ensure).setOnClickListener {
            if (TextUtils.isEmpty(imageId)) {
                listener?.onItemClick(position, 0)
            }
        }

        //加载
        Glide.with(mContext)
            .load(imageId)
            .apply(
                RequestOptions()
                    .error(defaultImageId)
                    .placeholder(defaultImageId)
                    .fallback(defaultImageId)
            )
            .into(holder.itemView.findViewById<ImageView>(R.id.iv_identity_ensure))

        holder.itemView.findViewById<ImageView>(R.id.iv_delete_image).visibility = if (TextUtil.isEmpty(imageId)) View.INVISIBLE else View.VISIBLE
        // Only empty slots accept taps, matching the emptiness check in the click handler above.
        holder.itemView.findViewById<ImageView>(R.id.iv_identity_ensure).isClickable = TextUtils.isEmpty(imageId)
        holder.itemView.findViewById<ImageView>(R.id.iv_delete_image).setImageResource(if (styleType == 1) R.mipmap.delete_blackbg_white else R.mipmap.close_red)
    }
}
