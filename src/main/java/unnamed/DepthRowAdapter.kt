/*
 * Shows order-book depth rows. Each row has buy volume and price, sell price and volume, and a buy
 * bar and a sell bar scaled horizontally to the row's fractions. submitRows swaps in a new list
 * and notifies either every row or only the changed positions, passing the new entry as payload so
 * those rows go to updateRow instead of a full bind. Bars animate from their current scale once
 * the row has a measured width. All holders share one price cache per column and one auto-size
 * config read from the first inflated buy price view, so a size measured on one row is reused by
 * the others while the text length stays the same.
 */
package unnamed

import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.trade.databinding.ItemKlineDepthOrderBookBinding

/**
 * 盘口深度图行适配器
 *
 * - submitRows 逐行比较，只刷新有变化的项（数量变化时整体刷新）
 * - 进度条通过 scaleX 动画
 * - 价格列按文本长度缓存字号和宽度，长度不变时直接复用
 */
class DepthRowAdapter : RecyclerView.Adapter<DepthRowAdapter.DepthRowViewHolder>() {

    private var rows: List<DepthRowEntry> = emptyList()

    companion object {
        private val INTERPOLATOR = DecelerateInterpolator()
    }

    // 买/卖价格列的字号与宽度缓存
    private val buyPriceCache = PriceSizeCache()
    /**
     * Buy and sell prices are measured separately, and each cache is shared by every view holder
     * of this adapter.
     */
    private val sellPriceCache = PriceSizeCache()

    // ---- TextView 自动字号配置（首次创建 VH 时采集，后续复用） ----
    private val autoSizeConfig = AutoSizeConfig()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepthRowViewHolder {
        val binding = ItemKlineDepthOrderBookBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // 采集 tvBuyPrice 的自动字号配置（已采集过则跳过）
        autoSizeConfig.capture(binding.tvBuyPrice)
        return DepthRowViewHolder(binding, buyPriceCache, sellPriceCache, autoSizeConfig)
    }

    override fun onBindViewHolder(holder: DepthRowViewHolder, position: Int) {
        holder.bind(rows[position])
    }

    override fun onBindViewHolder(
        holder: DepthRowViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // Without payloads this is a full bind. If several changes queue up before the holder
        // rebinds, payloads holds several entries and only the last, the newest, is applied.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            @Suppress("UNCHECKED_CAST")
            holder.updateRow(payloads.last() as DepthRowEntry)
        }
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Cancels running bar animations and clears the holder's current entry, so the next update to
     * this holder falls back to a full bind.
     */
    override fun onViewRecycled(holder: DepthRowViewHolder) {
        holder.release()
        super.onViewRecycled(holder)
    }

    /** 清空买/卖价格列的字号与宽度缓存。 */
    fun resetPriceSizeCache() {
        buyPriceCache.reset()
        sellPriceCache.reset()
    }

    /**
     * Example: with 20 old and 20 new rows where rows 3 and 7 differ by equals, there are two
     * notifyItemChanged calls with those entries as payloads; with 20 old and 21 new rows,
     * everything is refreshed.
     */
    fun submitRows(newRows: List<DepthRowEntry>) {
        val oldRows = rows
        rows = newRows

        if (oldRows.size != newRows.size) {
            // 尺寸变化：回退到 notifyDataSetChanged
            notifyDataSetChanged()
            return
        }

        // 逐行比较，只刷新有变化的项
        for (i in newRows.indices) {
            if (oldRows[i] != newRows[i]) {
                notifyItemChanged(i, newRows[i])
            }
        }
    }

    /** TextView 自动字号配置（最小字号、最大字号、步长，单位 px）。 */
    class AutoSizeConfig {
        private var minTextSize: Int = 0
        private var maxTextSize: Int = 0
        private var stepGranularity: Int = 0

        fun applyTo(tv: TextView) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                tv, minTextSize, maxTextSize, stepGranularity,
                TypedValue.COMPLEX_UNIT_PX
            )
        }

        /**
         * Only the first read with all three values positive is kept; if the view lacks a usable
         * uniform auto-size setup, nothing is stored and the next created holder tries again.
         */
        fun capture(tv: TextView) {
            if (!isCaptured()) {
                val minSize = TextViewCompat.getAutoSizeMinTextSize(tv)
                val maxSize = TextViewCompat.getAutoSizeMaxTextSize(tv)
                val stepSize = TextViewCompat.getAutoSizeStepGranularity(tv)
                if (minSize > 0 && maxSize > 0 && stepSize > 0) {
                    minTextSize = minSize
                    maxTextSize = maxSize
                    stepGranularity = stepSize
                }
            }
        }

        fun isCaptured(): Boolean = minTextSize > 0 && maxTextSize > 0 && stepGranularity > 0
    }

    /** 价格列测量结果缓存：字号、宽度（只增不减）及对应的文本长度。 */
    class PriceSizeCache {
        var textSize: Float = 0f
            private set
        var width: Int = 0
            private set
        private var length: Int = 0

        fun reset() {
            textSize = 0f
            width = 0
            length = 0
        }

        /**
         * Compares lengths only, so 1234.5 and 9999.9 share one cached size; after a reset the
         * stored length is 0.
         */
        fun isLengthChanged(text: String): Boolean = text.length != length

        fun isReady(): Boolean = textSize > 0f && width > 0

        fun update(size: Float, measuredWidth: Int, textLength: Int) {
            textSize = size
            width = maxOf(width, measuredWidth)
            length = textLength
        }
    }

    // ---------------------------------------------------------------------------
    // VH
    // ---------------------------------------------------------------------------

    class DepthRowViewHolder(
        private val binding: ItemKlineDepthOrderBookBinding,
        private val buyPriceCache: PriceSizeCache,
        private val sellPriceCache: PriceSizeCache,
        private val autoSizeConfig: AutoSizeConfig,
    ) : RecyclerView.ViewHolder(binding.root) {

        private var buyAnimator: ValueAnimator? = null
        private var sellAnimator: ValueAnimator? = null
        /**
         * The entry last shown; updateRow compares bar fractions against it, and null forces a
         * full bind.
         */
        private var currentEntry: DepthRowEntry? = null

        /** 行背景色，创建时读取一次后复用。 */
        private val cachedBgColor: Int = ThemeColors3.rowBackgroundColor()

        fun bind(entry: DepthRowEntry) {
            currentEntry = entry

            // release also sets currentEntry back to null, so the next updateRow always rebinds a
            // placeholder row in full.
            if (entry.isPlaceholder) {
                // 占位行：取消动画并清空当前行记录
                release()
                binding.viewBuyBar.scaleX = 0f
                binding.viewSellBar.scaleX = 0f
                ViewUtils.setText(binding.tvBuyVol, entry.buyVolume)
                ViewUtils.setText(binding.tvBuyPrice, entry.buyPrice)
                ViewUtils.setText(binding.tvSellPrice, entry.sellPrice)
                ViewUtils.setText(binding.tvSellVol, entry.sellVolume)
            } else {
                // Bar visibility and background are set only for real rows; placeholder binds
                // leave both as they were.
                binding.viewBuyBar.visibility = View.VISIBLE
                binding.viewSellBar.visibility = View.VISIBLE
                // 每次 bind 重新设置 rootView 背景色
                binding.root.setBackgroundColor(cachedBgColor)
                ViewUtils.setText(binding.tvBuyVol, entry.buyVolume)
                setPriceText(binding.tvBuyPrice, entry.buyPrice, buyPriceCache)
                ViewUtils.setText(binding.tvSellVol, entry.sellVolume)
                setPriceText(binding.tvSellPrice, entry.sellPrice, sellPriceCache)

                // 列宽已测量则直接设置进度条，否则等布局完成后再设置
                if (binding.viewBuyBar.width > 0 && binding.viewSellBar.width > 0) {
                    applyBarsImmediately(entry)
                } else binding.root.post { applyBarsImmediately(entry) }
            }
        }

        fun updateRow(entry: DepthRowEntry) {
            val old = currentEntry
            // 无当前行或占位状态切换（纯占位 ↔ 真实数据）：全列重赋值
            if (old == null || old.isPlaceholder != entry.isPlaceholder) {
                bind(entry)
                return
            }

            currentEntry = entry

            if (entry.isPlaceholder) {
                // 纯占位行：只更新文字，不动进度条
                ViewUtils.setText(binding.tvBuyVol, entry.buyVolume)
                ViewUtils.setText(binding.tvBuyPrice, entry.buyPrice)
                ViewUtils.setText(binding.tvSellPrice, entry.sellPrice)
                ViewUtils.setText(binding.tvSellVol, entry.sellVolume)
                return
            }

            // 非占位行：增量更新文字和进度条
            ViewUtils.setText(binding.tvBuyVol, entry.buyVolume)
            setPriceText(binding.tvBuyPrice, entry.buyPrice, buyPriceCache)
            ViewUtils.setText(binding.tvSellVol, entry.sellVolume)
            setPriceText(binding.tvSellPrice, entry.sellPrice, sellPriceCache)

            // 背景色和 bar 可见性沿用 bind 时的设置

            val buyChanged = old.buyBarFraction != entry.buyBarFraction
            val sellChanged = old.sellBarFraction != entry.sellBarFraction
            // The text is already updated; the bars are left alone when neither fraction changed.
            if (!buyChanged && !sellChanged) return

            // 等待列宽测量完成
            if (binding.viewBuyBar.width <= 0 || binding.viewSellBar.width <= 0) {
                // The change flags are captured now, so the posted call animates only the bars
                // that differed from the previous entry.
                binding.root.post { applyBars(buyChanged, entry, sellChanged) }
            } else applyBars(buyChanged, entry, sellChanged)
        }

        /**
         * The buy bar pivots on its right edge and the sell bar on its left, so each bar scales
         * from the edge it is anchored to. Fractions are clamped, so 1.3 is drawn as 1 and -0.2 as
         * 0.
         */
        private fun applyBars(buyChanged: Boolean, entry: DepthRowEntry, sellChanged: Boolean) {
            val buyWidth = binding.viewBuyBar.width
            val sellWidth = binding.viewSellBar.width
            if (buyWidth <= 0 || sellWidth <= 0) return
            if (buyChanged) {
                binding.viewBuyBar.pivotX = buyWidth.toFloat()
                animateBuy(entry.buyBarFraction.coerceIn(0f, 1f))
            }
            if (sellChanged) {
                binding.viewSellBar.pivotX = 0f
                animateSell(entry.sellBarFraction.coerceIn(0f, 1f))
            }
        }

        /**
         * Unlike applyBars, this sets both pivots and animates both bars whatever changed, because
         * a full bind has no earlier entry to compare against.
         */
        private fun applyBarsImmediately(entry: DepthRowEntry) {
            val buyW = binding.viewBuyBar.width
            val sellW = binding.viewSellBar.width
            if (buyW <= 0 || sellW <= 0) return
            binding.viewBuyBar.pivotX = buyW.toFloat()
            binding.viewSellBar.pivotX = 0f
            animateBuy(entry.buyBarFraction.coerceIn(0f, 1f))
            animateSell(entry.sellBarFraction.coerceIn(0f, 1f))
        }

        // ---- 进度条动画 ----

        private fun animateBuy(targetFraction: Float) {
            animateBar(binding.viewBuyBar, targetFraction, buyAnimator) { buyAnimator = it }
        }

        private fun animateSell(targetFraction: Float) {
            animateBar(binding.viewSellBar, targetFraction, sellAnimator) { sellAnimator = it }
        }

        private fun animateBar(
            bar: View, target: Float, currentAnimator: ValueAnimator?,
            saveAnimator: (ValueAnimator?) -> Unit,
        ) {
            // A running animation is retargeted from its current value: a bar moving from 0.4 to
            // 0.8 that is at 0.6 when target 0.5 arrives animates from 0.6 to 0.5 instead of
            // jumping.
            val current = if (currentAnimator == null || !currentAnimator.isRunning) {
                bar.scaleX
            } else (currentAnimator.animatedValue as? Float) ?: bar.scaleX
            currentAnimator?.cancel()
            saveAnimator(null)
            if (current == target) return
            if (!bar.isAttachedToWindow) {
                bar.scaleX = target; return
            }
            // Runs a 200 ms deceleration; the animator is stored so that release or the next call
            // can cancel it.
            val anim = ValueAnimator.ofFloat(current, target).apply {
                duration = 200L
                interpolator = INTERPOLATOR
                addUpdateListener { bar.scaleX = it.animatedValue as Float }
            }
            anim.start()
            saveAnimator(anim)
        }

        // ---- 价格文本 ----

        /**
         * 设置价格文本：
         * - 缓存可用且文本长度未变 → 直接复用缓存的字号和宽度
         * - 否则恢复 WRAP_CONTENT + 自动字号重新测量，布局完成后写入缓存
         */
        private fun setPriceText(view: TextView, text: String, cache: PriceSizeCache) {
            // Example: after 1234.56 was measured, 1234.57 reuses the cached size and width, while
            // 12345.67 resets the cache and is measured again.
            if (cache.isReady() && !cache.isLengthChanged(text)) {
                applyCachedSize(view, cache)
                ViewUtils.setText(view, text)
                return
            }

            if (cache.isLengthChanged(text)) {
                cache.reset()
            }
            restoreAutoSize(view)
            ViewUtils.setText(view, text)
            // The -- text is shown but never measured, so it cannot set the column's cached size.
            if (text != "--") {
                captureTextSize(view, cache, text)
            }
        }

        /** 关闭自动字号，按缓存设置宽度和字号。 */
        private fun applyCachedSize(view: TextView, cache: PriceSizeCache) {
            // Auto size is turned off first, so the fixed cached size set below takes effect.
            if (TextViewCompat.getAutoSizeTextType(view) != TextView.AUTO_SIZE_TEXT_TYPE_NONE) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    view, TextView.AUTO_SIZE_TEXT_TYPE_NONE
                )
            }
            // Layout is requested only when the width actually differs, so a rebind at the same
            // width causes no layout request.
            if (view.layoutParams.width != cache.width) {
                view.layoutParams.width = cache.width
                view.requestLayout()
            }
            if (view.textSize == cache.textSize) return
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, cache.textSize)
        }

        /** 恢复 WRAP_CONTENT，并在已采集配置时重新开启自动字号。 */
        private fun restoreAutoSize(view: TextView) {
            // -2 is WRAP_CONTENT, which lets the view size itself to the new text for measuring.
            if (view.layoutParams.width != -2) {
                view.layoutParams.width = -2
            }
            // If no config was captured, auto size stays off and the view keeps its last fixed
            // size.
            if (TextViewCompat.getAutoSizeTextType(view) == TextView.AUTO_SIZE_TEXT_TYPE_NONE && autoSizeConfig.isCaptured()) {
                autoSizeConfig.applyTo(view)
            }
        }

        /**
         * 布局完成后读取实际字号和宽度写入缓存；
         * 若此时 TextView 的文本已不是 expectedText 则跳过。
         */
        private fun captureTextSize(view: TextView, cache: PriceSizeCache, expectedText: String) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                ) {
                    // The listener removes itself on its first layout change, so each call
                    // measures at most once.
                    v.removeOnLayoutChangeListener(this)
                    val tvView = v as TextView
                    // If the text changed before layout, for example because a newer price was
                    // set, the measurement belongs to other text and is dropped.
                    if (tvView.text?.toString() == expectedText) {
                        val exactSize = tvView.textSize
                        val exactWidth = tvView.width
                        if (exactSize > 0f && exactWidth > 0) {
                            cache.update(exactSize, exactWidth, expectedText.length)
                        }
                    }
                }
            })
        }

        // ---- 生命周期 ----

        fun release() {
            cancelAnimations()
            currentEntry = null
        }

        private fun cancelAnimations() {
            buyAnimator?.cancel(); buyAnimator = null
            sellAnimator?.cancel(); sellAnimator = null
        }
    }
}
