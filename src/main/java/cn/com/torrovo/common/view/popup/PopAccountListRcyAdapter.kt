/*
 * Lists accounts as rows showing account number and currency, and highlights the row whose
 * accountId equals currentAccount. Tapping a row updates currentAccount and reports the position
 * to the listener. It then rebinds every row so the highlight moves to the tapped row.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import com.quavalor.vau.business.account.bean.UserAccountData

class PopAccountListRcyAdapter(
    var mContext: Context,
    var dataList: ArrayList<UserAccountData.Account>,
    var currentAccount: String?
) :
    RecyclerView.Adapter<PopAccountListRcyAdapter.ViewHolder>() {
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_pop_account_list, parent, false)
        val holder = ViewHolder(view)
        // getOrNull guards against a stale or NO_POSITION adapterPosition. In that case
        // currentAccount becomes null, but the listener still receives the raw position.
        holder.itemView.setOnClickListener {
            val dataBean = dataList.getOrNull(holder.adapterPosition)
            currentAccount = dataBean?.accountId
            mOnItemClickListener?.onItemClick(holder.adapterPosition)
            notifyDataSetChanged()
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindTo(mContext, dataList.getOrNull(position), currentAccount)
    }

    override fun getItemCount() = dataList.size

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindTo(mContext: Context, dataBean: UserAccountData.Account?, currentAccount: String?) {
            // A missing item returns early, so a recycled row keeps whatever it showed before.
            dataBean ?: return
            itemView.findViewById<TextView>(R.id.tvAccountNum).text = dataBean.accountId ?: ""
            itemView.findViewById<TextView>(R.id.tvCurrency).text = dataBean.currencyType ?: ""
            // The ids are compared as nullable strings, so an account with a null id is
            // highlighted when currentAccount is also null.
            itemView.setBackgroundResource(
                if (dataBean.accountId == currentAccount) R.color.main_red
                else R.color.transparent
            )
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
