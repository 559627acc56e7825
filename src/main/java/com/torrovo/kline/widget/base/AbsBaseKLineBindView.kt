/*
 * Base View that binds to a TradingChartView and keeps that link in step with window attachment,
 * aggregated visibility and the host lifecycle. bind records the chart as chartView, can hide the
 * view while the chart's data list is empty, and then calls onBindAttach. Subclasses override
 * onBindAttach and onBindDetach, calling super so the attached flag stays correct. The view-tree
 * lifecycle's destroy event calls unbind, which detaches and forgets the chart.
 */
package com.torrovo.kline.widget.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import com.torrovo.kline.TradingChartView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.findViewTreeLifecycleOwner

public abstract class AbsBaseKLineBindView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    public var chartView: TradingChartView? = null
        private set

    /**
     * True applies the chart's current empty state immediately and registers the listener after
     * first removing it, so repeated assignments leave a single registration. False only
     * unsubscribes. Without a chart, the flag is simply kept for bind.
     */
    public open var hiddenByLineDataEmpty: Boolean = true
        set(value) {
            field = value
            if (value) {
                dataEmptyListener(chartView?.chartDataList?.isEmpty() == true)
                chartView?.removeOnDataEmptyChangeListener(dataEmptyListener)
                chartView?.addOnDataEmptyChangeListener(dataEmptyListener)
            } else {
                chartView?.removeOnDataEmptyChangeListener(dataEmptyListener)
            }
        }

    private var attached: Boolean = false
    private var hostLifecycle: Lifecycle? = null
    /**
     * Starts from the visibility set during construction and tracks every later setVisibility
     * call, so it can be restored after an empty-data hide.
     */
    private var requestedVisibility: Int = visibility

    private fun applyEmptyVisibility(hidden: Boolean) {
        if (hidden) {
            // Bypasses the override so requestedVisibility keeps the caller's choice. INVISIBLE
            // still reserves layout space.
            super.setVisibility(View.INVISIBLE)
        } else {
            setVisibility(requestedVisibility)
        }
    }

    private val dataEmptyListener: (Boolean) -> Unit = { isEmpty -> applyEmptyVisibility(isEmpty) }
    private val hostLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = unbind()
    }

    @CallSuper
    public open fun bind(lineView: TradingChartView) {
        this.chartView = lineView
        if (hiddenByLineDataEmpty) {
            // chartDataList being null is treated as not empty.
            dataEmptyListener(chartView?.chartDataList?.isEmpty() == true)
            chartView?.removeOnDataEmptyChangeListener(dataEmptyListener)
            chartView?.addOnDataEmptyChangeListener(dataEmptyListener)
        }
        onBindAttach(lineView)
        attached = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restores the onBindAttach call when the view returns to a window while still bound.
        chartView?.takeIf { attached.not() }?.let(::onBindAttach)
        val lifecycle = this.findViewTreeLifecycleOwner()?.lifecycle
        // Switches the destroy observer to a new lifecycle owner when one appears, or clears it
        // when the tree has none.
        if (lifecycle !== hostLifecycle) {
            hostLifecycle?.removeObserver(hostLifecycleObserver)
            hostLifecycle = lifecycle
            hostLifecycle?.addObserver(hostLifecycleObserver)
        }
    }

    @CallSuper
    public open fun onBindAttach(lineView: TradingChartView) {
        attached = true
    }

    @CallSuper
    public open fun onBindDetach(lineView: TradingChartView) {
        attached = false
    }

    override fun onDetachedFromWindow() {
        // Detaching from the window keeps the chart bound; release happens only through unbind.
        super.onDetachedFromWindow()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible && attached.not()) chartView?.let(::onBindAttach)
    }

    override fun setVisibility(visibility: Int) {
        requestedVisibility = visibility
        super.setVisibility(visibility)
    }

    @CallSuper
    public open fun unbind() {
        hostLifecycle?.removeObserver(hostLifecycleObserver)
        hostLifecycle = null
        // Detach runs only if onBindAttach was the last hook called. Clearing chartView afterwards
        // stops window and visibility events from rebinding.
        if (attached) chartView?.let(::onBindDetach)
        chartView?.removeOnDataEmptyChangeListener(dataEmptyListener)
        chartView = null
    }
}
