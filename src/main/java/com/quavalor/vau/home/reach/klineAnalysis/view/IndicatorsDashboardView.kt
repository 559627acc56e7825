/*
 * Draws an indicator gauge whose pointer rotates over 180° from a -1..1 score, plus a direction
 * label, buy/neutral/sell count badges, an optional limited-data note and a horizontal period
 * picker. setData drives the gauge. If the pointer has no width yet, its target angle waits in
 * pendingScore until the one-shot layout listener from initView animates it. A period tap notifies
 * the listener and remembers the period, and the next setData reports it with the new direction.
 * When mirrored (read once from DeviceInfo.isRtl()) is set, the anchor angles, the dashboard image
 * and the pointer rotation are all flipped.
 */
package com.quavalor.vau.home.reach.klineAnalysis.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.animation.ObjectAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.KlineIndicatorSummaryBean
import com.quavalor.vau.business.trade.bean.KlineIndicatorsBean
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.home.databinding.ReachKlineAnalysisMergeIndicatorsDashboardBinding
import com.quavalor.vau.language.R
import unnamed.DeviceInfo
import unnamed.Dimens
import unnamed.EventTracker
import unnamed.PeriodAdapter
import unnamed.ScreenUtils
import unnamed.SpacingItemDecoration
import unnamed.ThemeColors3
import cn.com.torrovo.util.dp2px
import unnamed.getAttrResId
import unnamed.onItemClick
import unnamed.toIntSafely

/**
 * 技术指标-环形仪表盘
 */
class IndicatorsDashboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this as parent, so the layout's children become direct children of this view.
     */
    private val binding =
        ReachKlineAnalysisMergeIndicatorsDashboardBinding.inflate(
            LayoutInflater.from(context), this
        )

    /** 周期列表适配器 */
    private val mAdapter by lazy {
        createPeriodAdapter()
    }

    companion object

    /** 周期列表 */
    private val periods: List<String> = listOf("5m", "15m", "1h", "4h", "1D", "1W")

    /** 周期选择回调 */
    private var periodSelectedListener: ((String, Int) -> Unit)? = null

    /** 水平镜像 */
    private val mirrored = DeviceInfo.isRtl()

    /** 最近点击的周期，下次 setData 时用于上报埋点 */
    private var selectedPeriod: String? = null

    /** 产品数据 */
    private var productData: ShareProductData? = null

    /** pointer 动画，持有引用以便 onDetachedFromWindow 时取消，避免泄漏 */
    private var pointerAnimator: ObjectAnimator? = null

    /**
     * 周期列表分割线
     */
    private var itemDecoration: SpacingItemDecoration? = null

    /**
     * pointer 尚未布局（width==0）时暂存目标角度，等布局完成（onLayoutChange）后再执行动画。
     */
    private var pendingScore: Float? = null

    private fun createPeriodAdapter(): PeriodAdapter {
        return PeriodAdapter()
    }

    //初始化
    private fun initView() {
        setupPeriodList()
        // Badges start hidden until updateBadges sees a non-zero total.
        hideBadges()
        //view未完成布局前，获取到的宽高是零，导致计算位置出错，延迟初始化（onLayoutChange）
        if (binding.ivPointer.isLaidOut && !binding.ivPointer.isLayoutRequested) {
            // The pointer already has its size, so the pivot and start position are set now and
            // any stored score is played.
            updatePivot()
            // Angle 0 maps to rotation -90 (90 when mirrored), the 0° end of the gauge, so the
            // first animation sweeps from there.
            binding.ivPointer.rotation = toPointerRotation(0f)
            pendingScore?.let {
                animatePointer(it, animate = true)
                pendingScore = null
            }
        } else {
            binding.ivPointer.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed on the first call so later relayouts do not snap the pointer back to
                    // the start angle.
                    v.removeOnLayoutChangeListener(this)
                    updatePivot()
                    binding.ivPointer.rotation = toPointerRotation(0f)
                    pendingScore?.let {
                        animatePointer(it, animate = true)
                        pendingScore = null
                    }
                }
            })
        }

        // 防止子View在旋转/缩放时被父容器裁剪（clipChildren 默认 true）
        clipChildren = false
        clipToPadding = false
        // 镜像：锚点角度翻转 + 表盘水平镜像
        if (mirrored) {
            // Anchors and the dashboard are flipped here once, and toPointerRotation applies the
            // matching negation on every rotation.
            mirrorAnchorAngle(binding.anchorSell)
            mirrorAnchorAngle(binding.anchorBuy)
            binding.ivDashboard.scaleX = -1f
        }
    }

    /**
     * 设置周期列表
     */
    fun setOnPeriodSelectedListener(listener: ((String, Int) -> Unit)?) {
        periodSelectedListener = listener
    }

    private fun setupPeriodList() {
        val recyclerView = binding.mRecyclerView
        recyclerView.adapter = mAdapter
        //禁用item变更动画
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        updateItemDecoration()
        mAdapter.setList(periods)
        // The default selection is "4h" (index 3). If it were missing from periods, the first
        // entry would be selected.
        mAdapter.selectedPosition = periods.indexOf("4h").takeIf { it >= 0 } ?: 0
        mAdapter.onItemClick { _, _, position ->
            val item = mAdapter.data.getOrNull(position) ?: return@onItemClick
            // Tapping the already-selected period again does nothing: no callback fires and
            // nothing is queued for tracking.
            if (position == mAdapter.selectedPosition) return@onItemClick
            mAdapter.selectedPosition = position
            periodSelectedListener?.invoke(item, position)
            // Queued for the next setData, which reports it once and then clears it.
            selectedPeriod = item
        }
    }

    /**
     * 更新方向文本
     */
    fun updateIntensity(value: String?) {
        // Matching ignores case, so "strong_buy" shows the strong-buy label in the up color. A
        // null or unrecognized value shows "--" in the primary color.
        val (text, color) = when (value?.uppercase()) {
            "BUY" -> context.getString(R.string.buy) to ThemeColors3.updownUpContentPrimaryColor()
            "NEUTRAL" -> context.getString(R.string.neutral) to ThemeColors3.contentPrimaryColor()
            "SELL" -> context.getString(R.string.sell) to ThemeColors3.updownDownContentPrimaryColor()
            "STRONG_SELL" -> context.getString(R.string.strong_sell) to ThemeColors3.updownDownContentPrimaryColor()
            "STRONG_BUY" -> context.getString(R.string.strong_buy) to ThemeColors3.updownUpContentPrimaryColor()
            else -> "--" to ThemeColors3.contentPrimaryColor()
        }
        binding.tvIntensity.text = text
        // A null or blank value switches to the no-data dashboard. A non-blank unknown value such
        // as "HOLD" still shows "--", but over the normal dashboard.
        binding.tvIntensity.setTextColor(color)
        // 表盘底图：有数据 / 无数据
        binding.ivDashboard.setImageResource(
            context.getAttrResId(
                if (value.isNullOrBlank()) attr.imgKlineAnalysisDashboardNoData
                else attr.imgKlineAnalysisDashboard
            )
        )
    }

    /**
     * 周期列表分割线：
     * onConfigurationChanged 时屏幕边距变化，移除旧的重新添加
     */
    fun updateItemDecoration() {
        // Wide screens use the wider margin as the list's horizontal spacing.
        val widthSpace = if (ScreenUtils.isWideScreen(context)) {
            Dimens.screenMarginWide()
        } else {
            Dimens.screenMargin()
        }
        // The previous decoration is removed first so spacings do not stack on repeated calls. On
        // the first call there is none to remove.
        itemDecoration?.let { binding.mRecyclerView.removeItemDecoration(it) }
        val newDecoration = SpacingItemDecoration(
            horizontalSpacing = widthSpace,
            verticalSpacing = Dimens.itemSpacing(),
            itemSpacing = Dimens.itemSpacing(),
            extraSpacing = 0
        )
        binding.mRecyclerView.addItemDecoration(newDecoration)
        itemDecoration = newDecoration
    }

    /**
     * Buy / Sell / Neutral 数量角标：
     * - 总数为 0 时隐藏；
     * - 否则显示各数值；
     */
    fun updateBadges(summary: KlineIndicatorSummaryBean?) {
        val buy = summary?.buy.toIntSafely()
        val neutral = summary?.neutral.toIntSafely()
        val sell = summary?.sell.toIntSafely()
        // Visibility depends on the sum, not on each count. For example, 0 buy, 2 neutral and 0
        // sell shows all three badges, including the zero counts.
        val hasData = totalCount(summary) > 0
        binding.tvBadgeBuy.isVisible = hasData
        binding.tvBadgeNeutral.isVisible = hasData
        binding.tvBadgeSell.isVisible = hasData
        if (!hasData) return

        binding.tvBadgeNeutral.text =
            "${context.getString(R.string.neutral)} $neutral"
        binding.tvBadgeSell.text =
            "${context.getString(R.string.sell)} $sell"
        binding.tvBadgeBuy.text =
            "${context.getString(R.string.buy)} $buy"
    }

    /**
     * 将仪表盘角度转换为指针的旋转角度。
     */
    fun toPointerRotation(translateAngle: Float): Float {
        // Gauge angle 0..180 becomes rotation -90..90: 0→-90, 90→0 (upright) and 180→90. Mirroring
        // negates the result, so 180→-90.
        return if (mirrored) -(translateAngle - 90f) else (translateAngle - 90f)
    }

    /** 隐藏数量角标 */
    fun hideBadges() {
        binding.tvBadgeBuy.isVisible = false
        binding.tvBadgeNeutral.isVisible = false
        binding.tvBadgeSell.isVisible = false
    }

    /**
     * @param animate true=带动画（当前角度→目标）；false=瞬时落位。
     */
    fun animatePointer(score: Float, animate: Boolean) {
        // Angles outside the gauge are clamped, so 200 becomes 180.
        val clampedScore = score.coerceIn(0f, 180f)
        val pointerValue = binding.ivPointer
        // pivot 必须在 rotation 前写完，否则指针会沿旧的旋转中心摆动。
        updatePivot()
        val staticAnimateValue = toPointerRotation(clampedScore)
        // Any running animation is cancelled first so it cannot keep writing rotation over the new
        // value.
        pointerAnimator?.cancel()
        if (!animate) {
            pointerValue.rotation = staticAnimateValue
            return
        }
        // Starts from the pointer's current rotation, which may be partway through a cancelled
        // animation, and eases toward the target over 400 ms.
        pointerAnimator = ObjectAnimator.ofFloat(
            pointerValue,
            View.ROTATION,
            pointerValue.rotation,
            staticAnimateValue
        ).apply {
            duration = 400L
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    /**
     * Applies one indicator result in order: pointer, direction text, badges and limited-data
     * note, then it reports a period queued by a tap. productData is stored for that report.
     */
    fun setData(data: KlineIndicatorsBean?, productData: ShareProductData?) {
        this.productData = productData
        //score + Animation
        val target = scoreToAngle(data?.score)
        // Zero width means the pointer is not laid out yet. The angle is kept for the layout
        // listener registered in initView, and a later value overwrites an earlier one.
        if (binding.ivPointer.width == 0) {
            pendingScore = target
        } else {
            animatePointer(target, animate = true)
        }
        updateIntensity(data?.direction)
        updateBadges(data?.summary)
        // The note appears only when the flag is true and at least one count is non-zero.
        val isLimitedData = data?.limitedData == true && totalCount(data.summary) > 0
        binding.tvLimitedData.isVisible = isLimitedData
        if (isLimitedData) {
            binding.tvLimitedData.text = "* ${
                context.getString(R.string.limited_data_reference_only)
            }"
        }
        //指标点击上报
        selectedPeriod?.let { period ->
            selectedPeriod = null
            // Fires only after a period tap. A setData with no tap before it reports nothing.
            EventTracker.trackIndicatorPeriod(this@IndicatorsDashboardView.productData, period, data?.direction)
        }
    }

    /**
     * 分数转角度
     * score(-1.0 ~1.0) -> 角度(0~180°)：简单线性映射
     */
    fun scoreToAngle(score: String?): Float {
        // A missing or unparseable score places the pointer at 90°, the center.
        val value = score?.toFloatOrNull() ?: return 90f  // 无分数默认放正中间（NEUTRAL）
        // Example: -0.5 gives (0.5)/2 = 0.25, which is 45°. 1.0 gives 180°, and 3.0 is clamped to
        // 1.0, so it also gives 180°.
        val percent = (value.coerceIn(-1f, 1f) + 1f) / 2f
        return percent * 180f
    }

    /**
     * Sum of the buy, neutral and sell counts. It is used both for badge visibility and for the
     * limited-data note.
     */
    fun totalCount(data: KlineIndicatorSummaryBean?): Int =
        data?.buy.toIntSafely() + data?.neutral.toIntSafely() + data?.sell.toIntSafely()

    /**
     * View 尺寸有效后再计算指针旋转中心：
     * 水平居中，距底部 5dp
     */
    fun updatePivot() {
        val pointer = binding.ivPointer
        // 视图还没有尺寸（未完成布局）时不计算
        if (pointer.width == 0 || pointer.height == 0) return
        pointer.pivotX = pointer.width / 2f
        pointer.pivotY = pointer.height - 5.0f.dp2px()
    }

    /**
     * Rebuilds the margin decoration for the new screen width and rebinds every period item.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        //onConfigurationChanged 时屏幕边距变化，移除旧的重新添加
        updateItemDecoration()
        //刷新周期列表
        mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
    }

    /**
     * 取消未结束的 pointer 动画
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The pointer stays at whatever rotation the animation had reached when it was cancelled.
        pointerAnimator?.cancel()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    /** 把锚点的环形约束角度水平镜像。 */
    fun mirrorAnchorAngle(anchor: View) {
        val lp = anchor.layoutParams as? LayoutParams ?: return
        // Reflects the angle across the vertical axis: 30° becomes 330°, and 0° stays 0 because
        // 360 % 360 is 0.
        lp.circleAngle = (360f - lp.circleAngle) % 360f
        anchor.layoutParams = lp
    }
}
