/*
 * Turns an optional lambda into a clickable text span: a click runs the lambda when one was given,
 * then reports the clicked view to the analytics click tracker.
 */
package com.quavalor.vau.base.ui.widget

import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 点击监听
 */
class ClickListenerSpan(private val action: (() -> Unit)?) : ClickableSpan() {
    override fun onClick(widget: View) {
        action?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
