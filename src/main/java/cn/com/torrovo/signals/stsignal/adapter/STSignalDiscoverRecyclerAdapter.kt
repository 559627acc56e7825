/*
 * Builds a list with three row kinds chosen by each item's itemType. Type 1 is a top block that
 * holds a horizontal list of traders. Type 2 is a middle block with a "view more" link. Any other
 * value gives a bottom block with a horizontal image strip and a title picked by adapter position.
 * Clicks on the inner adapters and on the views are passed on to listeners that the host sets
 * through the setters; a listener that is never set makes its click do nothing. Each bind builds
 * new inner adapters and layout managers and stores them in shared fields, so those fields always
 * hold the ones from the most recent bind.
 */
package cn.com.torrovo.signals.stSignal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.view.system.HorizonPagerRecycleView
import cn.com.torrovo.signals.stSignal.bean.DiscoverData
import cn.com.torrovo.signals.stSignal.bean.RandomHighestPositiveReturnRateSignalX

//发现
class STSignalDiscoverRecyclerAdapter(
    var mContext: Context,
    var dataList: List<DiscoverData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every listener below starts null and is invoked with ?., so a click before its setter runs
     * is ignored.
     */
    private var mOnItemClickListener: OnItemClickListener? = null
    private var mTopLearnMoreClickListener: TopLearnMoreClickListener? = null
    private var mViewMoreClickListener: ViewMoreClickListener? = null
    private var mHorizonLastListener: HorizonLastItemListener? = null
    private var mHorizonItemListener: HorizonItemListener? = null
    /**
     * Overwritten by every type-1 bind; the bottom branch uses its own local manager of the same
     * name instead.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Reassigned on each type-1 bind, so it refers to the trader adapter of the last top row
     * bound.
     */
    private lateinit var copyAdapter:STDiscoverCopyAdapter
    /**
     * Reassigned on each bottom-row bind, holding the image adapter of the last bottom row bound.
     */
    private lateinit var mAdapter:STDiscoverImageAdapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                //顶部模块
                val itemLayout =
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.fragment_signal_discover_first, parent, false)
                ViewHolder(itemLayout)
            }
            2 -> {
                //中间模块
                val itemLayout =
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.fragment_signal_discover_second, parent, false)
                ViewHolder1(itemLayout)
            }
            else -> {
                //底部模块
                val itemLayout =
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.fragment_signal_discover_third, parent, false)
                // Any viewType other than 1 or 2, including the -1 from getItemViewType, gets the
                // bottom layout.
                ViewHolder2(itemLayout)
            }
        }
    }

    /**
     * An out-of-range position yields -1 instead of throwing, which onCreateViewHolder maps to the
     * bottom layout.
     */
    override fun getItemViewType(position: Int) = dataList.getOrNull(position)?.itemType ?: -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataBean = dataList.getOrNull(position)
        when (dataBean?.itemType) {
            1 -> {

                val viewHolder = holder as ViewHolder
                viewHolder.apply {
                    // Requires randomHighest of this item; a fresh adapter is built and attached
                    // on every bind, replacing the previous one.
                    copyAdapter = STDiscoverCopyAdapter(
                        mContext,
                        dataBean!!.randomHighest
                    )

                    linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false)

                    itemView.findViewById<HorizonPagerRecycleView>(R.id.horizonRecyclerview).apply {
                        layoutManager = linearLayoutManager
                    }
                    itemView.findViewById<HorizonPagerRecycleView>(R.id.horizonRecyclerview).apply {
                        adapter = copyAdapter
                    }

                    //点击 查看更多
                    itemView.findViewById<TextView>(R.id.tvTopLearnMore).setOnClickListener {
                        mTopLearnMoreClickListener?.onClick()
                    }
                    //最后一个过度页的点击事件
                    copyAdapter.setOnTopLearnMoreClickListener(object :
                        STDiscoverCopyAdapter.TopLearnMoreClickListener {
                        override fun onClick() {
                            mHorizonLastListener?.onItemClick()
                        }
                    })
                    //主页copytrader的点击事件
                    copyAdapter.setOnItemClickListener(object :
                        STDiscoverCopyAdapter.OnItemClickListener {
                        override fun onItemClick(position: Int) {
                            // Looks up the trader by the inner position in the same randomHighest
                            // list that the inner adapter was built from.
                            mHorizonItemListener?.onItemClick(dataBean!!.randomHighest[position])
                        }
                    })


                }
            }
            2 -> {
                //中间模块
                val viewHolder = holder as ViewHolder1
                //点击  ( View more )
                viewHolder.itemView.findViewById<TextView>(R.id.tvMiddleLearnMore).setOnClickListener {
                    mViewMoreClickListener?.onClick()
                }
            }

            else -> {

                val viewHolder2 = holder as ViewHolder2

                // The bottom branch requires image to be non-null; a null item or null image
                // throws here.
                mAdapter = STDiscoverImageAdapter(mContext, dataBean?.image!!)
                // The layout is reversed so the first image sits at the right end; stackFromEnd
                // stays false.
                val linearLayoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL,true)
                linearLayoutManager.stackFromEnd = false

                viewHolder2.apply {
                    itemView.findViewById<RecyclerView>(R.id.rvIcon).apply {
                        layoutManager = linearLayoutManager
                    }
                    itemView.findViewById<RecyclerView>(R.id.rvIcon).apply {
                        adapter = mAdapter
                    }
                    mAdapter.setOnItemClickListener(object :STDiscoverImageAdapter.OnItemClickListener{
                        override fun onItemClick(p: Int) {
                            // Reports this row's outer adapter position and ignores which image p
                            // was tapped, so an image tap and a row tap give the listener the same
                            // value.
                            mOnItemClickListener?.onItemClick(position)
                        }
                    })





                    // Titles depend on the adapter position, not on item data: position 2 gets
                    // high win rate and 5 gets low risk. Any other position sets neither text.
                    when (position) {
                        2 -> {
                            //高胜率
                            itemView.findViewById<TextView>(R.id.tvBottomTitle).text = mContext.getString(R.string.high_win_rate)
                            itemView.findViewById<TextView>(R.id.tvRight).text =  mContext.getString(R.string.traders_with_the_highest_winning_rate)
                        }
                        3 -> {
                            //最高年化回报
                            itemView.findViewById<TextView>(R.id.tvBottomTitle).text = mContext.getString(R.string.highest_annual_return)
                            itemView.findViewById<TextView>(R.id.tvRight).text = mContext.getString(R.string.traders_with_the_highest_return_for_the_past_months)
                        }
                        4 -> {
                            //本月之星
                            itemView.findViewById<TextView>(R.id.tvBottomTitle).text = mContext.getString(R.string.star_of_the_month)
                            itemView.findViewById<TextView>(R.id.tvRight).text = mContext.getString(R.string.top_winners_for_the_past_month)
                        }
                        5 -> {
                            //低风险稳定收益
                            itemView.findViewById<TextView>(R.id.tvBottomTitle).text = mContext.getString(R.string.low_risk_and_stable_return)
                            itemView.findViewById<TextView>(R.id.tvRight).text = mContext.getString(R.string.traders_with_low_risk_and_high_returns)
                        }
                    }
                    itemView.findViewById<ConstraintLayout>(R.id.clItem).setOnClickListener {
                        // Passes the outer adapter position captured at bind time.
                        mOnItemClickListener?.onItemClick(position)
                    }
                }
            }
        }
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Receives the outer row position from both a bottom-row tap and a tap on any of its images.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    //顶部 查看更多 的点击事件
    fun setOnTopLearnMoreClickListener(onTopLearnMoreClickListener: TopLearnMoreClickListener) {
        mTopLearnMoreClickListener = onTopLearnMoreClickListener
    }

    //中间模块 View more 的点击事件
    fun setOnViewMoreClickListener(onViewMoreClickListener: ViewMoreClickListener) {
        mViewMoreClickListener = onViewMoreClickListener
    }

    //copyTrader 列表的点击事件
    fun setOnHorizonItemListener(horizonItemListener: HorizonItemListener) {
        mHorizonItemListener = horizonItemListener
    }

    //copyTrader 列表的点击
    fun setOnHorizonLastItemListener(horizonLastItemListener: HorizonLastItemListener) {
        mHorizonLastListener = horizonLastItemListener
    }

    //顶部模块
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    //中间 viewhodler 不需要绑定数据，与底部模块布局进行区分展示
    class ViewHolder1(view: View) : RecyclerView.ViewHolder(view)

    //底部模块
    class ViewHolder2(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Gets the adapter position of a bottom row.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    interface TopLearnMoreClickListener {
        fun onClick()
    }

    interface ViewMoreClickListener {
        fun onClick()
    }

    /**
     * Fired when the trader adapter reports a tap on its end "learn more" entry.
     */
    interface HorizonLastItemListener {
        fun onItemClick()
    }

    /**
     * Gets the trader item itself rather than its index.
     */
    interface HorizonItemListener {
        fun onItemClick(data:RandomHighestPositiveReturnRateSignalX)
    }
}
