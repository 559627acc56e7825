/*
 * Shows a list of platform account types, each as the first image of its listImage, and highlights
 * the row whose position equals currentSelectAccountType, which starts at 0. A tap on a row's
 * image stores that row as the selection and passes its position to the listener set through
 * setOnItemClickListener. Tapping the row that is already selected is ignored. The selection index
 * is public, so callers can preselect a row before binding.
 */
package cn.com.torrovo.page.user.openAccountThird

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.data.PlatFormAccountData

import com.bumptech.glide.Glide

class AccountTypeAdapter(
    val context: Context,
    var accountTypeList: List<PlatFormAccountData.PlatFormAccountType>,
) :
    RecyclerView.Adapter<AccountTypeAdapter.ViewHolder>() {

    var currentSelectAccountType = 0

    private var mOnItemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return accountTypeList.size  //条目数量
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Unlike the currency list, a missing item returns before binding. The view then keeps
        // whatever image, highlight and click listener it had from an earlier bind.
        val data = accountTypeList.getOrNull(position) ?: return

        Glide.with(context)
            .load(data.listImage?.getOrNull(0)?.imgUrl)
            .into(holder.itemView.findViewById(R.id.ivAccountType))

        // The highlight is the drawable that the theme attribute bgAccountInfo resolves to through
        // AttrResourceUtil. The else branch clears it and hides the check mark, so recycled views
        // are reset.
        if (currentSelectAccountType == position) {
            holder.itemView.findViewById<LinearLayout>(R.id.llAccountType)
                .setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(context, R.attr.bgAccountInfo))
            holder.itemView.findViewById<ImageView>(R.id.ivAccountTypeChecked).visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.llAccountType).background = null
            holder.itemView.findViewById<ImageView>(R.id.ivAccountTypeChecked).visibility =
                View.INVISIBLE
        }

        holder.itemView.findViewById<ImageView>(R.id.ivAccountType).setOnClickListener {
            // Taps on the selected row change nothing; otherwise the new index is stored and the
            // listener, if one is set, receives the position.
            if (currentSelectAccountType == position) {
                return@setOnClickListener
            }
            currentSelectAccountType = position

            mOnItemClickListener?.let {
                mOnItemClickListener?.onItemClick(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        //创建item view视图
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_acount_type, parent, false)
        return ViewHolder(view)  //返回自定义ViewHolder
    }

    //自定义ViewHolder
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)


    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

}
