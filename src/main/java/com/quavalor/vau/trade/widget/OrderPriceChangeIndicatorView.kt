/*
 * Shows how far the newest mid price sits above the lowest one seen in the last few seconds,
 * measured in units of the price's last digit. It appears as signed text with an arrow and as a
 * ratio bar. initViewModel must be called first: it stores the view model, subscribes through
 * ProductChangeObserver to product switches and price refreshes, then resets the display. Each
 * refresh adds (ask + bid) / 2 into a per-second bucket and derives both the label and the bar
 * from the newest price and the minimum over all buckets.
 */
package com.quavalor.vau.trade.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.OrderPriceChangeIndicatorViewBinding
import com.quavalor.vau.trade.viewmodel.OrderViewModel
import java.math.RoundingMode
import java.util.Locale
import kotlin.jvm.JvmOverloads
import kotlin.math.pow
import unnamed.DecimalFormatUtils
import unnamed.DecimalMath
import unnamed.Logger4
import unnamed.ServerUrlConfig
import unnamed.ViewUtils

/**
 * @ Description：OrderPriceChangeIndicatorView
 */
@SuppressLint("NotifyDataSetChanged")
class OrderPriceChangeIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: OrderPriceChangeIndicatorViewBinding by lazy {
        OrderPriceChangeIndicatorViewBinding.inflate(LayoutInflater.from(context), this)
    }

    private val upTriangle by lazy { createUpTriangle() }
    private val downTriangle by lazy { createDownTriangle() }

    /**
     * Mid prices are grouped by the epoch second in which they arrived, and mutableMapOf keeps
     * insertion order, so the first key is the oldest second.
     */
    private val dataMap by lazy { mutableMapOf<Long, MutableList<Double>>() }

    /**
     * This caches 10^digits per digit count, so 3 digits maps to 1000.
     */
    private val digitsMap by lazy { mutableMapOf<Int, Int>() }

    private var viewModel: OrderViewModel? = null

    /**
     * The bar position runs from 0 to 1, and the setter forwards only real changes to ratioLine,
     * so the initial -1 makes the first assignment always apply.
     */
    private var percentage: Float = -1F
        set(value) {
            if (field == value) return
            field = value
            binding.ratioLine.setProgress(field)
        }

    init {
        initView()
    }

    private fun initView() {
    }

    private fun createUpTriangle() = ContextCompat.getDrawable(context, R.drawable.img_triangle_up)
        .also { it?.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }

    private fun createDownTriangle() =
        ContextCompat.getDrawable(context, R.drawable.img_triangle_down_red)
            .also { it?.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }

    private fun observeViewModel(owner: LifecycleOwner) {
        currentViewModel?.run {
            // A product switch clears the history, so prices of different products are never
            // compared.
            productDataChangeLiveData?.observe(owner, ProductChangeObserver({
                reset()
            }))
            refreshProductDataLiveData?.observe(owner, ProductChangeObserver({
                // A null refresh is ignored and leaves the display as it is.
                if (it == null) return@ProductChangeObserver
                // The key is the current second, so refreshes within one second share a list.
                val key = System.currentTimeMillis() / 1000
                val list = dataMap.getOrPut(key) { mutableListOf() }
                // Each call removes at most the oldest bucket once more than five exist, which
                // keeps the history at five seconds or fewer.
                trimDataMap()
                val digit = digitsMap.getOrPut(it.digits) {
                    10.0.pow(it.digits.toDouble()).toInt()
                }
                list.add((it.ask + it.bid) / 2)

                val min = dataMap.values.flatten().min()
                // The scale divisor is the spread when it is nonzero, otherwise 100 for a "crypto"
                // group title in any case and 10 for anything else.
                val maxPrice = if (it.spread != 0) it.spread
                else if (it.groupTitle?.lowercase(Locale.getDefault()) == "crypto") 100
                else 10
                // For example, a newest price of 1.2345, a minimum of 1.2340 and 4 digits give
                // 0.0005 * 10000 = 5 points, and a spread of 20 makes the ratio 0.25.
                val ratio = ((list.last() - min) * digit) / maxPrice

                // The ratio is clamped to [-0.5, 0.5] and shifted by 0.5 so the bar spans 0 to 1,
                // which puts the 0.25 example at 0.75.
                val newRatio = if (ratio >= 0.5) {
                    0.5
                } else if (ratio <= -0.5) {
                    -0.5
                } else {
                    ratio
                }
                percentage = (newRatio + 0.5).toFloat()
                // The arrow goes in the top slot, and setCompoundDrawables needs the bounds set
                // when the triangles were created.
                binding.tvPriceChange.setCompoundDrawables(
                    null,
                    if (newRatio >= 0) upTriangle else downTriangle,
                    null,
                    null
                )

                // The point difference is computed again with DecimalMath on the prices' string
                // forms and formatted with no decimals, rounding down.
                val v2 = DecimalFormatUtils.formatString(
                    DecimalMath.multiply2(
                        DecimalMath.subtract(list.last().toString(), min.toString()), digit.toString()
                    ),
                    0,
                    RoundingMode.FLOOR
                )
                ViewUtils.setText(
                    binding.tvPriceChange,
                    if (DecimalMath.compare(v2, "0") == 1) "+$v2" else v2
                )
            }))
        }
    }

    /**
     * Shows "--", centres the bar and empties the history, so the next refresh starts a new
     * minimum.
     */
    private fun reset() {
        ViewUtils.setText(binding.tvPriceChange, "--")
        percentage = 0.5F
        dataMap.clear()
    }

    fun initViewModel(viewModel: OrderViewModel, owner: LifecycleOwner) {
        this.viewModel = viewModel
        observeViewModel(owner)
        reset()
    }

    fun trimDataMap() {
        if (dataMap.size > 5) {
            dataMap.keys.firstOrNull()?.let { dataMap.remove(it) }
        }
    }

    private val currentViewModel: OrderViewModel?
        get() {
            // A missing view model is only logged, and only outside the test environment, after
            // which observeViewModel subscribes to nothing.
            if (viewModel == null && !ServerUrlConfig.isTestEnv()) {
                Logger4.logDebugWithTag(
                    "OrderViewModel", "OpenOrderView 未初始化，请调用initOpenOrderView初始化"
                )
            }

            return viewModel
        }
}
