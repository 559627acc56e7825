/*
 * Shows a perpetual contract's coin profile (name, icon, supply figures, issue price and time,
 * official links, description) on a pull-to-refresh page. Every trigger (first data load, product
 * loaded or updated, received events, pull-down refresh) goes through loadContractInfo, which
 * reads the current product id and asks the view model to fetch. Results arrive on
 * contractCoinIntroduceFlow and are drawn by renderBasicInfo. A separate effects stream carries
 * Finished, which hides the skeleton and stops the refresh spinner. Link clicks read the flow's
 * value at click time rather than a copy captured when rendering.
 */
package com.quavalor.vau.trade.fragment.kchart.perp

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.trade.bean.kchart.perp.KlinePerpInfoBean
import com.quavalor.vau.trade.databinding.FragmentKlineBasicInfoBinding
import com.quavalor.vau.trade.viewmodel.kchart.KlineBasicInfoViewModel
import kotlinx.coroutines.launch
import unnamed.ColorResolver
import unnamed.ImageLoader2
import unnamed.KlineEffect
import unnamed.TradeTracker
import unnamed.stringOrDefault

/**
 * K线详情基础信息 Fragment
 */
class KlineBasicInfoFragment : BaseKlinePerpInfoFragment<FragmentKlineBasicInfoBinding, KlineBasicInfoViewModel>() {

    companion object {
        fun createInstance() = KlineBasicInfoFragment()
    }

    override fun initView() {
        super.initView()
        TradeTracker.trackPerpetualKlineInfoSubPageView("BasicInfo")
        // 显示骨架屏，数据渲染后隐藏
        binding.skeletonView.showSkeleton()
    }

    override fun onViewReady() {
        // The page holds a single record, so only pull-down refresh is wired, and each refresh
        // re-runs loadContractInfo.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { loadContractInfo() }

        binding.clWhitePaper.setOnClickListener { 
            // If the bean is still null or the URL is empty, openUrl returns without navigating.
            openUrl(viewModel.contractCoinIntroduceFlow.value?.whiteBookUrl) 
        }
        binding.clOfficialWebsite.setOnClickListener { 
            openUrl(viewModel.contractCoinIntroduceFlow.value?.website) 
        }
        binding.clBlockExplorer.setOnClickListener { 
            openUrl(viewModel.contractCoinIntroduceFlow.value?.explorerUrl) 
        }
    }

    /**
     * 首次请求合约信息
     */
    override fun initData() {
        loadContractInfo()
    }

    /**
     * 订阅 ViewModel 的数据与事件
     */
    override fun onInitDataFinished() {
        super.onInitDataFinished()

        // 监听 contractCoinIntroduceFlow，有数据时渲染
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and relaunched each time
            // it returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.contractCoinIntroduceFlow.collect { bean ->
                        renderBasicInfo(bean)
                    }
                }
            }
        }

        // 监听刷新完成事件
        viewLifecycleOwner.lifecycleScope.launch {
            // This collector is not wrapped in repeatOnLifecycle, so Finished is handled for the
            // whole view lifecycle, even while stopped.
            viewModel.effects.collect { effect ->
                when (effect) {
                    KlineEffect.Finished -> {
                        binding.skeletonView.hideSkeleton()
                        binding.refreshLayout.finishRefresh()
                    }
                }
            }
        }
    }

    /**
     * Product loaded, product updated and received events all reload the same way.
     */
    override fun onProductDataLoaded() {
        loadContractInfo()
    }

    override fun onEventReceived() {
        loadContractInfo()
    }

    override fun onProductDataUpdated() {
        loadContractInfo()
    }

    /**
     * 根据当前 PerpetualProductData 获取 contractId 并请求 API
     */
    private fun loadContractInfo() {
        // Ids of zero or below become null. For example, id 1024 gives "1024", while id 0 gives
        // null and takes the empty branch below.
        val contractId = getPerpetualProductData()?.id?.takeIf { it > 0 }?.toString()

        if (contractId.isNullOrBlank()) {
            // contractId 未就绪时隐藏骨架屏并显示空状态
            binding.skeletonView.hideSkeleton()
            // Resets the page to its placeholder state. The spinner is stopped here because no
            // request is issued on this path.
            renderBasicInfo(null)
            binding.refreshLayout.finishRefresh()
            return
        }

        // The result comes back through contractCoinIntroduceFlow and the completion signal
        // through effects, both collected in onInitDataFinished.
        viewModel.requestContractCoinIntroduceContractId(contractId)
    }

    /**
     * 渲染基础信息到 UI
     *
     * 每个模块的显示/隐藏遵循规则：
     * - 数据为 null 或空字符串 → 隐藏
     * - 数据非空 → 显示
     *
     * @param bean API 返回的合约币种介绍数据
     */
    private fun renderBasicInfo(bean: KlinePerpInfoBean?) {
        // Runs on every render, including null, so the skeleton never outlives the first emission.
        binding.skeletonView.hideSkeleton()

        // A null bean hides every section and its title, leaving only "--" and the themed default
        // logo.
        if (bean == null) {
            // 数据为空时隐藏所有信息，仅显示默认代币名称与图标
            binding.tvProductSymbol.text = "--"
            binding.ivProductLogo.setImageResource(
                ColorResolver.resolveAttr(requireContext(), com.quavalor.vau.common.R.attr.imgMarketLogo)
            )
            binding.tvBaseInfoTitle.visibility = View.GONE

            binding.tvCirculatingSupplyLabel.visibility = View.GONE
            binding.tvCirculatingSupplyValue.visibility = View.GONE
            binding.tvTotalSupplyLabel.visibility = View.GONE
            binding.tvTotalSupplyValue.visibility = View.GONE
            binding.tvIssuePrice.visibility = View.GONE
            binding.tvIssuePriceValue.visibility = View.GONE
            binding.tvIssueTime.visibility = View.GONE
            binding.tvIssueTimeValue.visibility = View.GONE

            binding.tvOfficialLinksTitle.visibility = View.GONE
            binding.clWhitePaper.visibility = View.GONE
            binding.clOfficialWebsite.visibility = View.GONE
            binding.clBlockExplorer.visibility = View.GONE

            binding.tvIntroductionTitle.visibility = View.GONE
            binding.tvIntroductionBody.visibility = View.GONE
            return
        }

        // 代币名称
        binding.tvProductSymbol.text = bean.name.stringOrDefault("--")
        // The themed drawable resolved from the imgMarketLogo attribute is passed as both trailing
        // image arguments.
        val placeholder = ColorResolver.resolveAttr(requireContext(), com.quavalor.vau.common.R.attr.imgMarketLogo)
        ImageLoader2.load(context, bean.icon, binding.ivProductLogo, placeholder, placeholder)

        var hasBaseInfoVisible = false
        // Each call sits on the left of `or`, so it always runs and sets its own rows' visibility
        // even after an earlier row returned true.
        hasBaseInfoVisible = bindOptionalText(
            binding.tvCirculatingSupplyLabel,
            binding.tvCirculatingSupplyValue,
            bean.circulationAmount,
            getPerpetualProductData()?.bc
        ) or hasBaseInfoVisible
        hasBaseInfoVisible = bindOptionalText(
            binding.tvTotalSupplyLabel,
            binding.tvTotalSupplyValue,
            bean.issueAmount,
            getPerpetualProductData()?.bc
        ) or hasBaseInfoVisible
        hasBaseInfoVisible = bindOptionalText(
            binding.tvIssuePrice,
            binding.tvIssuePriceValue,
            bean.issuePrice,
            getPerpetualProductData()?.qc
        ) or hasBaseInfoVisible
        hasBaseInfoVisible = bindOptionalText(
            binding.tvIssueTime,
            binding.tvIssueTimeValue,
            bean.issueTime
        ) or hasBaseInfoVisible

        // The section title appears when at least one of the four rows was bound.
        if (hasBaseInfoVisible) {
            binding.tvBaseInfoTitle.visibility = View.VISIBLE
        } else {
            binding.tvBaseInfoTitle.visibility = View.GONE
        }

        // ========== 官网信息 ==========

        val hasWhitePaper = !bean.whiteBookUrl.isNullOrEmpty()
        val hasWebsite = !bean.website.isNullOrEmpty()
        val hasBlockExplorer = !bean.explorerUrl.isNullOrEmpty()
        binding.clWhitePaper.visibility = if (hasWhitePaper) View.VISIBLE else View.GONE
        binding.clOfficialWebsite.visibility = if (hasWebsite) View.VISIBLE else View.GONE
        binding.clBlockExplorer.visibility = if (hasBlockExplorer) View.VISIBLE else View.GONE
        // The links title appears only if at least one link row is visible.
        val hasInfo = hasWhitePaper || hasWebsite || hasBlockExplorer
        binding.tvOfficialLinksTitle.visibility = if (hasInfo) View.VISIBLE else View.GONE

        // ========== 币种介绍 ==========
        val hasIntroduce = !bean.introduce.isNullOrEmpty()
        if (hasIntroduce) {
            binding.tvIntroductionBody.text = bean.introduce.orEmpty()
            binding.tvIntroductionTitle.visibility = View.VISIBLE
            binding.tvIntroductionBody.visibility = View.VISIBLE
        } else {
            binding.tvIntroductionTitle.visibility = View.GONE
            binding.tvIntroductionBody.visibility = View.GONE
        }
    }

    // ========== 工具方法 ==========

    private fun bindOptionalText(
        labelView: TextView,
        valueView: TextView,
        rawValue: String?,
        unitValue: String? = "",
    ): Boolean {
        // Null or empty input hides both label and value and reports false, so the caller can hide
        // the section title.
        if (rawValue.isNullOrEmpty()) {
            labelView.visibility = View.GONE
            valueView.visibility = View.GONE
            return false
        }

        labelView.visibility = View.VISIBLE
        valueView.visibility = View.VISIBLE

        // Example: rawValue "0.5" with unitValue "USDT" gives "0.5 USDT". A null or empty unit
        // gives just "0.5".
        val value = buildString {
            append(rawValue)
            if (!unitValue.isNullOrEmpty()) append(" ").append(unitValue)
        }
        valueView.text = value
        return true
    }

    // ========== 跳转 ==========

    private fun openUrl(url: String?) {
        // Null or empty URLs are ignored, so clicks before data arrives do nothing.
        if (url.isNullOrEmpty()) return
        NewHtmlActivity.openPage(context, url)
    }
}
