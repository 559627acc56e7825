/*
 * Shows a list of CommunityFilterBean items in a RecyclerView, with a layout picked by each item's
 * itemType. An item of type 1 gets filter labels, a horizontal tag strip and a checkbox. Types 2
 * and 3 get fixed layouts with nothing bound. Every other type gets a signal row with picture,
 * name, return rate, risk icon and watch toggle. The adapter keeps the selected filter indices,
 * the last tag position and the checkbox state in its own fields; updateData and setSelectListData
 * change them and then rebind only item 0, so the type 1 item is expected at index 0. Taps go to
 * optional listener fields set through the setters, and a listener that was never set is skipped.
 */
package cn.com.torrovo.signals.stSignal.adapter

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.signals.stSignal.bean.CommunityFilterBean
import cn.com.torrovo.signals.stSignal.bean.SelectDataBean
import cn.com.torrovo.signals.stSignal.model.STSignalScreenItemBean

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

/**
 * mContext inflates layouts and reads strings and theme attributes. dataList is read on each call,
 * so after changing it the caller must notify. data holds the option lists whose entries the type
 * 1 item shows by index.
 */
class STSignalCommunityRecyclerAdapter(
    var mContext: Context,
    var dataList: MutableList<CommunityFilterBean>,
    var data: STSignalScreenItemBean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null
    private var mSelectClickListener: OnSelectClickListener? = null
    private var mGoToSearchActivityClickListener: OnGoToSearchActivityClickListener? = null
    private var mToFiltersClickListener: OnToFiltersClickListener? = null
    private var mRiskBandQuestionClickListener: OnRiskBandQuestionClickListener? = null
    private var mRiskBandBottomQuestionClickListener: OnRiskBandBottomQuestionClickListener? = null
    private var mLearnMoreClickListener: OnLearnMoreClickListener? = null
    private var mAddWatchFansClickListener: AddWatchFansClickListener? = null
    private var mRemoveWatchFansClickListener: RemoveWatchFansClickListener? = null
    private var mTopItemClickListener: OnTopItemClickListener? = null
    /**
     * Index into data.data[0].desc for the time period label. In signal rows it also picks the
     * rate: 0 is monthly, 1 quarterly, 2 half-year, and anything else is returnRate.
     */
    private var selectTimePeriod = 0
    /**
     * The start values 3, 2 and 2 index into data.data[1..3].desc, so each of those lists needs at
     * least that many plus one entries, or binding item 0 throws IndexOutOfBoundsException.
     */
    private var selectReturn = 3
    private var selectRiskBand = 2
    private var selectWinning = 2
    private var selectDataList = arrayListOf<SelectDataBean>()
    /**
     * Position of the last tag chosen, reported by the tag adapter or passed to setSelectListData.
     * It decides whether the tag strip scrolls when rebound.
     */
    private var pos = 0
    /**
     * Checkbox state kept here and not in the view, so recycled rows and a rebuilt type 1 item
     * show it consistently.
     */
    private var isCheckLight = false

    /**
     * Builds the four tag entries in a fixed order with every flag false. The scroll rule in
     * onBindViewHolder treats indices 2 and 3 as the last two of these.
     */
    init {
        selectDataList.apply {
            add(SelectDataBean(mContext.getString(R.string.high_win_rate), false))
            add(SelectDataBean(mContext.getString(R.string.highest_annual_return), false))
            add(SelectDataBean(mContext.getString(R.string.star_of_the_month), false))
            add(SelectDataBean(mContext.getString(R.string.low_risk_and_stable_return), false))
        }
    }

    /**
     * Maps itemType to a layout: type 1 uses the first layout, 2 the third, 3 the no-data layout,
     * and every other value the second. The holder classes are plain wrappers, and binding finds
     * views by id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {

            1 ->
                ViewHolder2(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.fragment_signal_community_first, parent, false)
                )

            2 ->
                ViewHolder1(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.fragment_signal_community_third, parent, false)
                )

            3 ->
                ViewHolder3(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.community_no_data, parent, false)
                )

            else ->
                ViewHolder(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.fragment_signal_community_second, parent, false)
                )
        }

    /**
     * getOrNull yields null only for an out-of-range position; that gives -1, which falls into the
     * else layout.
     */
    override fun getItemViewType(position: Int): Int {
        val communityFilterBean = dataList.getOrNull(position)
        return communityFilterBean?.itemType ?: -1
    }

    /**
     * Each branch sets every view and listener it uses on every bind, because RecyclerView reuses
     * views. Otherwise a recycled view would keep the last item's text, icon, background or click
     * target.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val communityFilterBean = dataList.getOrNull(position)
        when (communityFilterBean?.itemType) {
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.tvWinning).text =
                    mContext.getString(R.string.winning) + "%"
                val linearLayoutManager = LinearLayoutManager(
                    mContext,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )//创建布局管理
                holder.itemView.findViewById<RecyclerView>(R.id.rvTag).layoutManager =
                    linearLayoutManager
                // A new tag adapter is made over selectDataList on each bind, so a list swapped in
                // by setSelectListData appears as soon as item 0 is rebound.
                val adapter =
                    STCommunityTagAdapter(mContext, selectDataList)
                holder.itemView.findViewById<RecyclerView>(R.id.rvTag).adapter = adapter
                // When pos is 2 or 3, the strip scrolls to index 3 so the chosen tag stays
                // visible. For example, pos = 2 scrolls to index 3.
                if (pos == 3 || pos == 2) {
                    holder.itemView.findViewById<RecyclerView>(R.id.rvTag).scrollToPosition(3)
                }
                // The state is restored before the new listener is attached, so this assignment
                // does not run the listener set below.
                holder.itemView.findViewById<CheckBox>(R.id.mCheckBox).isChecked = isCheckLight
                holder.itemView.findViewById<CheckBox>(R.id.mCheckBox)
                    .setOnCheckedChangeListener { _, isChecked ->
                        isCheckLight = isChecked
                        // notifyDataSetChanged is posted to the thread's looper, not called inside
                        // the check callback, so RecyclerView is not asked to rebind all rows
                        // while it may be computing layout. Every signal row then repaints its
                        // background from isCheckLight.
                        Handler().post {
                            notifyDataSetChanged()
                        }
                    }
                adapter.setOnItemClickListener(
                    object : STCommunityTagAdapter.OnItemClickListener {
                        // Stores the tapped tag index so the next rebind can decide the scroll,
                        // then forwards the index and checked flag.
                        override fun onItemClick(position: Int, isCheck: Boolean) {
                            pos = position
                            mTopItemClickListener?.onItemClick(position, isCheck)
                        }
                    }
                )
                holder.itemView.findViewById<TextView>(R.id.tvSearch).setOnClickListener {
                    mGoToSearchActivityClickListener?.onToSearchClick()
                }

                holder.itemView.findViewById<TextView>(R.id.tvFilter).setOnClickListener {
                    mToFiltersClickListener?.onToFiltersClick()
                }
                holder.itemView.findViewById<ImageView>(R.id.ivRiskBandQuestion)
                    .setOnClickListener {
                        // The tapped ImageView itself is passed to the listener.
                        mRiskBandQuestionClickListener?.onClick(
                            holder.itemView.findViewById<ImageView>(
                                R.id.ivRiskBandQuestion
                            )
                        )
                    }
                holder.itemView.findViewById<ImageView>(R.id.ivRiskBandBottomQuestion)
                    .setOnClickListener {
                        mRiskBandBottomQuestionClickListener?.onClick(
                            holder.itemView.findViewById<ImageView>(
                                R.id.ivRiskBandBottomQuestion
                            )
                        )
                    }
                holder.itemView.findViewById<TextView>(R.id.tvTopLearnMore).setOnClickListener {
                    mLearnMoreClickListener?.onLearnMoreClick()
                }
                // Label = data.data[0].desc[selectTimePeriod].desc. The !! throws
                // NullPointerException if data.data or that desc list is null, and get(0) needs
                // data.data to hold at least four groups, since indices 1 to 3 are read below.
                holder.itemView.findViewById<TextView>(R.id.tvTimePeriodCount).text =
                    data.data?.get(0)?.desc!![selectTimePeriod].desc
                holder.itemView.findViewById<TextView>(R.id.tvTimePeriodCount).setOnClickListener {
                    // The argument 0 to 3 names the filter group, matching the data.data index
                    // whose label this view shows.
                    mSelectClickListener?.onSelectClick(0)
                }
                holder.itemView.findViewById<TextView>(R.id.tvTopReturnCount).text =
                    data.data?.get(1)?.desc!![selectReturn].desc
                holder.itemView.findViewById<TextView>(R.id.tvTopReturnCount).setOnClickListener {
                    mSelectClickListener?.onSelectClick(1)
                }
                holder.itemView.findViewById<TextView>(R.id.tvRiskBandCount).text =
                    data.data?.get(2)?.desc!![selectRiskBand].desc
                holder.itemView.findViewById<TextView>(R.id.tvRiskBandCount).setOnClickListener {
                    mSelectClickListener?.onSelectClick(2)
                }
                holder.itemView.findViewById<TextView>(R.id.tvWinningCount).text =
                    data.data?.get(3)?.desc!![selectWinning].desc
                holder.itemView.findViewById<TextView>(R.id.tvWinningCount).setOnClickListener {
                    mSelectClickListener?.onSelectClick(3)
                }
            }

            // No-data and third layouts carry no bound content.
            2, 3 -> {
            }

            else -> {
                // A null or failing URL leaves the launcher icon that Glide shows as placeholder.
                Glide.with(mContext).load(communityFilterBean?.profilePictureUrl)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.itemView.findViewById<ShapeableImageView>(R.id.civCommunityHeader))
                holder.itemView.findViewById<TextView>(R.id.tvCommunityTitle).text =
                    communityFilterBean?.signalName
                holder.itemView.findViewById<TextView>(R.id.tvRiskCount).text = when (selectTimePeriod) {
                    0 -> {
                        "${DataUtil.format(communityFilterBean?.monthlyReturnRate?.times(100) ?: 0.0, 2, false)}%"
                    }

                    1 -> {
                        "${DataUtil.format(communityFilterBean?.quarterReturnRate?.times(100) ?: 0.0, 2, false)}%"
                    }

                    2 -> {
                        "${DataUtil.format(communityFilterBean?.halfYearReturnRate?.times(100) ?: 0.0, 2, false)}%"
                    }

                    else -> {
                        "${DataUtil.format(communityFilterBean?.returnRate?.toDouble()?.times(100) ?: 0.0, 2, false)}%"
                    }
                }
                // riskBand 1 to 10 picks the theme drawable of the same number, and null or any
                // other value falls back to riskBand1. The drawable comes from a theme attribute,
                // so it follows the current theme.
                when (communityFilterBean?.riskBand) {
                    1 -> holder.itemView.findViewById<ImageView>(R.id.ivLevel)
                        .setImageResource(
                            AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.riskBand1)
                        )

                    2 -> holder.itemView.findViewById<ImageView>(R.id.ivLevel)
                        .setImageResource(
                            AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.riskBand2)
                        )

                    3 -> holder.itemView.findViewById<ImageView>(R.id.ivLevel)
                        .setImageResource(
                            AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.riskBand3)
                        )

                    4 -> holder.itemView.findViewById<ImageView>(R.id.ivLevel)
                        .setImageResource(
                            AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.riskBand4)
                        )

                    5 -> holder.itemView.findViewById<ImageView>(R.id.ivLevel)
                        .setImageResource(
                            AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.riskBand5)
                        )

                    6 -> holder.itemView.findViewById<ImageView>(R.id.ivLevel)
                        .setImageResource(
                            AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.riskBand6)
                        )

                    7 -> holder.itemView.findViewById<ImageView>(R.id.ivLevel)
                        .setImageResource(
                            AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.riskBand7)
                        )

                    8 -> holder.itemView.findViewById<ImageView>(R.id.ivLevel)
                        .setImageResource(
                            AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.riskBand8)
                        )

                    9 -> holder.itemView.findViewById<ImageView>(R.id.ivLevel)
                        .setImageResource(
                            AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.riskBand9)
                        )

                    10 -> holder.itemView.findViewById<ImageView>(R.id.ivLevel)
                        .setImageResource(
                            AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.riskBand10)
                        )

                    else -> holder.itemView.findViewById<ImageView>(R.id.ivLevel)
                        .setImageResource(
                            AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.riskBand1)
                        )
                }
                // The listener receives the bean itself, not the position.
                holder.itemView.findViewById<ConstraintLayout>(R.id.clItem).setOnClickListener {
                    communityFilterBean?.let { it1 ->
                        mOnItemClickListener?.onItemClick(it1)
                    }
                }
                // Rows are tinted only when the checkbox is on and the row is watched. The !!
                // throws if isWatched is null. The else branch resets the colour so a recycled
                // tinted view is not left tinted.
                if (isCheckLight && communityFilterBean?.isWatched!!) {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.clItem)
                        .setBackgroundColor(
                            AttrResourceUtil.getInstance().getColor(
                                holder.itemView.context,
                                R.attr.communityItemBackground
                            )
                        )
                } else {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.clItem)
                        .setBackgroundColor(
                            AttrResourceUtil.getInstance().getColor(
                                holder.itemView.context,
                                R.attr.colorBgMain
                            )
                        )
                }
                // Watched rows get the filled icon and a tap that reports removal; the others get
                // the outline icon and a tap that reports adding. The position passed is the one
                // from this bind and changes only when the row is rebound.
                if (communityFilterBean?.isWatched!!) {
                    holder.itemView.findViewById<ImageView>(R.id.ivLike)
                        .setOnClickListener {
                            mRemoveWatchFansClickListener?.onClick(communityFilterBean, position)
                        }
                    holder.itemView.findViewById<ImageView>(R.id.ivLike)
                        .setImageResource(
                            AttrResourceUtil.getInstance().getDrawable(
                                holder.itemView.context,
                                R.attr.iconCompleteLikePerson
                            )
                        )
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.ivLike)
                        .setOnClickListener {
                            mAddWatchFansClickListener?.onClick(communityFilterBean, position)
                        }
                    holder.itemView.findViewById<ImageView>(R.id.ivLike)
                        .setImageResource(
                            AttrResourceUtil.getInstance().getDrawable(
                                holder.itemView.context,
                                R.attr.iconLikePerson
                            )
                        )
                }
            }
        }

    }

    /**
     * Replaces the tag list and remembered position, then rebinds item 0, which builds a new tag
     * adapter over the new list and applies the scroll rule.
     */
    fun setSelectListData(data: ArrayList<SelectDataBean>, pos: Int) {
        this.pos = pos
        selectDataList = data
        notifyItemChanged(0)
    }

    /**
     * Stores the four option indices and rebinds item 0 so its labels show the new entries. Signal
     * rows are not notified here, so their rate column follows a new selectTimePeriod only when
     * they are next bound.
     */
    fun updateData(
        timePeriod: Int,
        returnSelect: Int,
        riskBandSelect: Int,
        winningSelect: Int,
        pos: Int
    ) {
        selectTimePeriod = timePeriod
        selectReturn = returnSelect
        selectRiskBand = riskBandSelect
        selectWinning = winningSelect
        notifyItemChanged(0)
    }

    /**
     * Counts every item, including those of types 1, 2 and 3.
     */
    override fun getItemCount(): Int = dataList.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class ViewHolder1(view: View) : RecyclerView.ViewHolder(view)
    class ViewHolder2(view: View) : RecyclerView.ViewHolder(view)
    class ViewHolder3(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Each setter replaces the single stored listener of its kind, and the last one set wins.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    fun setSelectClickListener(onSelectClickListener: OnSelectClickListener) {
        this.mSelectClickListener = onSelectClickListener
    }

    fun setOnGoToSearchActivityClickListener(goToSearchActivityClickListener: OnGoToSearchActivityClickListener) {
        this.mGoToSearchActivityClickListener = goToSearchActivityClickListener
    }

    fun setOnToFilterClickListener(toFiltersClickListener: OnToFiltersClickListener) {
        this.mToFiltersClickListener = toFiltersClickListener
    }

    fun setRiskBandQuestionClickListener(riskBandQuestionClickListener: OnRiskBandQuestionClickListener) {
        this.mRiskBandQuestionClickListener = riskBandQuestionClickListener
    }

    fun setRiskBandBottomQuestionClickListener(riskBandBottomQuestionClickListener: OnRiskBandBottomQuestionClickListener) {
        this.mRiskBandBottomQuestionClickListener = riskBandBottomQuestionClickListener
    }

    fun setOnLearnMoreClickListener(learnMoreClickListener: OnLearnMoreClickListener) {
        this.mLearnMoreClickListener = learnMoreClickListener
    }

    fun setAddWatchFansClickListener(addWatchFansClickListener: AddWatchFansClickListener) {
        this.mAddWatchFansClickListener = addWatchFansClickListener
    }

    fun setRemoveWatchFansClickListener(removeWatchFansClickListener: RemoveWatchFansClickListener) {
        this.mRemoveWatchFansClickListener = removeWatchFansClickListener
    }

    fun setTopItemClickListener(onItemClickListener: OnTopItemClickListener) {
        this.mTopItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(data: CommunityFilterBean)
    }

    /**
     * Receives the filter group index 0 to 3 of the tapped label.
     */
    interface OnSelectClickListener {
        fun onSelectClick(position: Int)
    }

    interface OnGoToSearchActivityClickListener {
        fun onToSearchClick()
    }

    interface OnToFiltersClickListener {
        fun onToFiltersClick()
    }

    /**
     * Both risk question listeners receive the ImageView that was tapped.
     */
    interface OnRiskBandQuestionClickListener {
        fun onClick(imageView: ImageView?)
    }

    interface OnRiskBandBottomQuestionClickListener {
        fun onClick(imageView: ImageView?)
    }

    interface OnLearnMoreClickListener {
        fun onLearnMoreClick()
    }

    /**
     * Called for a row that is not watched, with its bean and bind-time position.
     */
    interface AddWatchFansClickListener {
        fun onClick(mCommunityFilter: CommunityFilterBean?, position: Int)
    }

    /**
     * Called for a watched row, with its bean and bind-time position.
     */
    interface RemoveWatchFansClickListener {
        fun onClick(mCommunityFilter: CommunityFilterBean?, position: Int)
    }

    /**
     * Receives the tag index and checked flag from the tag adapter, after pos has been updated.
     */
    interface OnTopItemClickListener {
        fun onItemClick(position: Int, isCheck: Boolean)
    }
}
