/*
 * Shows a list of platform account currencies, each with the first image of its listImage and its
 * currencyName, and highlights one row as selected. The highlighted row is the one whose position
 * equals currentSelectAccountType. That index starts at 0, so the first row is highlighted before
 * any tap. Tapping a row's currency image stores that position and passes it to the listener set
 * through setOnItemClickListener.
 */
package cn.com.torrovo.page.user.openAccountThird

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.data.PlatFormAccountData

import com.bumptech.glide.Glide

class AccountCurrencyAdapter(
    val context: Context,
    var accountTypeList: List<PlatFormAccountData.Currency>,
) :
    RecyclerView.Adapter<AccountCurrencyAdapter.ViewHolder>() {

    /**
     * Index of the selected row, read on each bind; callers may also set it, and with an empty
     * list no row matches.
     */
    var currentSelectAccountType = 0

    private var mOnItemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return accountTypeList.size  //条目数量
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull stops an out-of-range position from throwing; a missing item still binds,
        // loading a null image URL and showing an empty name.
        val data = accountTypeList.getOrNull(position)

        Glide.with(context)
            .load(data?.listImage?.getOrNull(0)?.imgUrl)
            .into(holder.itemView.findViewById(R.id.ivAccountCurrency))

        holder.itemView.findViewById<TextView>(R.id.tvCurrency).text = data?.currencyName ?: ""

        // Both branches set the check mark and the background, so a recycled view that was bound
        // as selected does not keep its highlight.
        if (currentSelectAccountType == position) {
            holder.itemView.findViewById<ImageView>(R.id.ivAccountCurrencySelected)
                .visibility = View.VISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.llAccountType)
                .setBackgroundResource(
                    AttrResourceUtil.getInstance()
                        .getDrawable(context, R.attr.bgAccountInfo)
                )
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivAccountCurrencySelected)
                .visibility = View.INVISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.llAccountType)
                .background = null
        }

        holder.itemView.findViewById<ImageView>(R.id.ivAccountCurrency).setOnClickListener {
            // The position is the one captured when this view was bound; tapping the current
            // selection again returns before the listener is called.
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
            .inflate(R.layout.item_acount_currency, parent, false)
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
