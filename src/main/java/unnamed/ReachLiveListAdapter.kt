/*
 * Shows a list of Row items in three layouts chosen by Row.itemType: 1 is a live header card, 3 is
 * a section title, and any other value is a video item. ListAdapter diffs submitted lists with
 * DiffCallback, getItemViewType picks the layout, and onBindViewHolder fills the matching holder.
 * Clicks on header and video rows go to the single listener set through setOnItemClickListener and
 * are then reported to SensorsDataAutoTrackHelper.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.quavalor.vau.business.discover.bean.Row
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.home.R.id
import com.quavalor.vau.home.R.layout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReachLiveListAdapter(private val context: Context) :
    ListAdapter<Row, RecyclerView.ViewHolder>(
        DiffCallback()
    ) {
    /**
     * This stays null until setOnItemClickListener is called, so clicks before then are only
     * tracked.
     */
    private var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun getItemViewType(position: Int): Int {
        val rowInfoBean = getItem(position)
        // A missing row gives -1, which onCreateViewHolder maps to the video layout like any other
        // unknown type.
        return rowInfoBean?.itemType ?: -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> {
                LiveViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(layout.reach_item_live_list_header, parent, false)
                )
            }

            3 -> {
                TitleViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(layout.reach_item_live_list_title, parent, false)
                )
            }

            else -> {
                VideoViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(layout.reach_item_live_list_item, parent, false)
                )
            }
        }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below rely on row.itemType being the same value getItemViewType returned for
        // this position, so that each holder matches its layout.
        val row = getItem(position) ?: return
        when (row.itemType) {
            1 -> {
                val liveHolder = holder as LiveViewHolder
                liveHolder.nameView?.text = row.ivestreamTitle.toString()
                liveHolder.contentView?.text = row.introduction.toString()
                // A liveStatus of 1 shows the hot count block and draws the date in
                // contentTertiary; any other status hides the block and uses brandContent.
                if (row.liveStatus == 1) {
                    liveHolder.hotCountLayout.visibility = View.VISIBLE
                    liveHolder.dateView?.setTextColor(
                        ColorResolver.resolveColor(context, com.torrovo.ui.R.attr.contentTertiary)
                    )
                } else {
                    liveHolder.hotCountLayout.visibility = View.GONE
                    liveHolder.dateView?.setTextColor(
                        ColorResolver.resolveColor(context, com.torrovo.ui.R.attr.brandContent)
                    )
                }
                liveHolder.dateView?.text = "${row.planStartTime}"
                liveHolder.imageView?.apply {
                    // The large placeholder drawable is shown both while loading and on error, and
                    // it is resolved from the theme attribute through the adapter's context.
                    val options = ImageOptions()
                        .placeholder(ColorResolver.resolveDrawable(this@ReachLiveListAdapter.context, attr.imgPlaceholderLg))
                        .error(ColorResolver.resolveDrawable(this@ReachLiveListAdapter.context, attr.imgPlaceholderLg))
                    ImageLoader2.load(
                        context,
                        row.coverPicture,
                        liveHolder.imageView,
                        options
                    )
                }
                liveHolder.itemView.setOnClickListener {
                    // The listener receives the position captured when this row was bound, not one
                    // looked up at click time.
                    itemClickListener?.onItemClick(position)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

            3 -> {
                val titleHolder = holder as TitleViewHolder
                // A null titleType shows an empty title.
                titleHolder.titleView.text = row.titleType ?: ""
            }

            else -> {
                val holder = holder as VideoViewHolder
                holder.imageView.apply {
                    // Video rows use the small placeholder for both loading and error.
                    val options = ImageOptions()
                        .placeholder(ColorResolver.resolveDrawable(this@ReachLiveListAdapter.context, attr.imgPlaceholderSm))
                        .error(ColorResolver.resolveDrawable(this@ReachLiveListAdapter.context, attr.imgPlaceholderSm))
                    ImageLoader2.load(
                        context,
                        row.coverPicture,
                        holder.imageView,
                        options
                    )
                }
                holder.titleView.text = row.ivestreamTitle.toString()
                holder.dateView.text = row.planStartTime.toString()
                when (row.liveStatus) {
                    2 -> {
                        holder.lengthView.visibility = View.GONE
                        holder.lengthView.text = row.strTimeLength
                    }

                    else -> {
                        holder.lengthView.visibility = View.GONE
                    }
                }
                // virtualCount is shown as given, with no formatting.
                holder.viewsView.text = row.virtualCount.toString()
                holder.itemView.setOnClickListener {
                    itemClickListener?.onItemClick(position)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }


    /**
     * The views are looked up once at construction, so reach_item_live_list_header must contain
     * every id used here.
     */
    class LiveViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(id.tvLiveName)
        val contentView: TextView = view.findViewById(id.tvLiveContent)
        val dateView: TextView = view.findViewById(id.tvLiveDate)
        val hotCountView: TextView = view.findViewById(id.tvHotCount)
        val imageView: ImageView = view.findViewById(id.ivHeader)
        val hotCountLayout: ConstraintLayout = view.findViewById(id.cl_hot_count)
    }

    /**
     * Holds the single TextView of the section title row.
     */
    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(id.tvUpcoming)
    }


    /**
     * The views are looked up from reach_item_live_list_item, which must contain all six ids.
     */
    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ShapeableImageView = view.findViewById(id.mImageView)
        val titleView: TextView = view.findViewById(id.tvTitle)
        val infoView: TextView = view.findViewById(id.tvInfo)
        val dateView: TextView = view.findViewById(id.tvHistoryDate)
        val lengthView: TextView = view.findViewById(id.tvVideoLength)
        val viewsView: TextView = view.findViewById(id.tvViews)
    }

    /**
     * Rows with the same id count as one item that moved or changed, and full equals decides
     * whether that item must be rebound.
     */
    class DiffCallback : DiffUtil.ItemCallback<Row>() {
        override fun areItemsTheSame(oldItem: Row, newItem: Row): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Row, newItem: Row): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Each call replaces any earlier listener, so only one is held at a time.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }
}
