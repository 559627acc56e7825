package unnamed

import androidx.compose.ui.unit.LayoutDirection

abstract class Painter {

    /**
     * The intrinsic size of the current [Painter].
     */
    abstract val intrinsicSize: Size

    /**
     * The alpha to draw this [Painter] with.
     */
    var alpha: Float = 1.0f
        set(value) { if (field != value) {
            // If the subclass applies alpha itself, no layer is used. Otherwise full opacity drops
            // the layer and any other value draws through a saveLayer.
            if (!applyAlpha(value)) {
                if (value == 1.0f) {
                    paint?.setAlpha(value)
                    usingLayerPaint = false
                } else {
                    ensurePaint().setAlpha(value)
                    usingLayerPaint = true
                }
            }
            field = value
        } }

    /**
     * Optionally provide a [TintEffect] to apply to this [Painter] when finally drawn.
     */
    var colorFilter: TintEffect? = null
        set(value) { if(field != value) {
            // Same rule as alpha: null clears the layer filter, and a non-null filter needs the
            // layer unless the subclass applies it.
            if (!applyColorFilter(value)) {
                if (value == null) {
                    paint?.setColorFilter(null)
                    usingLayerPaint = false
                } else {
                    ensurePaint().setColorFilter(value)
                    usingLayerPaint = true
                }
            }
            field = value
        } }

    /**
     * The [LayoutDirection] to draw this [Painter] with.
     */
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr
        set(value) { if(field != value) {
            applyLayoutDirection(value)
            field = value
        } }

    /**
     * The paint is created on first need and reused after that.
     */
    private fun ensurePaint(): Canvas2 = paint ?: PaintFactory.create()
        .also { paint = it }

    private var paint: Canvas2? = null
    private var usingLayerPaint = false

    /**
     * Draw the current [Painter] into the provided [drawScope], within the given packed [size].
     */
    fun draw(drawScope: DrawScope, size: Long, alpha: Float, colorFilter: TintEffect?) {
        // The setters ignore equal values, so repeated draws with unchanged settings do no extra
        // work.
        this.alpha = alpha
        this.colorFilter = colorFilter
        this.layoutDirection = drawScope.layoutDirection
        // `size` packs two float bit patterns: width in the high 32 bits, height in the low 32
        // bits.
        val width = Float.fromBits((size shr 32).toInt())
        val height = Float.fromBits((size and 0xffffffffL).toInt())
        // Insets confine drawing to the top-left `size`. For a 200x100 scope and a 150x100 size,
        // insetRight is 50 and insetBottom is 0.
        val insetRight = Float.fromBits((drawScope.size() shr 32).toInt()) - width
        val insetBottom = Float.fromBits((drawScope.size() and 0xffffffffL).toInt()) - height
        drawScope.drawContext().transform().inset(
            0f,
            0f,
            insetRight,
            insetBottom
        )

        // Nothing is drawn when fully transparent or empty, but the inset is still undone below.
        if (alpha > 0.0f && width > 0.0f && height > 0.0f) {
            try {
                if (usingLayerPaint) {
                    val origin = LongPacker.TimeSource.origin()
                    // width in the high 32 bits, height in the low 32 bits
                    val packedSize = (height.toRawBits().toLong() and 0xffffffffL) or (width.toRawBits().toLong() shl 32)
                    val bounds = RectFactory.create(origin, PackedSize.of(packedSize))
                    val canvas = drawScope.drawContext().canvas()
                    val layerPaint = ensurePaint()
                    try {
                        // The layer applies alpha and the filter to the whole content at once, not
                        // to each shape.
                        canvas.saveLayer(bounds, layerPaint)
                        drawScope.onDraw()
                    } finally {
                        canvas.restore()
                    }
                } else {
                    drawScope.onDraw()
                }
            } finally {
                // Undoes the inset even if onDraw throws, so the shared transform is left as it
                // was found.
                drawScope.drawContext().transform().inset(
                    -0f,
                    -0f,
                    -insetRight,
                    -insetBottom
                )
            }
        } else {
            drawScope.drawContext().transform().inset(
                -0f,
                -0f,
                -insetRight,
                -insetBottom
            )
        }
    }

    /**
     * Draws the content of this [Painter] into the receiving [DrawScope].
     */
    private val drawBlock: DrawScope.() -> Unit = { onDraw() }

    /**
     * Subclasses of [Painter] should implement onDraw such that it draws the content of
     * this [Painter] into the provided scope.
     */
    protected abstract fun DrawScope.onDraw()

    /**
     * Subclasses of [Painter] can override this method to provide a custom alpha setter.
     *
     * Returns true if alpha was applied, false otherwise
     */
    protected open fun applyAlpha(alpha: Float): Boolean = false

    /**
     * Subclasses of [Painter] can override this method to provide a custom color filter.
     *
     * Returns true if the color filter was applied, false otherwise
     */
    protected open fun applyColorFilter(colorFilter: TintEffect?): Boolean = false

    /**
     * Subclasses of [Painter] can override this method to provide a custom [LayoutDirection].
     *
     * Returns true if the layout direction was resolved, false otherwise
     */
    protected open fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean = false
}
