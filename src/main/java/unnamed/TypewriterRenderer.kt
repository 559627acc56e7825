/*
 * Reveals text one character at a time, optionally followed by a blinking rectangular cursor drawn
 * by CursorSpan. buildCursorText appends a space and covers it with a CursorSpan sized from dp
 * values. typewrite reveals a fixed string, while typewriteLines follows text that may keep
 * growing until isCompleted returns true. Both call onUpdate at every step and finish with the
 * plain text, with no cursor. Blinking is worked out from uptime rather than stored state, so each
 * frame decides on its own whether the cursor shows.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan
import kotlinx.coroutines.delay

class TypewriterRenderer(private val resources: Resources) {

    data class CursorConfig(
        val widthDp: Int = 6,
        val heightDp: Int = 10,
        val colorHex: String = "#FF5E0D",
        val shadowDp: Int = 4,
        val blinkIntervalMs: Long = 166L
    )

    data class RenderConfig(
        val enableTypewriter: Boolean = true,
        val speedMs: Long = 20L,
        val showCursor: Boolean = true,
        val cursorConfig: CursorConfig = CursorConfig()
    )

    /**
     * Replaces the spanned characters with a filled rectangle of the given pixel size; getSize
     * returns width so the line reserves exactly that much horizontal space.
     */
    class CursorSpan(
        private val width: Int,
        private val height: Int,
        private val color: Int,
        private val shadowRadius: Float
    ) : ReplacementSpan() {

        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            return width
        }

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
        ) {
            // Color and style are restored after drawing because the Paint is shared with the
            // surrounding text; the shadow is cleared rather than restored.
            val oldColor = paint.color
            val oldStyle = paint.style

            paint.color = color
            paint.style = Paint.Style.FILL
            paint.setShadowLayer(shadowRadius, 0f, 0f, color)

            // The rectangle hangs from the line's bottom edge, raised one pixel: height 27 with
            // bottom 100 gives top 72 and bottom 99.
            val verticalOffset = 1f
            canvas.drawRect(
                x,
                bottom - height - verticalOffset,
                x + width,
                bottom - verticalOffset,
                paint
            )

            paint.color = oldColor
            paint.style = oldStyle
            paint.clearShadowLayer()
        }
    }

    private fun dpToPx(dp: Int): Int {
        // Truncates: 6 dp at density 2.75 is 16.5, giving 16 px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    private fun isBlinkOn(blinkIntervalMs: Long): Boolean {
        // With 166 ms, uptimes 0–165 count as on, 166–331 as off, and so on; the interval must be
        // positive.
        return (SystemClock.uptimeMillis() / blinkIntervalMs) % 2L == 0L
    }

    fun buildCursorText(text: String, config: CursorConfig): CharSequence {
        // The added space is the character the cursor span replaces.
        val spannable = SpannableStringBuilder(text).append(" ")
        val cursorIndex = spannable.length - 1
        spannable.setSpan(
            CursorSpan(
                width = dpToPx(config.widthDp),
                height = dpToPx(config.heightDp),
                color = Color.parseColor(config.colorHex),
                shadowRadius = dpToPx(config.shadowDp).toFloat()
            ),
            cursorIndex,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    suspend fun typewrite(
        fullText: String,
        config: RenderConfig,
        onUpdate: (CharSequence) -> Unit
    ) {
        // Input that is disabled or empty is delivered in one update.
        if (!config.enableTypewriter || fullText.isEmpty()) {
            onUpdate(fullText)
            return
        }

        val builder = StringBuilder()
        for (char in fullText) {
            builder.append(char)
            val currentText = builder.toString()
            val visibleText = if (
                config.showCursor &&
                isBlinkOn(config.cursorConfig.blinkIntervalMs)
            ) {
                buildCursorText(currentText, config.cursorConfig)
            } else {
                currentText
            }
            onUpdate(visibleText)
            // Negative speeds count as zero.
            delay(config.speedMs.coerceAtLeast(0L))
        }

        // The final update drops the cursor.
        onUpdate(fullText)
    }

    suspend fun typewriteLines(
        config: RenderConfig,
        isCompleted: () -> Boolean,
        textProvider: () -> String,
        onUpdate: (CharSequence) -> Unit
    ) {
        var index = 0
        val speedMs = config.speedMs.coerceAtLeast(0L)
        val blinkIntervalMs = config.cursorConfig.blinkIntervalMs.coerceAtLeast(1L)

        while (true) {
            // Read again on every tick so text added by the producer is picked up; leading and
            // trailing line breaks are trimmed.
            val fullText = textProvider().trim('\r', '\n')
            val completed = isCompleted()
            // Ends only when every character is shown and the producer reports completion; until
            // then, once caught up, it keeps sending the same text so the cursor blinks.
            if (index >= fullText.length && completed) {
                onUpdate(fullText)
                break
            }
            val shouldAdvance = index < fullText.length
            if (shouldAdvance) {
                index++
            }
            // coerceAtMost keeps substring in range if the text shrinks below the current index.
            val currentText = fullText.substring(0, index.coerceAtMost(fullText.length))
            val visibleText = if (
                currentText.isNotEmpty() &&
                config.showCursor &&
                isBlinkOn(blinkIntervalMs)
            ) {
                buildCursorText(currentText, config.cursorConfig)
            } else {
                currentText
            }

            onUpdate(visibleText)

            // Advancing ticks wait speedMs and idle ticks wait one blink interval, which was
            // coerced to at least 1 ms so isBlinkOn never divides by zero.
            delay(if (shouldAdvance) speedMs else blinkIntervalMs)
        }
    }
}
