/*
 * Draws a light image that sweeps repeatedly down a horizontal band of the view, clipped to the
 * area between the top and bottom insets. An endlessly repeating animator drives a 0-to-1 progress
 * value and invalidates the view each frame, and onDraw turns that progress into the image's
 * vertical position. The animator runs only while the view is attached and its window is visible.
 */
package cn.com.torrovo.scan

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class ScannerOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val scanBitmap =
        BitmapFactory.decodeResource(resources, R.drawable.vau_scan_light, BitmapFactory.Options().apply {
            // Keeps the bitmap at its stored pixel size instead of scaling it for screen density;
            // onDraw stretches it to the view width anyway.
            inScaled = false
        })
    private val scanPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val scanRect = RectF()
    /**
     * One sweep takes 1.8 s at constant speed and then starts over at once; each frame stores the
     * progress and asks for a redraw.
     */
    private val scanAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1800L
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            scanProgress = it.animatedValue as Float
            invalidate()
        }
    }

    private var scanProgress = 0f
    private var bandTop = 0f
    private var bandBottom = 0f

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!scanAnimator.isStarted) {
            scanAnimator.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scanAnimator.cancel()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Cancelling and later calling start again begins the sweep at progress 0, not where it
        // stopped.
        if (visibility == VISIBLE) {
            if (!scanAnimator.isStarted) {
                scanAnimator.start()
            }
        } else if (scanAnimator.isStarted) {
            scanAnimator.cancel()
        }
    }

    fun setBandInsets(topPx: Int, bottomPx: Int) {
        bandTop = topPx.toFloat()
        bandBottom = bottomPx.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Decoding can return null, and then nothing is drawn.
        val bitmap = scanBitmap ?: return
        val width = width.toFloat()
        val height = height.toFloat()
        if (width <= 0f || height <= 0f) {
            return
        }
        val bandEnd = height - bandBottom
        // Insets that meet or overlap leave no band, so nothing is drawn.
        if (bandEnd <= bandTop) {
            return
        }

        // The light sweeps from fully above the band to fully below it, clipped to the band.
        val scanHeight = bitmap.height * (width / bitmap.width)
        // Example: width 1080 and a 540x100 bitmap give scanHeight 200; with bandTop 100 and
        // bandEnd 1700, progress 0 puts the image at -100..100 (just above the band) and progress
        // 1 at 1700..1900 (just below it).
        val top = bandTop - scanHeight + (bandEnd - bandTop + scanHeight) * scanProgress
        scanRect.set(0f, top, width, top + scanHeight)

        val checkpoint = canvas.save()
        canvas.clipRect(0f, bandTop, width, bandEnd)
        canvas.drawBitmap(bitmap, null, scanRect, scanPaint)
        canvas.restoreToCount(checkpoint)
    }
}
