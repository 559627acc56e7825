/*
 * Shows the account's restriction scenarios as cards, with skeleton placeholders until the first
 * result arrives and an empty-state view when there are none. initView sets the empty-state text,
 * attaches the list and shows the skeletons. onResume asks the view model to reload every time.
 * The observer registered in onInitDataFinished passes each published list to updateScenarios,
 * which hides the skeletons, converts each EddBlockScenarioType into a RestrictionScenario and
 * switches between the list and the empty view.
 */
package com.quavalor.vau.user.src.edd.resolution

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.torrovo.skeleton.SkeletonView
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.business.edd.bean.EddBlockScenarioType
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.FragmentEddRestrictionManagementBinding
import unnamed.DateUtils
import unnamed.RestrictionAdapter
import unnamed.RestrictionScenario
import unnamed.RestrictionStatus

/**
 * 受限管理列表页
 */
class RestrictionManagementFragment : BaseMvvmFragment<FragmentEddRestrictionManagementBinding, RestrictionManagementViewModel>() {

    /**
     * Created lazily on first use in initView, so one adapter instance serves this fragment for
     * its whole life.
     */
    private val adapter: RestrictionAdapter by lazy { createAdapter() }

    companion object {
        /**
         * 创建受限管理列表的适配器。
         */
        private fun createAdapter(): RestrictionAdapter {
            return RestrictionAdapter()
        }

        /**
         * 根据接口返回的场景类型列表刷新界面。
         *
         * 这里需要同时做两件事：
         * 1. 把接口列表转换成状态卡片用的数据模型。
         * 2. 根据列表是否为空，切换 RecyclerView 和空状态的显示。
         */
        private fun RestrictionManagementFragment.updateScenarios(list: List<EddBlockScenarioType>) {
            // Skeletons are hidden on every emission, empty lists included, so the view model's
            // failure paths, which publish an empty list, also end the loading state.
            hideSkeletons()
            val scenarios = list.map { it.toRestrictionItem() }
            adapter.setItems(scenarios)
            // Exactly one of the list and the empty view is visible. With three scenarios the list
            // shows, and with zero the empty view shows.
            binding.rvRestrictions.visibility = if (scenarios.isNotEmpty()) View.VISIBLE else View.GONE
            binding.emptyView.visibility = if (scenarios.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and a
        // recreated view registers a new one.
        viewModel.scenarioList.observe(viewLifecycleOwner) { list ->
            updateScenarios(list)
        }
    }

    override fun initView() {
        binding.emptyView.setTitle(getString(R.string.no_records_2))
        binding.emptyView.setMessage(getString(R.string.excellent_there_your_account_2))

        binding.rvRestrictions.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRestrictions.adapter = adapter

        // Skeletons are shown only here, so later reloads from onResume keep the current cards on
        // screen until new data replaces them.
        showSkeletons()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first one, so returning from another screen
        // refreshes the cards.
        viewModel.loadScenarioList()
    }

    /**
     * 显示骨架图，等待场景列表接口返回数据。
     */
    private fun showSkeletons() {
        binding.skeletonContainer.visibility = View.VISIBLE
        getSkeletonViews().forEach { it.showSkeleton() }
    }

    /**
     * 隐藏骨架图。
     */
    private fun hideSkeletons() {
        getSkeletonViews().forEach { it.hideSkeleton() }
        binding.skeletonContainer.visibility = View.GONE
    }

    /**
     * 骨架占位控件列表，统一显示和隐藏。
     */
    private fun getSkeletonViews(): List<SkeletonView> {
        return listOf(binding.skeletonFirst, binding.skeletonSecond, binding.skeletonThird)
    }

    /**
     * 将接口返回的原始场景类型对象转换成受限卡片负责渲染的数据模型。
     *
     * 这部分做的是"翻译"：
     * - 接口返回的是适合网络传输的数据结构
     * - 页面更关心的是：标题、时间、说明、状态
     *
     * isNeedAction=true → ACTION_REQUIRED，并以受限结束时间作为上传期限
     * 否则 → UNDER_RESTRICTION，不设上传期限
     */
    private fun EddBlockScenarioType.toRestrictionItem(): RestrictionScenario {
        // A null isNeedAction counts as false, so a missing flag gives an under-restriction card
        // with no deadline.
        val needAction = isNeedAction == true
        return RestrictionScenario(
            title = scenarioTypeName.orEmpty(),
            duration = buildString {
                // With both timestamps null the text is the label, the full-width colon and " - "
                // with nothing on either side.
                append(getString(R.string.block_duration))
                append("：")
                append(blockStartTime.formatTime())
                append(" - ")
                append(blockEndTime.formatTime())
            },
            description = blockInstruction.orEmpty(),
            uploadDeadline = if (needAction) {
                // The raw end timestamp is passed unformatted and becomes the upload deadline.
                blockEndTime
            } else {
                null
            },
            status = if (needAction) {
                RestrictionStatus.ACTION_REQUIRED
            } else {
                RestrictionStatus.UNDER_RESTRICTION
            }
        )
    }

    /**
     * 将时间戳转换为受限时间展示文本（yyyy-MM-dd HH:mm:ss）。
     *
     * null 时返回空字符串。
     */
    private fun Long?.formatTime(): String {
        // The safe call skips DateUtils for null, and orEmpty turns the resulting null into an
        // empty string.
        return this?.let { DateUtils.formatSafe(it, "yyyy-MM-dd HH:mm:ss") }.orEmpty()
    }
}
