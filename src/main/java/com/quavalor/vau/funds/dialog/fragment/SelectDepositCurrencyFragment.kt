/*
 * Shows deposit currencies in a recycler view and reports a tapped row to a callback supplied by
 * the caller. newInstance puts the type into the arguments bundle and sets the callback directly
 * on the fragment. initView then wires the adapter, the click handling and 4 dp item spacing.
 * updateList replaces the rows the adapter shows.
 */
package com.quavalor.vau.funds.dialog.fragment

import android.os.Bundle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.common.databinding.CommonFragmentRecyclerViewBinding
import unnamed.DensityUtils
import unnamed.DepositCurrencyAdapter
import unnamed.SpacingItemDecoration
import kotlin.Function3
import unnamed.setItemClickListener

/**
 *     desc   : 选择充值货币
 */
class SelectDepositCurrencyFragment : BaseMvvmBindingFragment<CommonFragmentRecyclerViewBinding>() {

    /**
     * Receives the type from the arguments plus the first and second parts of the tapped item;
     * while it is null, taps do nothing.
     */
    var selectListener: Function3? = null

    private val adapter: DepositCurrencyAdapter by lazy {
        DepositCurrencyAdapter()
    }

    override fun initView() {
        // 设置适配器
        binding.mRecyclerView.adapter = adapter
        // 设置监听
        adapter.setItemClickListener { _, _, position ->
            val type = arguments?.getInt("type") ?: 1
            val item = adapter.getItem(position)
            selectListener?.invoke(type, item.first, item.second)
        }
        binding.mRecyclerView.addItemDecoration(SpacingItemDecoration(DensityUtils.dpToPx(4)))
    }

    /**
     * Hands the list to the adapter, whose items become the rows a click reports through getItem.
     */
    fun updateList(list: List<Any?>) {
        adapter.submitList(list)
        adapter.notifyDataSetChanged()
    }

    companion object {
        fun newInstance(type: Int, selectListener: Function3?): SelectDepositCurrencyFragment {
            val fragment = SelectDepositCurrencyFragment()
            val bundle = Bundle()
            // Stores the type under "type", the key that initView reads back on each click.
            bundle.putInt("type", type)
            fragment.arguments = bundle
            fragment.selectListener = selectListener
            return fragment
        }
    }
}
