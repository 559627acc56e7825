/*
 * Sets a linear gradient shader on a TextView's paint, running from the origin to the width of the
 * text measured as one line and the height of one line, then redraws. For example, text 200px wide
 * with ascent -40 and descent 10 gives a gradient from (0,0) to (200,50). CLAMP repeats the edge
 * colors beyond that box.
 */
package com.quavalor.vau.wallet.card.open.fragment

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.TextView

class TextGradientRunnable(
    val view: View,
    private val textView: TextView,
    private val colors: IntArray,
    private val positions: FloatArray
) : Runnable {
    override fun run() {
        val paint = textView.paint
        val width = paint.measureText(textView.text.toString())
        val fm = paint.fontMetrics
        val height = fm.descent - fm.ascent
        val shader = LinearGradient(
            0f, 0f, width, height,
            colors, positions,
            Shader.TileMode.CLAMP
        )
        paint.shader = shader
        textView.invalidate()
    }
}
