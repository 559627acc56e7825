/*
 * Shows a list of suggested AI questions above a theme-dependent flow image. Setup runs in
 * onFinishInflate, so the list and image are wired only when the view is inflated from XML.
 * bindQuestions stores the product data and replaces the rows. A tap on a row first calls
 * onQuestionClick, then reports the question with its 1-based position and the stored product
 * data.
 */
package com.quavalor.vau.home.reach.klineAnalysis.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.KlineStrategyQuestionBean
import com.quavalor.vau.home.R
import com.quavalor.vau.home.databinding.ReachKlineAnalysisMergeAiQaBinding
import unnamed.Dimens
import unnamed.EventTracker
import unnamed.FollowUpAdapter
import unnamed.SpacingItemDecoration
import unnamed.ThemeUtils
import unnamed.onItemClick

/**
 * 问问AI
 */
class AiQaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent attaches the layout's children directly to this
     * ConstraintLayout.
     */
    private val binding = ReachKlineAnalysisMergeAiQaBinding.inflate(LayoutInflater.from(context), this)

    /** 跟问适配器 */
    private val mAdapter by lazy {
        // Created on first access, which is setupRecyclerView during inflation or bindQuestions,
        // whichever runs first.
        createAdapter()
    }

    /** 产品数据 */
    private var productData: ShareProductData? = null

    /** 点击问题 */
    var onQuestionClick: ((KlineStrategyQuestionBean) -> Unit)? = null

    //初始化
    private fun initView() {
        loadFlowImage()
        setupRecyclerView()
    }

    /**
     * 标题区域View
     */
    fun getTitleView(): View = binding.tvTitle

    /**
     * 更新数据
     */
    fun bindQuestions(
        questions: List<KlineStrategyQuestionBean>?,
        productData: ShareProductData?
    ) {
        this@AiQaView.productData = productData
        // A null list clears the rows instead of leaving the previous questions in place.
        mAdapter.setList(questions.orEmpty())
    }

    /**
     * 创建跟问适配器
     */
    private fun createAdapter(): FollowUpAdapter {
        return FollowUpAdapter()
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        val recyclerView = binding.mRecyclerView
        recyclerView.adapter = mAdapter
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                horizontalSpacing = Dimens.listSpacing(),
                verticalSpacing = 1,
            )
        )

        // Positions outside the current data are ignored, so neither the callback nor tracking
        // fires for them.
        mAdapter.onItemClick { _, _, position ->
            val item = mAdapter.data.getOrNull(position) ?: return@onItemClick
            val listener = onQuestionClick
            if (listener != null) {
                listener.invoke(item)
            }
            // The reported position is 1-based, so the first row reports 1. productData is
            // whatever the last bindQuestions passed, and may be null.
            EventTracker.trackAiQuestionClick(
                productData,
                position + 1,
                item.question
            )
        }
    }

    /** 加载问AI流程图片 */
    fun loadFlowImage() {
        //设置问AI流程图片：Light/Dark
        val flowImg =
            if (ThemeUtils.isLightTheme()) R.drawable.reach_kline_analysis_ai_qa_flow else R.drawable.reach_kline_analysis_ai_qa_flow_d
        Glide.with(this@AiQaView).m()
            .E0(flowImg).into(binding.ivFlow)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

}
