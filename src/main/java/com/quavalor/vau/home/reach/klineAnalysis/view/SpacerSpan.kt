/*
 * Reserves a fixed horizontal gap inside styled text: it reports a width taken from Dimens and
 * draws nothing over the replaced characters.
 */
package com.quavalor.vau.home.reach.klineAnalysis.view

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import unnamed.Dimens

class SpacerSpan : ReplacementSpan() {
    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int = Dimens.instance.gapWidth()

    /**
     * Drawing nothing leaves the reported width as blank space.
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) = Unit
}
