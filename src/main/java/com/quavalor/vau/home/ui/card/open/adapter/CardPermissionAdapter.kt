/*
 * Binds a mixed list of card permission beans to four row layouts, choosing the layout from each
 * bean's type. setData swaps in the level and list and then rebinds everything. onCreateViewHolder
 * maps the view type to a holder, and each holder's bindView reads its bean back from dataList by
 * position and casts it to the class it expects.
 */
package com.quavalor.vau.home.ui.card.open.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.business.card.bean.BaseOpenCardPermissionBean
import com.quavalor.vau.business.card.bean.CardPaymentDiamondFullBean
import com.quavalor.vau.business.card.bean.CardPaymentFullBean
import com.quavalor.vau.business.card.bean.CardPermissionBean
import com.quavalor.vau.business.card.bean.CardThresholdPermissionFullBean
import com.quavalor.vau.home.databinding.ItemOpenCardPaymentDiamondPermissionFullLayoutBinding
import com.quavalor.vau.home.databinding.ItemOpenCardPaymentPermissionFullLayoutBinding
import com.quavalor.vau.home.databinding.ItemOpenCardPermissionLayoutBinding
import com.quavalor.vau.home.databinding.ItemOpenCardThresholdPermissionFullLayoutBinding
import com.quavalor.vau.language.R
import unnamed.ViewClickUtils

class CardPermissionAdapter(private val context: Context) : RecyclerView.Adapter<CardPermissionAdapter.ItemHolder>() {

    /**
     * Replaced on each setData call together with the list.
     */
    private var cardLevel: String = ""
    /**
     * Owned by the adapter and only replaced through setData, so the adapter's notify calls stay
     * in step with its contents.
     */
    private val dataList: MutableList<BaseOpenCardPermissionBean> = mutableListOf()
    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside the list gives 0, which onCreateViewHolder treats like any other
        // unknown type.
        return dataList.getOrNull(position)?.type ?: 0
    }

    fun setData(data: Pair<String, List<BaseOpenCardPermissionBean>?>) {
        cardLevel = data.first
        dataList.clear()
        // A null list leaves the adapter empty rather than keeping old rows.
        data.second?.run {
            dataList.addAll(this)
        }
        // A full refresh, because the whole list is replaced.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bindView(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // Types 1, 2 and 4 have their own layouts; every other value, including 0, gets the
        // payment full layout.
        when (viewType) {
            1 -> return PermissionItemHolder(ItemOpenCardPermissionLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            2 -> return PermissionThresholdFullItemHolder(ItemOpenCardThresholdPermissionFullLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            4 -> return PermissionPaymentDiamondFullItemHolder(ItemOpenCardPaymentDiamondPermissionFullLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            else ->return PermissionPaymentFullItemHolder(ItemOpenCardPaymentPermissionFullLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Base for all four holders, so onBindViewHolder can call bindView without knowing the row
     * kind.
     */
    abstract class ItemHolder(root : View) : RecyclerView.ViewHolder(root) {
        abstract fun bindView(position: Int)
    }

    inner class PermissionItemHolder(
            private val binding: ItemOpenCardPermissionLayoutBinding
    ) : ItemHolder(binding.root) {

        override fun bindView(position: Int) {
            // If the bean at this position is not a CardPermissionBean, bind returns early and the
            // views keep whatever they showed before.
            val bean = dataList.getOrNull(position) as? CardPermissionBean ?: return
            binding.tvPermissionTitle.setText(bean.permissionTitle)
            binding.tvPermissionDesc.setText(bean.permissionDesc)
            // permissionIcon is used as a drawable resource id.
            binding.ivPermissionIcon.setImageResource(bean.permissionIcon)
        }
    }


    inner class PermissionThresholdFullItemHolder(
            private val binding: ItemOpenCardThresholdPermissionFullLayoutBinding
    ) : ItemHolder(binding.root) {

        override fun bindView(position: Int) {
            // Each holder casts to its own bean class, so a type value must match the bean class
            // it is paired with.
            val bean = dataList.getOrNull(position) as? CardThresholdPermissionFullBean ?: return
            ViewClickUtils.setViewText(binding.tvItemTitle, bean.title)
            ViewClickUtils.setViewText(binding.tvPoiTitle, bean.poiTitle)
            ViewClickUtils.setViewText(binding.tvPoiDesc, bean.poiDesc)
            ViewClickUtils.setViewText(binding.tvPoaTitle, bean.poaTitle)
            ViewClickUtils.setViewText(binding.tvPoaDesc, bean.poaDesc)
        }
    }


    inner class PermissionPaymentFullItemHolder(
            private val binding: ItemOpenCardPaymentPermissionFullLayoutBinding
    ) : ItemHolder(binding.root) {

        override fun bindView(position: Int) {
            val bean = dataList.getOrNull(position) as? CardPaymentFullBean ?: return
            ViewClickUtils.setViewText(binding.tvPaymentLimitTitle, bean.title)
            ViewClickUtils.setViewText(binding.tvPaymentLimitAmount, bean.paymentAmount)
            ViewClickUtils.setViewText(binding.tvPaymentLimitCurrency, bean.paymentCurrency)
            ViewClickUtils.setViewText(binding.tvPaymentLimitDesc, bean.paymentDesc)
        }
    }

    inner class PermissionPaymentDiamondFullItemHolder(
            private val binding: ItemOpenCardPaymentDiamondPermissionFullLayoutBinding
    ) : ItemHolder(binding.root) {

        override fun bindView(position: Int) {
            val bean = dataList.getOrNull(position) as? CardPaymentDiamondFullBean ?: return
            //支付限额
            val textSpanValue= SpannableString(bean.paymentLimitAmt)
            // Only the part from the first space to the end is drawn at 20 dip; for "10,000 USD"
            // the space is at index 6, so the span covers indices 6 to 10.
            bean.paymentLimitAmt.indexOf(" ").let {
                if (it != -1) textSpanValue.setSpan(AbsoluteSizeSpan(20, true), it, bean.paymentLimitAmt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.tvLimitAmount.text = textSpanValue
            // Runs after layout so lineCount is real; if the amount wraps, the whole string is set
            // to 20 dip. The runnable keeps the bean from this bind.
            binding.tvLimitAmount.post {
                if (binding.tvLimitAmount.lineCount > 1) {
                    val textSpan = SpannableString(bean.paymentLimitAmt)
                    textSpan.setSpan(AbsoluteSizeSpan(20, true), 0, bean.paymentLimitAmt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.tvLimitAmount.text = textSpan
                }
            }

            //最大单笔额度
            binding.tvLimitMaxAmount.text = context.getString(R.string.single_maximum_x, bean.maximum)

            //默认进度
            binding.gradientArcProgressView.setProgress(bean.progress, 1.0f)
        }
    }
}
