/*
 * Shows a list of image URLs and opens a full-screen preview when one is tapped. Each bound cell
 * loads its URL with Glide, showing a default image while loading or on failure. Its click sends
 * the whole dataList and the tapped position to PhotoActivity.
 */
package cn.com.torrovo.page.photoPreview.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import com.quavalor.vau.base.ui.photopreview.PhotoActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import kotlinx.android.synthetic.main.item_recycler_sudoku.view.*

class SudokuRecyclerAdapter(var mContext: Context, var dataList: ArrayList<String>) : RecyclerView.Adapter<SudokuRecyclerAdapter.ViewHolder>() {

    private var monItemClickListener: onItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_sudoku, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Hides rightView on each cell where position+1 is a multiple of 3, for example positions
        // 2, 5 and 8.
        holder.itemView.rightView.visibility = if ((position+1)%3==0) View.GONE else View.VISIBLE
        Glide.with(mContext)
                .load(dataList.getOrNull(position) ?: "")
                .apply(RequestOptions()
                        .placeholder(R.drawable.default_banner_image)
                        .error(R.drawable.default_banner_image))
                .into(holder.itemView.mImageView)
        holder.itemView.mImageView.setOnClickListener{
            val intent = Intent(mContext, PhotoActivity::class.java)
            // The full list is sent along with the tapped index, not just the single URL.
            intent.putStringArrayListExtra("imageslist",dataList)
            intent.putExtra("images_position",position)
            mContext.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    //自定义一个回调接口来实现Click事件
    interface onItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: onItemClickListener) {
        this.monItemClickListener = onItemClickListener
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
