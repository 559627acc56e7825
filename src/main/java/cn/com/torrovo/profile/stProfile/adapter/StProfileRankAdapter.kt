/*
 * Binds a list of AccountLevelDifference entries into rank rows. Each row shows a level's name,
 * reward, medal and four thresholds (monthly asset, monthly value, followers, trading months),
 * each next to either the remaining gap or the "achieved" string. Data comes in through the
 * constructor or updateData, and updateData swaps the list and redraws every row. Gaps are parsed
 * with StringToNumberUtil, amounts are formatted with numCurrencyFormat, and the currency type is
 * read from DbManager's stored account info.
 */
package cn.com.torrovo.profile.stProfile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.common.utils.numCurrencyFormat

import java.util.ArrayList

import unnamed.AccountLevelDifference

class StProfileRankAdapter(
    private val mContext: Context,
    private var mList: List<AccountLevelDifference>?,
    private var rankMedalList: ArrayList<Int>
) : RecyclerView.Adapter<StProfileRankAdapter.StProfileRankViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    var currency: String
    init {
        // Read once at construction; falls back to an empty string when the stored account info
        // has no currency type.
        currency = DbManager.getInstance().stAccountInfo.currencyType?: ""
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StProfileRankViewHolder {
        // Inflated against the parent with attachToRoot false, so the RecyclerView attaches the
        // row itself while the parent's layout params still apply.
        return StProfileRankViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_account_rank, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: StProfileRankViewHolder,
        position: Int
    ) {
        // getOrNull turns a null list or an out-of-range position into a null item, so the fields
        // below get null text instead of throwing.
        val itemData = mList?.getOrNull(position)
        holder.itemView.findViewById<TextView>(R.id.tvRankBottom).text = itemData?.levelName
        holder.itemView.findViewById<TextView>(R.id.tvScaleBottom).text = itemData?.returnHeader
        // The medal index runs one ahead of the row, so row 0 uses rankMedalList[1]. When that
        // index is missing, the literal 1 is passed as the resource id.
        holder.itemView.findViewById<ImageView>(R.id.ivRankMedal).setImageResource(rankMedalList.getOrNull(position+1)?:1)
        holder.itemView.findViewById<TextView>(R.id.tvAwardInfo).text = itemData?.levelReward

        val achieved = mContext.getString(R.string.achieved)

        // The currency suffix is fetched from DbManager again on every bind rather than taken from
        // the currency field.
        holder.itemView.findViewById<TextView>(R.id.tvMonthlyAum).text = "${itemData?.levelAsset?.let { numCurrencyFormat(it) }} ${DbManager.getInstance().getStAccountInfo().getCurrencyType()}"
        // Only a gap that parses to exactly 0.0 shows "achieved". Any other value, negative ones
        // included, is formatted into still_x_left.
        holder.itemView.findViewById<TextView>(R.id.tvCurrentMonthlyAum).text =
            if (StringToNumberUtil.StringToDouble(itemData?.currentAssetDifference) == 0.0) {
                achieved
            } else {
                val amount = itemData?.currentAssetDifference?.let { numCurrencyFormat(it) }
                mContext.getString(R.string.still_x_left, amount)
            }
        holder.itemView.findViewById<TextView>(R.id.tvMonthlyEquity).text = "${itemData?.levelValue?.let { numCurrencyFormat(it) }} ${DbManager.getInstance().getStAccountInfo().getCurrencyType()}"
        holder.itemView.findViewById<TextView>(R.id.tvCurrentMonthlyEquity).text =
            if (StringToNumberUtil.StringToDouble(itemData?.currentValueDifference) == 0.0) {
                achieved
            } else {
                val amount = itemData?.currentValueDifference?.let { numCurrencyFormat(it) }
                mContext.getString(R.string.still_x_left, amount)
            }
        holder.itemView.findViewById<TextView>(R.id.tvMinCopies).text = itemData?.levelFollowers
        holder.itemView.findViewById<TextView>(R.id.tvCurrentMinCopies).text =
            if (StringToNumberUtil.StringToInt(itemData?.currentFollowersDifference) == 0) {
                achieved
            } else {
                // Unlike the asset and value gaps, the follower gap is inserted as its raw string
                // without currency formatting.
                mContext.getString(R.string.still_x_left, itemData?.currentFollowersDifference.toString())
            }
        // 是否显示交易月数
        if (itemData?.levelPosition == 1 || itemData?.levelPosition == 2) {
            // levelPosition为1与2时隐藏最短使用时间
            holder.itemView.findViewById<ConstraintLayout>(R.id.clMinTimeTitle).visibility = View.INVISIBLE
            // INVISIBLE rather than GONE keeps the space, so rows for levelPosition 1 and 2 keep
            // the same layout height as the other rows.
            holder.itemView.findViewById<RelativeLayout>(R.id.rlMinTime).visibility = View.INVISIBLE
        } else {
            // 其他显示最短使用时间
            holder.itemView.findViewById<ConstraintLayout>(R.id.clMinTimeTitle).visibility = View.VISIBLE
            // Visibility must be reset here because a recycled holder may arrive still hidden from
            // a level 1 or 2 row.
            holder.itemView.findViewById<RelativeLayout>(R.id.rlMinTime).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tvMinTime).text = "${itemData?.levelStartTradeTime} ${mContext.getString(R.string.month)}"
            holder.itemView.findViewById<TextView>(R.id.tvCurrentMinTime).text =
                if (StringToNumberUtil.StringToDouble(itemData?.startTradeTimeDifference) <= 0.0) {
                    achieved
                } else {
                    "${mContext.getString(R.string.still_x_left, itemData?.startTradeTimeDifference.toString())} ${mContext.getString(R.string.explorer_month)}"
                }
        }

        //动态调整字号
        if (holder.itemView.findViewById<TextView>(R.id.tvCurrentMonthlyAum).text.length > 14) {
            // A text longer than 14 characters drops to 12sp and anything shorter gets 13sp; for
            // example, 15 characters gives 12sp and 14 gives 13sp. Both branches set a size
            // because a recycled view keeps whatever size it had before.
            holder.itemView.findViewById<TextView>(R.id.tvCurrentMonthlyAum).textSize = 12f
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvCurrentMonthlyAum).textSize = 13f
        }
        if (holder.itemView.findViewById<TextView>(R.id.tvCurrentMonthlyEquity).text.length > 14) {
            holder.itemView.findViewById<TextView>(R.id.tvCurrentMonthlyEquity).textSize = 12f
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvCurrentMonthlyEquity).textSize = 13f
        }
        if (holder.itemView.findViewById<TextView>(R.id.tvCurrentMinCopies).text.length > 14) {
            holder.itemView.findViewById<TextView>(R.id.tvCurrentMinCopies).textSize = 12f
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvCurrentMinCopies).textSize = 13f
        }
        if (holder.itemView.findViewById<TextView>(R.id.tvCurrentMinTime).text.length > 14) {
            holder.itemView.findViewById<TextView>(R.id.tvCurrentMinTime).textSize = 12f
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvCurrentMinTime).textSize = 13f
        }

    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, which matches the null-safe lookup in onBindViewHolder.
        return mList?.size ?: 0
    }

    inner class StProfileRankViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    fun updateData(dataList: List<AccountLevelDifference>) {
        this.mList = dataList
        // No diff is computed, so every visible row is rebound even if only one entry changed.
        notifyDataSetChanged()
    }
}
