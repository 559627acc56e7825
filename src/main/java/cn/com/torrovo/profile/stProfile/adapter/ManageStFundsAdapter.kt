/*
 * Lists fund history entries in a RecyclerView, placing a date header above a row only where its
 * date differs from the row above. Each row shows time, action, status and a signed amount
 * followed by the stored account currency. Rows with action code "00" or "01" show a detail icon
 * and are the only ones that pass clicks on to the listener.
 */
package cn.com.torrovo.profile.stProfile.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.profile.stProfile.model.FundHistoryData

class ManageStFundsAdapter(
    private val mContext: Context,
    private var mList: List<FundHistoryData>?,
    private val accType: String
) : RecyclerView.Adapter<ManageStFundsAdapter.ManageStFundsViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Read once when the adapter is created; a later change to the stored currency type does not
     * reach this adapter.
     */
    var currency = DbManager.getInstance().stAccountInfo.currencyType ?: ""

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }


    inner class ManageStFundsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ManageStFundsAdapter.ManageStFundsViewHolder {
        return ManageStFundsViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.item_manage_funds,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ManageStFundsAdapter.ManageStFundsViewHolder, position: Int) {
        val data = mList?.getOrNull(position)
        val previousData = mList?.getOrNull(position - 1)
        val tvDateYM = holder.itemView.findViewById<TextView>(R.id.tvDateYM)
        tvDateYM.text = data?.createDate
        // Show the date header only when it differs from the previous item's date
        tvDateYM.visibility = if (data?.createDate == previousData?.createDate ?: "") View.GONE else View.VISIBLE
        holder.itemView.findViewById<TextView?>(R.id.tvDate).text = data?.createTimeStr
        holder.itemView.findViewById<TextView?>(R.id.tvTitle).text = data?.action
        holder.itemView.findViewById<TextView?>(R.id.tvState).text = data?.status
        // For amountflag "+", amount "100.00" and currency "USD" the text reads "+100.00 USD".
        holder.itemView.findViewById<TextView?>(R.id.tvMoney).text = data?.amountflag.plus(data?.amount) + " " + currency
        // The elvis operator binds before ==, so the second test compares actionCode, or an empty
        // string when it is null, with "01".
        if (data?.actionCode == "00" || data?.actionCode ?: "" == "01") {
            holder.itemView.findViewById<ImageView?>(R.id.ivFoundDetail).visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so rows without it stay aligned
            // with the others.
            holder.itemView.findViewById<ImageView?>(R.id.ivFoundDetail).visibility = View.INVISIBLE
        }

        // The click handler is set only if a listener exists at bind time, and it reports the
        // position captured when the row was bound.
        onItemClickListener?.let {
            holder.itemView.setOnClickListener {
                if (TextUtils.equals(data?.actionCode, "00") || TextUtils.equals(data?.actionCode,"01")) {
                    onItemClickListener!!.onItemClick(it, position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    fun updateData(dataList: List<FundHistoryData>) {
        // Replaces the list reference and redraws every row.
        mList = dataList
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }


}
