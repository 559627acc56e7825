/*
 * Base FrameLayout that ties itself to a TradingChartView and follows it through binding, window
 * attachment, visibility changes and the host lifecycle. bind stores the chart, optionally
 * subscribes to its data-empty events to hide the frame, then calls onBindAttach. Subclasses hook
 * onBindAttach and onBindDetach and must call super so that attached stays accurate. A destroy
 * event from the view tree's lifecycle owner, or an explicit unbind, detaches the chart and drops
 * it.
 */
package com.torrovo.kline.widget.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import com.torrovo.kline.TradingChartView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.findViewTreeLifecycleOwner

public abstract class AbsBaseKLineBindFrame @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    public var lineView: TradingChartView? = null
        private set

    /**
     * Setting true applies the current empty state at once and re-subscribes; removing before
     * adding stops repeated assignments from stacking registrations. With no chart bound, only the
     * flag is stored and bind applies it later.
     */
    public open var hiddenByLineDataEmpty: Boolean = true
        set(value) {
            field = value
            if (value) {
                dataEmptyListener(lineView?.chartDataList?.isEmpty() == true)
                lineView?.removeOnDataEmptyChangeListener(dataEmptyListener)
                lineView?.addOnDataEmptyChangeListener(dataEmptyListener)
            } else {
                lineView?.removeOnDataEmptyChangeListener(dataEmptyListener)
            }
        }

    private var attached: Boolean = false
    private var hostLifecycle: Lifecycle? = null
    /**
     * Holds the last visibility asked for through setVisibility, which is restored once the data
     * is no longer empty.
     */
    private var requestedVisibility: Int = visibility

    private fun applyEmptyVisibility(hidden: Boolean) {
        if (hidden) {
            // Calls super so that hiding for empty data does not overwrite requestedVisibility.
            // INVISIBLE keeps the frame's layout space.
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
        this.lineView = lineView
        if (hiddenByLineDataEmpty) {
            // A null data list counts as not empty.
            dataEmptyListener(this.lineView?.chartDataList?.isEmpty() == true)
            this.lineView?.removeOnDataEmptyChangeListener(dataEmptyListener)
            this.lineView?.addOnDataEmptyChangeListener(dataEmptyListener)
        }
        onBindAttach(lineView)
        attached = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs onBindAttach again if a chart is still bound but was detached.
        lineView?.takeIf { attached.not() }?.let(::onBindAttach)
        val lifecycle = this.findViewTreeLifecycleOwner()?.lifecycle
        // Moves the destroy observer when the view tree's lifecycle owner changes. If no owner is
        // found, hostLifecycle becomes null.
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
        // Leaving the window does not unbind; only unbind or the host's destroy event releases the
        // chart.
        super.onDetachedFromWindow()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible && attached.not()) lineView?.let(::onBindAttach)
    }

    override fun setVisibility(visibility: Int) {
        requestedVisibility = visibility
        super.setVisibility(visibility)
    }

    @CallSuper
    public open fun unbind() {
        hostLifecycle?.removeObserver(hostLifecycleObserver)
        hostLifecycle = null
        // onBindDetach runs only while attached, so it is never called twice. Once lineView is
        // cleared, later window or visibility events no longer rebind.
        if (attached) lineView?.let(::onBindDetach)
        lineView?.removeOnDataEmptyChangeListener(dataEmptyListener)
        lineView = null
    }
}
