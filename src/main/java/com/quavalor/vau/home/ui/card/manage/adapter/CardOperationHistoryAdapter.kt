/*
 * Shows a card's operation history in a RecyclerView, with DiffUtil matching entries by id and
 * comparing them by equality when a new list is submitted. Each row maps the numeric operation
 * type to a title string and a themed icon. The icon resource ids are resolved from theme
 * attributes through the adapter's context on first use. Row taps go to an optional listener set
 * through setOnItemClickListener, which receives the position and the item.
 */
package com.quavalor.vau.home.ui.card.manage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.business.card.bean.CardOperationHistoryItemBean
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.wallet.databinding.ItemCardOperationHistoryLayoutBinding
import com.quavalor.vau.language.R.string
import unnamed.TimeUtils
import unnamed.resolveAttrResId

class CardOperationHistoryAdapter(
    private var context: Context
) : ListAdapter<CardOperationHistoryItemBean, CardOperationHistoryAdapter.ViewHolder>(DiffCallback()) {

    /**
     * Null until setOnItemClickListener is called; taps do nothing while it is null.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Each id is resolved from the theme the first time a row needs it and is then reused for
     * every later row.
     */
    private val imgCardOperationFreezeIcon by lazy { context.resolveAttrResId(attr.imgCardOperationFreezeIcon) }
    private val imgCardOperationUnFreezeIcon by lazy { context.resolveAttrResId(attr.imgCardOperationUnFreezeIcon) }
    private val imgCardOperationApplyIcon by lazy { context.resolveAttrResId(attr.imgCardOperationApplyIcon) }
    private val imgCardOperationUnsubscribeIcon by lazy { context.resolveAttrResId(attr.imgCardOperationUnsubscribeIcon) }
    private val imgCardOperationUpgradeIcon by lazy { context.resolveAttrResId(attr.imgCardOperationUpgradeIcon) }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemCardOperationHistoryLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(getItem(position))
        // The handler captures the position at bind time and reads the item at that position when
        // tapped.
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(position, getItem(position))
        }
    }

    /**
     * Inner so it can read the adapter's context and cached icon ids.
     */
    inner class ViewHolder(private val binding: ItemCardOperationHistoryLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView(itemBean: CardOperationHistoryItemBean?) {
            // A null item leaves the row's views as they were.
            if (itemBean == null) {
                return
            }
            // Types 1 to 5 map to apply, freeze, unfreeze, terminate and upgrade; any other value
            // shows the apply icon and leaves the title unchanged.
            when (itemBean.operationType) {
                1 -> {
                    binding.tvOperationTitle.text = context.getString(string.apply_for_card)
                    binding.ivIcon.setImageResource(imgCardOperationApplyIcon)
                }

                2 -> {
                    binding.tvOperationTitle.text = context.getString(string.freeze_card)
                    binding.ivIcon.setImageResource(imgCardOperationFreezeIcon)
                }

                3 -> {
                    binding.tvOperationTitle.text = context.getString(string.unfreeze_card)
                    binding.ivIcon.setImageResource(imgCardOperationUnFreezeIcon)
                }

                4 -> {
                    binding.tvOperationTitle.text = context.getString(string.terminate_card)
                    binding.ivIcon.setImageResource(imgCardOperationUnsubscribeIcon)
                }

                5 -> {
                    binding.tvOperationTitle.text = context.getString(string.upgrade_card)
                    binding.ivIcon.setImageResource(imgCardOperationUpgradeIcon)
                }

                else -> {
                    binding.ivIcon.setImageResource(imgCardOperationApplyIcon)
                }
            }

            // Every row shows the success state text whatever its operation type.
            binding.tvState.text = context.getString(string.card_successful)
            binding.tvCardNum.text = context.getString(string.with_x, itemBean.cardNo)
            // A missing creation time is formatted as 0 milliseconds.
            binding.tvTime.text = TimeUtils.formatTime(itemBean.createTimeMillis ?: 0L)
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<CardOperationHistoryItemBean>() {

        override fun areItemsTheSame(
            oldItem: CardOperationHistoryItemBean,
            newItem: CardOperationHistoryItemBean
        ): Boolean {
            // Identity is by id, so an entry whose other fields change keeps its row and is
            // rebound in place when areContentsTheSame returns false.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: CardOperationHistoryItemBean,
            newItem: CardOperationHistoryItemBean
        ): Boolean {
            return oldItem == newItem
        }

    }

    /**
     * Callback for row taps, given the bound position and the item at that position.
     */
    interface OnItemClickListener {

        fun onItemClick(position: Int, itemBean: CardOperationHistoryItemBean)

    }
}
