/*
 * Wraps a text view in a frame and, after the children draw, paints dashed underlines beneath text
 * covered by IntValueHolder spans, using each span's value as the line color. The underline
 * geometry is built per layout line and cached. The cache is rebuilt when the text or layout
 * instance changes, or after a text edit or size change marks it dirty. Drawing moves into the
 * text view's content coordinates. It then clips to each line's box and that line's selection
 * path, so a full-width dashed line shows only under the span's part of the line.
 */
package com.quavalor.vau.home.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.Editable
import android.text.Layout
import android.text.Spanned
import android.text.TextWatcher
import android.view.Gravity
import android.widget.FrameLayout

import com.torrovo.ui.component.AuFontTextView

import kotlin.math.max
import kotlin.math.min

import unnamed.DensityUtils
import unnamed.IntValueHolder

@SuppressLint("ViewConstructor")
class LinkUnderlineContainer(
    context: Context,
    val textView: AuFontTextView
) : FrameLayout(context) {

    companion object {
        private const val DASH_LINE_WIDTH_DP = 2f
        private const val DASH_SPACE_WIDTH_DP = 2f
        private const val DASH_UNDERLINE_OFFSET_DP = 2f
        private const val DASH_STROKE_WIDTH_DP = 1f
    }

    /**
     * One paint is shared by all underlines: a stroke with equal dash and gap lengths and zero
     * phase; drawUnderlines resets its color for each underline.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.dp(DASH_STROKE_WIDTH_DP)
        pathEffect = DashPathEffect(
            floatArrayOf(
                DensityUtils.dp(DASH_LINE_WIDTH_DP),
                DensityUtils.dp(DASH_SPACE_WIDTH_DP)
            ), 0f
        )
    }

    /**
     * One entry per span per layout line it touches, with coordinates in layout space, before the
     * translation applied in drawUnderlines.
     */
    private data class CachedUnderline(
        val color: Int,
        val selectionPath: Path,
        val lineLeft: Float,
        val lineTop: Float,
        val lineRight: Float,
        val lineBottom: Float,
        val lineY: Float,
        val layoutWidth: Float
    )

    private var cachedText: CharSequence? = null
    private var cachedLayout: Layout? = null
    private var underlines: List<CachedUnderline> = emptyList()
    /**
     * Starts true so the first draw always builds the cache.
     */
    private var dirty = true

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        textView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                invalidateCache()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // Only width or height changes invalidate; a pure move keeps the cache, because the
        // position is applied at draw time through dx and dy.
        textView.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                invalidateCache()
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Super runs first so the underlines are painted on top of the text.
        super.dispatchDraw(canvas)
        drawUnderlines(canvas)
    }

    private fun drawUnderlines(canvas: Canvas) {
        // Nothing is drawn until the text is Spanned and the text view has a layout.
        val spanned = textView.text as? Spanned ?: return
        val layout = textView.layout ?: return

        updateCache(spanned, layout)
        if (underlines.isEmpty()) return

        // Example: left 10, compound padding 8 and scrollX 4 give dx = 14.
        val dx = (textView.left + textView.compoundPaddingLeft).toFloat() - textView.scrollX
        val dy = (textView.top + textView.extendedPaddingTop + computeVerticalOffset(layout.height)).toFloat() - textView.scrollY

        // The restore runs in a finally block, so the translation never leaks to later drawing,
        // even if drawing throws.
        val saveCount = canvas.save()
        canvas.translate(dx, dy)
        try {
            for (underline in underlines) {
                paint.color = underline.color
                val clipSave = canvas.save()
                try {
                    // The line box and the selection path together limit the 0..layoutWidth line
                    // drawn below to the span's glyphs on that line.
                    canvas.clipRect(
                        underline.lineLeft,
                        underline.lineTop,
                        underline.lineRight,
                        underline.lineBottom
                    )
                    canvas.clipPath(underline.selectionPath)
                    canvas.drawLine(
                        0f,
                        underline.lineY,
                        underline.layoutWidth,
                        underline.lineY,
                        paint
                    )
                } finally {
                    canvas.restoreToCount(clipSave)
                }
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    private fun updateCache(spanned: Spanned, layout: Layout) {
        // Identity checks (===) force a rebuild for a new text or Layout object even when the
        // cache is not dirty.
        if (!dirty && cachedText === spanned && cachedLayout === layout) return
        underlines = buildUnderlines(spanned, layout)
        cachedText = spanned
        cachedLayout = layout
        dirty = false
    }

    private fun buildUnderlines(spanned: Spanned, layout: Layout): List<CachedUnderline> {
        // Clamping to the shorter text keeps span offsets inside what the layout can resolve.
        val textLength = spanned.length.coerceAtMost(layout.text.length)
        if (textLength == 0) return emptyList()

        val result = ArrayList<CachedUnderline>()
        val spans = spanned.getSpans(0, textLength, IntValueHolder::class.java)
        for (span in spans) {
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span).coerceAtMost(textLength)
            // A negative start means the span is detached; start >= end means the span is empty
            // after clamping.
            if (start < 0 || start >= end) continue

            val startLine = layout.getLineForOffset(start)
            // End - 1 keeps a span ending exactly at a line break from adding the next line; for a
            // span 0..10 whose line ends at 10, endLine stays 0.
            val endLine = layout.getLineForOffset(end - 1)

            for (line in startLine..endLine) {
                // This intersects the span with the line; span 5..20 on a line covering 12..25
                // gives 12..20.
                val lineStart = max(start, layout.getLineStart(line))
                val lineEnd = min(end, layout.getLineEnd(line))
                if (lineStart >= lineEnd) continue

                val path = Path()
                layout.getSelectionPath(lineStart, lineEnd, path)
                if (path.isEmpty) continue

                val lineLeft = layout.getLineLeft(line)
                val lineTop = layout.getLineTop(line).toFloat()
                val lineRight = layout.getLineRight(line)
                val lineBottom = layout.getLineBottom(line).toFloat()
                // Baseline plus offset, capped so half the stroke stays inside the line; baseline
                // 40, offset 6, bottom 45, stroke 3 gives min(46, 43.5) = 43.5.
                val lineY = min(
                    layout.getLineBaseline(line) + DensityUtils.dp(DASH_UNDERLINE_OFFSET_DP),
                    lineBottom - paint.strokeWidth / 2f
                )

                result.add(
                    CachedUnderline(
                        color = span.value,
                        selectionPath = path,
                        lineLeft = lineLeft,
                        lineTop = lineTop,
                        lineRight = lineRight,
                        lineBottom = lineBottom,
                        lineY = lineY,
                        layoutWidth = layout.width.toFloat()
                    )
                )
            }
        }

        return result
    }

    /**
     * Clears everything and requests a redraw, so the next dispatchDraw rebuilds the cache.
     */
    private fun invalidateCache() {
        dirty = true
        cachedText = null
        cachedLayout = null
        underlines = emptyList()
        invalidate()
    }

    /**
     * Height 100, paddings 10 and 10, layout 50: BOTTOM gives 30 and CENTER_VERTICAL gives 15;
     * negative slack becomes 0, and other gravities give 0.
     */
    private fun computeVerticalOffset(layoutHeight: Int): Float {
        val gravity = textView.gravity and Gravity.VERTICAL_GRAVITY_MASK
        return when (gravity) {
            Gravity.TOP -> 0f
            Gravity.BOTTOM -> (textView.height - textView.extendedPaddingTop - textView.extendedPaddingBottom - layoutHeight)
                .coerceAtLeast(0)
                .toFloat()
            Gravity.CENTER_VERTICAL -> {
                ((textView.height - textView.extendedPaddingTop - textView.extendedPaddingBottom - layoutHeight)
                    .coerceAtLeast(0))
                    .toFloat() / 2f
            }
            else -> 0f
        }
    }
}
