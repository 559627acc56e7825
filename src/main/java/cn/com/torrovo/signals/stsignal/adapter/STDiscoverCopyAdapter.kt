/*
 * Feeds a RecyclerView of copy-trading signal cards that may also hold a footer row, with each
 * item's itemType choosing the layout. Type 1 rows only report taps to the learn-more listener.
 * Other rows show an avatar, name, quarterly return, copier count, comma-split product tags in a
 * nested STDiscoverTagAdapter, and a line chart of at most the last five monthly return points.
 * Both listeners are set after construction, and until then taps do nothing. Each bind rebuilds
 * the tag adapter and chart data from dataList.
 */
package cn.com.torrovo.signals.stSignal.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.signals.stSignal.bean.RandomHighestPositiveReturnRateSignalX
import cn.com.torrovo.signals.stSignal.model.TimePoint

import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.imageview.ShapeableImageView

class STDiscoverCopyAdapter(var mContext: Context, var dataList: MutableList<RandomHighestPositiveReturnRateSignalX>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the bound position when a card or its chart is tapped; while null, those taps are
     * ignored.
     */
    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Called with no arguments when a type 1 row's clHorizonLast area is tapped; while null, the
     * tap does nothing.
     */
    private var mTopLearnMoreClickListener: TopLearnMoreClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only viewType 1 gets the bottom layout; every other value, including the -1 from
        // getItemViewType, gets the card layout in ViewHolder1.
        return if (viewType == 1) {
            ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_signal_discover_copy_trade_bottom, parent, false))
        } else {
            ViewHolder1(LayoutInflater.from(mContext).inflate(R.layout.fragment_signal_discover_copy_trade, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside dataList yields -1 instead of throwing, and onCreateViewHolder treats
        // that as a card.
        return dataList.getOrNull(position)?.itemType ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the same itemType that getItemViewType reported, so each branch binds the
        // layout that onCreateViewHolder inflated for it.
        if (dataList[position].itemType == 1) {
            holder.itemView.findViewById<ConstraintLayout>(R.id.clHorizonLast).setOnClickListener {
                mTopLearnMoreClickListener?.onClick()
            }
        } else {
            Glide.with(mContext)
                    .load(dataList[position].profilePictureUrl)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.itemView.findViewById<ShapeableImageView>(R.id.topHeader))
            holder.itemView.findViewById<TextView>(R.id.tvName).text = dataList[position].signalName
            // The rate is multiplied by 100 before formatting to two digits, so a
            // quarterReturnRate of 0.1234 is passed as 12.34, and a percent sign is appended.
            holder.itemView.findViewById<TextView>(R.id.tvReturnCount).text = DataUtil.format(dataList[position].quarterReturnRate*100, 2, false) + "%"
            holder.itemView.findViewById<TextView>(R.id.tvCopiesCount).text = dataList[position].copiers.toString()

            // A new horizontal flexbox manager and tag adapter are attached on every bind, so a
            // recycled holder does not keep the previous row's tags.
            val manager = FlexboxLayoutManager(mContext)
            manager.flexDirection = RecyclerView.HORIZONTAL
            holder.itemView.findViewById<RecyclerView>(R.id.rvTag).layoutManager = manager
            var tagList = mutableListOf<String>()
            // A null or empty string leaves tagList empty; otherwise each comma-separated piece
            // becomes one tag as it stands, so "A,B,C" gives three tags and any spaces around the
            // commas are kept.
            if (dataList[position].top3FrequentTradeProducts != null && dataList[position].top3FrequentTradeProducts!!.length > 0) {
                val tags = dataList[position].top3FrequentTradeProducts!!.split(",")
                for (tag in tags) {
                    tagList.add(tag)
                }
            }
            var tagAdapter = STDiscoverTagAdapter(mContext,tagList)
            holder.itemView.findViewById<RecyclerView>(R.id.rvTag).adapter = tagAdapter

            // position is captured at bind time and passed to the listener unchanged.
            holder.itemView.findViewById<ConstraintLayout>(R.id.clHorizonView).setOnClickListener {
                mOnItemClickListener?.onItemClick(position)
            }

            // 副本收益图
            var chart = holder.itemView.findViewById<LineChart>(R.id.chart)
            val disc = Description()
            disc.text = ""
            disc.textColor = Color.RED
            disc.textSize = 20f
            chart.setDescription(disc)
            chart.setNoDataText("")
            chart.setNoDataTextColor(Color.BLUE)
            chart.setDrawGridBackground(false)
            chart.setHighlightPerDragEnabled(true)
            chart.setDrawBorders(false)
            chart.setScaleEnabled(false)
            // Taps on the chart report the same position as taps on the card.
            chart.setOnClickListener {
                mOnItemClickListener?.onItemClick(position)
            }
            chart.setVisibleXRangeMaximum(30f)

            val l = chart.legend
            l.form = Legend.LegendForm.NONE
            // The legend form and all axes are turned off, so only the line itself is drawn.
            chart.xAxis.isEnabled = false
            // 去网格线
            chart.xAxis.setDrawGridLines(false)
            chart.axisRight.isEnabled = false
            chart.axisLeft.isEnabled = false
            val leftAxis = chart.axisLeft
            leftAxis.textColor = Color.WHITE
            // only the last five monthly points are drawn
            var dataArray = mutableListOf<TimePoint>()
            // With 8 monthly points, subList(3, 8) keeps indices 3 to 7; with fewer than 5, the
            // whole list is copied.
            dataArray.addAll(if(dataList[position].  monthlyReturnRateChart.size < 5) dataList[position]. monthlyReturnRateChart else dataList[position]. monthlyReturnRateChart.subList(dataList[position]. monthlyReturnRateChart.size - 5, dataList[position]. monthlyReturnRateChart.size))

            val dataValues = mutableListOf<Entry>()
            // X values are each point's index in dataArray, starting at 0, so the points are
            // evenly spaced; only value is read from each TimePoint.
            var count = 0
            for (dataValue in dataArray){
                dataValues.add(Entry(count.toFloat(),dataValue.value.toFloat()))
                count++
            }


            val dataSet = LineDataSet(dataValues, "")
            // The sign of quarterReturnRate, not of the charted points, picks one color for the
            // line, its circles and the return text; zero counts as non-negative.
            if (dataList[position].quarterReturnRate < 0) {
                dataSet.setCircleColor(mContext.resources.getColor(R.color.ce35728))
                dataSet.color = mContext.resources.getColor(R.color.ce35728)
                holder.itemView.findViewById<TextView>(R.id.tvReturnCount).setTextColor(mContext.resources.getColor(R.color.ce35728))
            } else {
                dataSet.setCircleColor(mContext.resources.getColor(R.color.ccc00c79c))
                dataSet.color = mContext.resources.getColor(R.color.ccc00c79c)
                holder.itemView.findViewById<TextView>(R.id.tvReturnCount).setTextColor(mContext.resources.getColor(R.color.ccc00c79c))
            }

            // A zero text size hides the per-point value labels, and turning highlighting off
            // keeps taps from marking points.
            dataSet.valueTextSize = 0f
            dataSet.setHighlightEnabled(false)
            val lineDataSets = mutableListOf<LineDataSet>()
            lineDataSets.add(dataSet)
            val lineData = LineData(lineDataSets as List<ILineDataSet>?)
            chart.data = lineData
            // invalidate makes the chart redraw with the data just assigned.
            chart.invalidate()
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setOnTopLearnMoreClickListener(onTopLearnMoreClickListener: TopLearnMoreClickListener) {
        this.mTopLearnMoreClickListener = onTopLearnMoreClickListener
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    /**
     * Both holders are empty; bindings look up views through itemView on every call.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    class ViewHolder1(view: View) : RecyclerView.ViewHolder(view) {
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    interface TopLearnMoreClickListener {
        fun onClick()
    }
}
