/*
 * Shows the analyst comment block of the insight card, with a data-source line and a tappable
 * disclaimer. The click is wired once after XML inflation. setData records whether questions exist
 * and shows or hides the comment. The disclaimer dialog reads that flag when it opens, so its text
 * follows the latest setData call.
 */
package com.quavalor.vau.home.reach.view.insight

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedex.config.R as ConfigR
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.business.trade.bean.AiNewsInsightDetailBean
import com.quavalor.vau.home.databinding.ReachAiNewsMergeInsightCommentBinding
import com.quavalor.vau.language.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.decode
import unnamed.notNull

@SuppressLint("SetTextI18n")
/**
 * @Description 新闻速递 洞察模式 分析师点评的视图
 */
class InsightCommentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by lazy {
        ReachAiNewsMergeInsightCommentBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Defaults to true, so a disclaimer tapped before any setData call shows the own-discretion
     * variant of the text.
     */
    private var hasQaList = true // 是否有问答列表
    /**
     * Function Description 初始化视图
     */
    private fun initView() {
        // 免责声明
        binding.tvDisclaimerKey.text = "${context.getString(R.string.data_source)}: TRADING CENTRAL"
        binding.tvDisclaimer.text = context.getString(R.string.old_disclaimer)
        binding.tvDisclaimer.setOnClickListener {
            showDisclaimerDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Function Description 显示免责声明弹窗
     */
    private fun showDisclaimerDialog() {
        (context as? Activity)?.let {
            BottomContentDialog.Builder(it)
                .setTitleText(context.getString(R.string.old_disclaimer))
                .setContent6(if (hasQaList) context.getString(ConfigR.string.vantage_doesnt_represent_current_and_the_or_or_own_discretion)
                else context.getString(ConfigR.string.vantage_doesnt_represent_current_and_the_or_or_isnt_permitted))
                .create()
                .showDialog()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // initView runs here, so the disclaimer text and click handling are set only when this
        // view is inflated from layout XML, not when it is constructed in code.
        initView()
    }

    /**
     * Function Description
     *  [data] 分析师点评的数据
     */
    @SuppressLint("SetTextI18n")
    fun setData(data: AiNewsInsightDetailBean?) {
        // Null data, a null list and an empty list all give false, which switches the dialog to
        // the not-permitted text.
        hasQaList = !data?.qaList.isNullOrEmpty()

        // 分析师点评
        if(data?.content.isNullOrBlank()){
            binding.tvTitle.visibility = View.GONE
            binding.tvComment.visibility = View.GONE
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvComment.visibility = View.VISIBLE
            binding.tvComment.text = data?.content.notNull().decode(63).trim()
        }
    }
}
