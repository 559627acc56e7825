/*
 * Placeholder fragment for an empty group: it inflates its binding and sets up nothing in
 * initView.
 */
package com.quavalor.vau.trade.fragment.market

import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.trade.databinding.FragmentGroupEmptyBinding

/**
 * 分组空页
 */
class GroupEmptyFragment : BaseMvvmBindingFragment<FragmentGroupEmptyBinding>() {

	override fun initView() {

	}
}
