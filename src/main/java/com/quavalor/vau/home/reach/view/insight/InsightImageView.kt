/*
 * Shows one insight image in a card whose height follows a fixed ratio of the screen content
 * width. setData loads the image. onFoldChanged recomputes the card height, so it can be called
 * after a fold or screen-size change.
 */
package com.quavalor.vau.home.reach.view.insight

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.home.databinding.ReachAiNewsMergeInsightImageBinding
import unnamed.Dimens
import unnamed.ImageLoader
import unnamed.ScreenUtils

@SuppressLint("SetTextI18n")
/**
 * @Description 新闻速递 洞察模式 图片视图
 */
class InsightImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Function Description 设置折叠时，图片卡片的高度
     */
    fun onFoldChanged() {
        // post runs the resize later on the UI thread instead of inside the caller's current pass.
        binding.cardView.post{
            adjustCardHeight(this)
        }
    }

    private val binding by lazy {
        ReachAiNewsMergeInsightImageBinding.inflate(LayoutInflater.from(context), this)
    }

    private fun adjustCardHeight(view: InsightImageView) {
        val screenWidth = ScreenUtils.screenWidth()
        val margin = Dimens.horizontalMargin()
        val contentWidth = screenWidth - (margin * 2)

        // 保持 353:230 的宽高比（向下取整）
        val cardHeight = contentWidth * 230 / 353

        val cardView = view.binding.cardView
        val cardViewLayoutParams =
            cardView.layoutParams as ConstraintLayout.LayoutParams
        cardViewLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        // Example: a content width of 984 gives 984*230/353 = 641 after integer division.
        cardViewLayoutParams.height = cardHeight
        cardView.layoutParams = cardViewLayoutParams
    }

    /**
     * Function Description
     * [setData] image数据
     */
    fun setData(imgUrl:String) {
        ImageLoader.loadWithView(this,imgUrl,binding.ivPic)
    }
}
