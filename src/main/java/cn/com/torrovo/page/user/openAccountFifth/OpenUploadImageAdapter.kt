/*
 * Shows up to four upload slots for one document type: one per image path, plus a trailing empty
 * slot for adding another. Each slot takes an upload-prompt look or an uploaded look depending on
 * whether its path is empty. Taps go to the listener with the position and a code: 0 on an empty
 * slot, 1 on a filled one.
 */
package cn.com.torrovo.page.user.openAccountFifth

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R

class OpenUploadImageAdapter(var mContext : Context, var imgList : ArrayList<String?>, var pageTypeTitle : String) : RecyclerView.Adapter<OpenUploadImageAdapter.ViewHolder>(){

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Optional; while null, taps on the slots do nothing.
     */
    var listener : OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_open_upload_image, parent, false)
        return ViewHolder(view)
    }


    override fun getItemCount(): Int {
        // One slot per path plus one empty slot, capped at four. For example, 2 paths give 3 slots
        // and 5 paths give 4. Paths past the fourth are never shown, and four paths leave no add
        // slot.
        return if ((imgList.size + 1) <= 4) imgList.size + 1 else 4
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The trailing slot lies past the list end, so getOrNull returns null there. It is handled
        // like a null or empty entry.
        val imgUrl = imgList.getOrNull(position) ?: ""
        holder.itemView.findViewById<ConstraintLayout>(R.id.retake_btn).setOnClickListener {
            if (TextUtils.isEmpty(imgUrl)){
                listener?.onItemClick(position, 0)
            }else{
                listener?.onItemClick(position, 1)
                // A tap on a filled slot also switches it to the add look at once, before the list
                // is rebound.
                holder.itemView.findViewById<TextView>(R.id.tvRetake).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.ivRetake).setImageResource(R.mipmap.add_icon_white)
            }
        }
        holder.itemView.findViewById<TextView>(R.id.tv_identity_ensure).setOnClickListener {
            if (TextUtils.isEmpty(imgUrl)){
                listener?.onItemClick(position, 0)
            }
        }
        // Every branch sets visibility, text, colour and icon, since a recycled holder would
        // otherwise keep the look of an earlier slot.
        if (TextUtils.isEmpty(imgUrl)){
            holder.itemView.findViewById<TextView>(R.id.tvRetake).visibility = View.GONE
            // Only the first slot, when empty, shows the upload prompt with the page title. Later
            // empty slots show the add-more text in orange.
            if (position == 0){
                holder.itemView.findViewById<TextView>(R.id.tv_identity_ensure).text = "${mContext.getString(R.string.upload)} $pageTypeTitle"
                holder.itemView.findViewById<TextView>(R.id.tv_identity_ensure).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                holder.itemView.findViewById<ImageView>(R.id.ivRetake).setImageResource(R.mipmap.add_icon_white)
            }
            else{
                holder.itemView.findViewById<TextView>(R.id.tv_identity_ensure).text = mContext.getString(R.string.add_more)
                holder.itemView.findViewById<TextView>(R.id.tv_identity_ensure).setTextColor(ContextCompat.getColor(mContext, R.color.ce35728))
                holder.itemView.findViewById<ImageView>(R.id.ivRetake).setImageResource(R.mipmap.add_icon_orange)
            }
        }else{
            holder.itemView.findViewById<TextView>(R.id.tvRetake).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_identity_ensure).text = "$pageTypeTitle"
            holder.itemView.findViewById<TextView>(R.id.tv_identity_ensure).setTextColor(ContextCompat.getColor(mContext, R.color.white))
            holder.itemView.findViewById<ImageView>(R.id.ivRetake).setImageResource(R.mipmap.uploaded_icon)
        }
        // This comes after setOnClickListener, which makes a view clickable, so the label on a
        // filled slot ends up not clickable.
        holder.itemView.findViewById<TextView>(R.id.tv_identity_ensure).isClickable = TextUtils.isEmpty(imgUrl)
    }

    interface OnItemClickListener{
     fun onItemClick(position: Int, type: Int)
    }
}
