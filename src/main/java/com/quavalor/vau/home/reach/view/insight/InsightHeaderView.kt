/*
 * Renders the insight header: symbol logo and name, title, a localized time and news-type line,
 * and an optional AI question chip. setData fills the views and picks one question at random. It
 * stores that question in qaBean, so the chip's click opens the AI answer route with it. When the
 * chip is visible, onFoldChanged sizes it from the screen width. The border drawable follows the
 * view's window attach and detach.
 */
package com.quavalor.vau.home.reach.view.insight

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.AiNewsInsightDetailBean
import com.quavalor.vau.business.trade.bean.AiNewsInsightQaBean
import com.quavalor.vau.common.R
import com.quavalor.vau.home.databinding.ReachAiNewsMergeInsightHeaderBinding
import com.quavalor.vau.language.R as LanguageR
import unnamed.AiNewsTracker
import unnamed.BorderDrawable
import unnamed.DeviceInfo
import unnamed.Dimens
import unnamed.ImageLoader
import unnamed.RouterLauncher
import unnamed.ScreenUtils
import unnamed.debouncedClickListener
import unnamed.notNull
import unnamed.resolveAttrResId
import unnamed.vToDp

@SuppressLint("SetTextI18n")
/**
 * @Description AI News Merge 头部
 */
class InsightHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ReachAiNewsMergeInsightHeaderBinding by lazy {
        ReachAiNewsMergeInsightHeaderBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Set only by setData when the question list is non-empty; otherwise it keeps its previous
     * value, or null.
     */
    private var qaBean: AiNewsInsightQaBean? = null

    private val borderDrawable: BorderDrawable by lazy { BorderDrawable(Dimens.borderSize()) }

    private val imgMarketLogo: Int by lazy { context.resolveAttrResId(R.attr.imgMarketLogo) }

    // 边框背景
    init {
        // Reading binding here inflates the layout into this view during construction, so every
        // later call finds the children in place.
        binding.lottieAiSummaryBg.background = borderDrawable
        initListener()
    }

    /**
     * Function Description 提问 AI
     */
    private fun initListener() {
        // The click reads qaBean at tap time, not at registration, so it reflects the most recent
        // setData.
        binding.lottieAiSummaryBg.debouncedClickListener {
            // 跳转到 AI 结果页面
            val args = Bundle()
            args.putString("question", qaBean?.questionShort)
            args.putString("answer", qaBean?.answer)
            RouterLauncher.postOpenWithBundle("/home/ai_answer", args)
            AiNewsTracker.trackAiQuestionClick(qaBean?.question)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        borderDrawable.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        borderDrawable.onDetach()
    }

    /**
     * Function Description 设置折叠时，AI异动文字的宽度
     */
    fun onFoldChanged() {
        val screenWidth = ScreenUtils.screenWidth()
        val contentWidth = screenWidth - Dimens.horizontalMargin() * 2

        val symbolWidth = 16.vToDp() + Dimens.itemSpacing()
        val gapWidth = Dimens.itemSpacing() + Dimens.innerPadding()

        // Measuring with 0 for both specs, which is UNSPECIFIED, yields the arrow's natural size
        // whatever its current layout params are.
        binding.ivArrowSummary.measure(0, 0)
        val arrowWidth = binding.ivArrowSummary.measuredWidth + Dimens.itemSpacing()

        // 测量 tv_summary 的实际宽度
        binding.tvSummary.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // This is the text's width on one unconstrained line; it decides whether the chip can hug
        // its text.
        val actualSummaryWidth = binding.tvSummary.measuredWidth

        // 其他组件总共占用的宽度
        val totalUsedWidth = symbolWidth + gapWidth + arrowWidth

        // tv_summary可用宽度
        val maxSummaryWidth = contentWidth - totalUsedWidth

        // 判断实际宽度是否小于等于最大可用宽度
        if (actualSummaryWidth <= maxSummaryWidth) {
            // 实际宽度小于等于最大宽度，使用实际宽度
            // 更新父视图宽度（增加实际需要的宽度）
            val lottiParams = binding.lottieAiSummaryBg.layoutParams as ConstraintLayout.LayoutParams
            // Example: screen 1080 and margin 48 give content 984; with symbol 60, gap 40 and
            // arrow 50 the others use 150, so the summary may take up to 834. A 500px summary then
            // gives a 650px chip and 500px text.
            lottiParams.width = totalUsedWidth + actualSummaryWidth
            binding.lottieAiSummaryBg.layoutParams = lottiParams

            // 设置 tv_summary 使用实际宽度
            val tvParams = binding.tvSummary.layoutParams as ConstraintLayout.LayoutParams
            tvParams.width = actualSummaryWidth
            binding.tvSummary.layoutParams = tvParams
        } else {
            // 实际宽度大于最大宽度，设置为最大宽度
            val lottiParams = binding.lottieAiSummaryBg.layoutParams as ConstraintLayout.LayoutParams
            // The text is too long, so the chip fills the content width and the text gets the
            // remaining width; with the numbers above, a 900px summary is held to 834.
            lottiParams.width = contentWidth
            binding.lottieAiSummaryBg.layoutParams = lottiParams

            val tvParams = binding.tvSummary.layoutParams as ConstraintLayout.LayoutParams
            tvParams.width = maxSummaryWidth
            binding.tvSummary.layoutParams = tvParams
        }
    }

    /**
     * Function Description
     * [data] 就是 AiNewsInsightDetailBean 实例
     */
    @SuppressLint("SetTextI18n")
    fun setData(data: AiNewsInsightDetailBean, productData: ShareProductData?) {
        val imgUrl = productData?.imgUrl.notNull()
        ImageLoader.loadWithPlaceholder(context, imgUrl, binding.ivSymbolLogo, imgMarketLogo)
        binding.tvSymbolName.text = data.baseSymbol

        // 标题
        binding.tvTitle.text = data.title

        val time = data.publishTime.notNull()
        // limit = 2 keeps everything after the first space together, so "Today 14:30" becomes the
        // localized today word plus " 14:30". A string with no space gives an empty second part.
        val parts = time.split(" ", limit = 2)
        val datePart = if ("today".equals(parts.firstOrNull(), ignoreCase = true)) {
            context.getString(LanguageR.string.today) + " " + (parts.getOrElse(1) { "" })
        } else if ("yesterday".equals(parts.firstOrNull(), ignoreCase = true)) {
            context.getString(LanguageR.string.yesterday) + " " + (parts.getOrElse(1) { "" })
        } else {
            time
        }
        val type = if ("finnews".equals(data.newsType, ignoreCase = true)) {
            context.getString(LanguageR.string.technical_view)
        } else if ("news".equals(data.newsType, ignoreCase = true)) {
            context.getString(LanguageR.string.newsletter)
        } else ""
        binding.tvTime.text = buildString {
            append(datePart)
            // The separator is added for any non-blank newsType, whichever label matched above.
            if (!data.newsType.isNullOrBlank()) {
                append(" · ")
                append(type)
            }
        }

        // 章节摘要（AI提问）
        // [qaList]非空时，随机取一个问题显示
        if (!data.qaList.isNullOrEmpty()) {
            // random() needs a non-empty list, which the check above ensures; each setData call
            // may pick a different question.
            qaBean = data.qaList?.random()
            if (qaBean?.questionShort.isNullOrBlank()) {
                binding.lottieAiSummaryBg.visibility = View.GONE
            } else {
                binding.tvSummary.text = qaBean?.questionShort
                binding.lottieAiSummaryBg.visibility = View.VISIBLE
                // Mirrors the arrow in right-to-left layouts.
                binding.ivArrowSummary.scaleX = if (DeviceInfo.isRtl()) -1f else 1f
                // Sizing runs after the text is set because it measures tvSummary's content.
                this.onFoldChanged()
            }
        } else {
            binding.lottieAiSummaryBg.visibility = View.GONE
        }
    }
}
