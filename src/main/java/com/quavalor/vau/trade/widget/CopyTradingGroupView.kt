/*
 * Renders a home-page section of copy-trading strategies in a horizontal list and sends taps to a
 * strategy detail screen. The host HomePage is given through inject, and its delegate receives
 * selection and jump callbacks, so those callbacks are skipped until inject runs. setData picks
 * between showing the list and hiding the whole section, while setLoading shows a skeleton in
 * between. Both the title action and the footer click run the same deferred jump, which notifies
 * the delegate and posts a DataEvent.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.business.trade.bean.StrategyMostCopied
import com.quavalor.vau.business.trade.bean.copytrading.CopyStrategyDetailParamsData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.FootRecyclerViewmoreBinding
import com.quavalor.vau.trade.databinding.LayoutHomeGroupCopyTradingViewBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.AppRouter
import unnamed.CallBack
import com.quavalor.vau.base.core.DataEvent
import unnamed.EventDispatcher
import unnamed.HomeGroupDelegate
import unnamed.HomeGroupView
import unnamed.HomePage
import unnamed.LanguageHelper
import unnamed.SpaceItemDecoration
import unnamed.dp
import unnamed.runDelayed
import unnamed.updateVisibility

class CopyTradingGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), HomeGroupView {

    /**
     * The two-argument binding inflate adds the layout's views straight into this
     * ConstraintLayout, so no addView call is needed.
     */
    private val binding =
        LayoutHomeGroupCopyTradingViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null until inject is called, and delegate then yields null, so every delegate call
     * below quietly does nothing.
     */
    private var homePage: HomePage? = null

    val delegate: HomeGroupDelegate?
        get() = homePage?.delegate

    // Footer binding (不在 itemView 范围内)
    private val mFooter by lazy {
        // The RecyclerView is passed only to supply layout params; with false the footer is not
        // attached to it.
        FootRecyclerViewmoreBinding.inflate(
            LayoutInflater.from(context), binding.mRecyclerView, false
        )
    }

    fun inject(homePage: HomePage) {
        this.homePage = homePage
    }

    /**
     * Created lazily, on its first access in init, so the click callback is set before any item
     * can be bound.
     */
    private val mAdapter: CopyTradingRecommendAdapter by lazy {
        CopyTradingRecommendAdapter().apply {
            setOnItemClickCallback(CallBack { item ->
                if (item is StrategyMostCopied) {
                    val bundle = Bundle()
                    val data = CopyStrategyDetailParamsData()
                    data.strategyAvatar = item.avatar
                    data.strategyName = item.nickname
                    data.strategyId = item.strategyId
                    data.returnRate = item.returnRate
                    data.copiers = item.copiers
                    data.riskBandLevel = item.riskBandLevel
                    // The detail screen gets its avatar, name, return rate, copiers and risk band
                    // from this Parcelable, so it can draw before loading more data.
                    bundle.putParcelable("copy_params_strategy_detail_data", data)
                    AppRouter.navigate("/copytrading/copyStrategyDetail", bundle)
                    // Runs after navigation is requested and is a no-op when no HomePage was
                    // injected.
                    delegate?.onStrategySelected(item.strategyId)
                }
            })
        }
    }

    init {

        // The title's trailing action leads to the same deferred jump as the footer.
        binding.titleView.setUp(
            LanguageHelper.text(R.string.top_traders)
        ) { navigateWithDelay("strategy_default") }

        // RecyclerView 配置
        binding.mRecyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = mAdapter
            // Spacing is given in dp and converted to pixels, so it scales with screen density.
            addItemDecoration(SpaceItemDecoration(dp(20), dp(8)))
        }


        // Reading mFooter here forces its lazy inflation during init.
        mFooter.root.setOnClickListener {
            navigateWithDelay("strategy_highest_return")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    fun setData(dataList: List<StrategyMostCopied>?) {
        // A null list and an empty list both hide the whole section instead of showing an empty
        // strip.
        if (dataList.isNullOrEmpty()) {
            hiddenGroupView()
        } else {
            // submitList diffs against the previous list with StrategyDiffCallback, so only
            // changed cards are rebound.
            mAdapter.submitList(dataList)
            showGroupView()
        }
    }


    /**
     * After runDelayed fires, this notifies the delegate if one is injected, then posts a
     * jump_high_rating DataEvent for any other listeners.
     */
    fun navigateWithDelay(condition: String) {
        runDelayed {
            delegate?.onJumpHighRating()

            EventDispatcher.post(DataEvent("jump_high_rating"))
        }
    }

    override fun showSkeleton() {
        binding.mSkeletonView.showSkeleton()
    }

    override fun hideSkeleton() {
        binding.mSkeletonView.hideSkeleton()
    }

    fun showRecyclerGroup() {
        binding.mRecyclerGroupView.updateVisibility(View.VISIBLE)
    }

    fun hideRecyclerGroup() {
        binding.mRecyclerGroupView.updateVisibility(View.GONE)
    }

    /**
     * Each of the three state methods sets the skeleton, the list group and this view together;
     * here the skeleton shows, the list is gone and the section is visible.
     */
    override fun setLoading() {
        showSkeleton()
        hideRecyclerGroup()
        updateVisibility(View.VISIBLE)
    }

    override fun showGroupView() {
        hideSkeleton()
        showRecyclerGroup()
        updateVisibility(View.VISIBLE)
    }

    /**
     * Also clears the skeleton, so a section hidden during loading does not keep the skeleton
     * state when shown again.
     */
    override fun hiddenGroupView() {
        hideSkeleton()
        hideRecyclerGroup()
        updateVisibility(View.GONE)
    }
}
