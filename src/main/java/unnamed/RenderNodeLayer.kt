/*
 * Implements GraphicsLayerImpl on a platform RenderNode: most setters store the value in a field
 * and forward it to the node, and most getters return the stored field instead of reading the
 * node. Drawing goes through N, which records the caller's block into the node's display list
 * using the shared CanvasHolder and DrawScopeHolder, and M, which replays the node onto a
 * DisplayListCanvas. Clipping depends on both the clipping flag and whether an outline is set, and
 * the layer type depends on compositingStrategy, blend mode and color filter together;
 * updateClipping and updateLayerType recompute these from the shared fields. The layer paint is
 * created lazily and carries the xfermode and color filter.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import android.view.View
import androidx.compose.ui.graphics.layer.GraphicsLayerImpl
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.CanvasHolder
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density

class RenderNodeLayer(
    ownerView: View,
    layerId: Long,
    private val canvasHolder: CanvasHolder = CanvasHolder(),
    private val drawScope: DrawScopeHolder = DrawScopeHolder()
) : GraphicsLayerImpl {
    private val layerId: Long = layerId
    private val renderNode = RenderNode.create("Compose", ownerView)
    /**
     * Packed with width in the upper 32 bits and height in the lower 32, as A unpacks it.
     */
    private var size = PackedSize.Zero
    /**
     * Same packing as size; N records at the larger of the two in each dimension.
     */
    private var outlineSize = PackedSize.Zero
    private var layerPaint: Paint? = null
    private var matrix: Matrix? = null
    /**
     * Chooses between clipping to bounds and clipping to the outline in updateClipping.
     */
    private var hasOutline = false
    private var colorFilter: TintEffect? = null
    /**
     * Set by O when the pivot is unspecified; A then re-centers the pivot whenever the size
     * changes.
     */
    private var pivotCentered = false
    private var translationX: Float = 0f
    private var translationY: Float = 0f
    private var elevation: Float = 0f
    private var rotationX: Float = 0f
    private var rotationY: Float = 0f
    private var rotationZ: Float = 0f
    private var clipping = false
    /**
     * These two hold the values last pushed to the node, so updateClipping calls the node only
     * when a value changes.
     */
    private var clipToBoundsApplied = false
    private var clipToOutlineApplied = false
    private var compositingStrategy = CompositingStrategy.Auto

    init {
        // The first instance touches each RenderNode accessor once.
        if (firstInstance.getAndSet(false)) {
            // getAndSet(false) lets only one instance run this block, even if layers are
            // constructed concurrently; inside apply, this is the node, so each setter writes back
            // the node's own current value, apart from the clip-to-bounds flag and the zeroed
            // bounds.
            renderNode.apply {
                setScaleX(this.scaleX)
                setScaleY(this.scaleY)
                setTranslationX(this.translationX)
                setTranslationY(this.translationY)
                setElevation(this.elevation)
                setRotation(this.rotation)
                setRotationX(this.rotationX)
                setRotationY(this.rotationY)
                setCameraDistance(this.cameraDistance)
                setPivotX(this.pivotX)
                setPivotY(this.pivotY)
                setClipToOutline(this.clipToOutline)
                setClipToBounds(false)
                setAlpha(this.alpha)
                this.isValid
                setLeftTopRightBottom(0, 0, 0, 0)
                offsetLeftAndRight(0)
                offsetTopAndBottom(0)
                applyShadowColors(renderNode)
                this@RenderNodeLayer.discardRenderNodeDisplayList()
                setLayerType(View.LAYER_TYPE_NONE)
                setHasOverlappingRendering(hasOverlappingRendering())
            }
        }
        // Once renderNodeUnavailable is set, every later construction fails here with
        // NoClassDefFoundError.
        if (renderNodeUnavailable) {
            throw NoClassDefFoundError()
        }

        // Starts unclipped, matching the false initial value of clipToBoundsApplied.
        renderNode.setClipToBounds(false)
        applyCompositingStrategy(compositingStrategy)
    }

    /**
     * Fields declared after init are initialized only after the init block runs, so code called
     * from init must not rely on them.
     */
    private var blendMode = BlendMode.SrcOver

    private var alpha: Float = 1.0f

    private var pivotOffset: Long = Offset.Unspecified

    private var scaleX: Float = 1f

    private var scaleY: Float = 1f

    private var ambientShadowColor: Long = Color.Black

    private var spotShadowColor: Long = Color.Black

    private var cameraDistance: Float = 8.0f

    private var visible = true

    override fun A(x: Int, y: Int, size: Long) {
        val renderNode = renderNode
        // Example: x 10, y 20 and a packed size of 100 by 50 give bounds 10, 20, 110, 70.
        val width = (size shr 32).toInt()
        val height = (size and 0xffffffffL).toInt()
        renderNode.setLeftTopRightBottom(
            x,
            y,
            x + width,
            y + height
        )
        // The pivot is recomputed only on a real size change and only while centered; 100 by 50
        // gives a pivot of (50, 25).
        if (!PackedSize.isSamePacked(this.size, size)) {
            if (pivotCentered) {
                this.renderNode.setPivotX(width / 2f)
                this.renderNode.setPivotY(height / 2f)
            }
            this.size = size
        }
    }

    override fun B(): Float = translationX

    override fun C(): Float = rotationX

    override fun D(translationX: Float) {
        this.translationX = translationX
        renderNode.setTranslationX(translationX)
    }

    override fun E(): Float = scaleY

    override fun F(): Boolean = renderNode.isValid

    override fun G(): Long = ambientShadowColor

    override fun H(): Long = spotShadowColor

    /**
     * One lazily created Matrix is reused, so each call overwrites the result an earlier caller
     * may still hold.
     */
    override fun I(): Matrix {
        val matrix = matrix
            ?: Matrix().also {
                this.matrix = it
            }
        renderNode.getMatrix(matrix)
        return matrix
    }

    override fun K(visible: Boolean) {
        this.visible = visible
    }

    override fun L(outline: Outline?, outlineSize: Long) {
        this.outlineSize = outlineSize
        renderNode.setOutline(outline)
        hasOutline = outline != null
        // Setting or clearing the outline can switch clipping between outline and bounds, so
        // clipping is recomputed.
        updateClipping()
    }

    /**
     * The cast throws ClassCastException unless the native canvas is a DisplayListCanvas.
     */
    override fun M(canvas: GraphicsCanvas) {
        (canvas.nativeCanvas as DisplayListCanvas).drawRenderNode(renderNode)
    }

    override fun N(
        density: Density,
        layoutDirection: LayoutDirection,
        graphicsLayer: GraphicsLayer,
        block: (DrawScope) -> Unit
    ) {
        // Recording uses the larger extent in each dimension; size 100 by 50 with outline 120 by
        // 40 records at 120 by 50.
        val recordingCanvas = renderNode.start(
            max((size shr 32).toInt(), (outlineSize shr 32).toInt()),
            max((size and 0xffffffffL).toInt(), (outlineSize and 0xffffffffL).toInt())
        )
        try {
            val canvasHolder = canvasHolder
            val previousNativeCanvas: Canvas = canvasHolder.androidCanvas.internalCanvas
            // The shared holder's canvas is pointed at the recording canvas and set back to the
            // previous one after drawing.
            canvasHolder.androidCanvas.internalCanvas = recordingCanvas

            canvasHolder.androidCanvas.let { canvas ->
                val drawScope = drawScope
                val canvasSize = PackedSizeExtensions.toSize(size)
                // The shared draw context is saved here and restored in the finally block, so
                // another user of the same DrawScopeHolder gets its own settings back.
                val prevDensity = drawScope.drawContext.density
                val prevLayoutDirection = drawScope.drawContext.layoutDirection
                val prevCanvas = drawScope.drawContext.canvas
                val prevSize = drawScope.drawContext.size
                val prevGraphicsLayer = drawScope.drawContext.graphicsLayer
                val drawParams = drawScope.drawContext
                drawParams.density = density
                drawParams.layoutDirection = layoutDirection
                drawParams.canvas = canvas
                drawParams.size = canvasSize
                drawParams.graphicsLayer = graphicsLayer

                // save and restore keep transforms and clips made by block from leaking past this
                // recording.
                canvas.save()
                try {
                    block(drawScope)
                } finally {
                    canvas.restore()
                    val restoreParams = drawScope.drawContext
                    restoreParams.density = prevDensity
                    restoreParams.layoutDirection = prevLayoutDirection
                    restoreParams.canvas = prevCanvas
                    restoreParams.size = prevSize
                    restoreParams.graphicsLayer = prevGraphicsLayer
                }
            }
            canvasHolder.androidCanvas.internalCanvas = previousNativeCanvas
        } finally {
            // end runs in finally so the recording is closed even when block throws.
            renderNode.end(recordingCanvas)
        }
        // Marks the layer as not visible after each recording.
        K(false)
    }

    override fun O(pivotOffset: Long) {
        this.pivotOffset = pivotOffset
        // An unspecified pivot keeps the pivot centered in the layer
        if ((pivotOffset and 0x7fffffff7fffffffL) == 9205357640488583168L) {
            pivotCentered = true
            renderNode.setPivotX((size shr 32).toInt() / 2f)
            renderNode.setPivotY((size and 0xffffffffL).toInt() / 2f)
        } else {
            pivotCentered = false
            // Otherwise the upper 32 bits hold the x pivot's float bits and the lower 32 the y
            // pivot's.
            renderNode.setPivotX(Float.fromBits((pivotOffset shr 32).toInt()))
            renderNode.setPivotY(Float.fromBits((pivotOffset and 0xffffffffL).toInt()))
        }
    }

    /**
     * The stored strategy can still be overridden to Offscreen by updateLayerType when the blend
     * mode or color filter needs it.
     */
    override fun P(compositingStrategy: Int) {
        this.compositingStrategy = compositingStrategy
        updateLayerType()
    }

    override fun Q(): Float = elevation

    fun updateClipping() {
        // With clipping on, an outline selects clip to outline and no outline selects clip to
        // bounds; with clipping off, both are turned off.
        val clipToBounds = isClipping() && !hasOutline
        val clipToOutline = isClipping() && hasOutline
        if (clipToBounds != clipToBoundsApplied) {
            clipToBoundsApplied = clipToBounds
            renderNode.setClipToBounds(clipToBounds)
        }
        if (clipToOutline != clipToOutlineApplied) {
            clipToOutlineApplied = clipToOutline
            renderNode.setClipToOutline(clipToOutline)
        }
    }

    fun applyCompositingStrategy(compositionStrategy: Int) {
        val renderNode = renderNode
        // Offscreen uses a hardware layer; ModulateAlpha uses no layer and reports no overlapping
        // rendering, so alpha is applied to each draw rather than to a composited layer; any other
        // strategy uses no layer with overlapping rendering.
        if (CompositingStrategy.isSame(compositionStrategy, CompositingStrategy.Offscreen)) {
            renderNode.setLayerType(View.LAYER_TYPE_HARDWARE)
            // The paint may still be null here when no blend mode or color filter has created it.
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(true)
        } else if (CompositingStrategy.isSame(compositionStrategy, CompositingStrategy.ModulateAlpha)) {
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(false)
        } else {
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(true)
        }
    }

    fun discardRenderNodeDisplayList() {
        RenderNodeHelper.discardDisplayList(renderNode)
    }

    fun isClipping(): Boolean = clipping

    /**
     * Return the [Paint] to be used when drawing this RenderNode to an offscreen layer.
     * This will lazily allocate a [Paint] to avoid extra allocations when this is not
     * needed.
     */
    fun obtainLayerPaint(): Paint {
        val layerPaint = layerPaint ?: Paint().also {
            this.layerPaint = it
        }
        return layerPaint
    }

    /**
     * Any one of these three conditions forces an offscreen layer.
     */
    fun needsOffscreenLayer(): Boolean =
        CompositingStrategy.isSame(compositingStrategy, CompositingStrategy.Offscreen) ||
            !BlendMode.isSame(blendMode, BlendMode.SrcOver) ||
            colorFilter != null

    fun updateLayerType() {
        if (needsOffscreenLayer()) {
            applyCompositingStrategy(CompositingStrategy.Offscreen)
        } else {
            applyCompositingStrategy(compositingStrategy)
        }
    }

    /**
     * Re-applies the node's own ambient and spot shadow colors on API 28 and above.
     */
    fun applyShadowColors(node: RenderNode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            RenderNodeApi28.setAmbientShadowColor(node, RenderNodeApi28.getAmbientShadowColor(node))
            RenderNodeApi28.setSpotShadowColor(node, RenderNodeApi28.getSpotShadowColor(node))
        }
    }

    override fun a(blendMode: Int) {
        // Work is done only on a change; returning to SrcOver writes the matching xfermode and
        // lets updateLayerType drop back to the stored strategy unless a color filter still needs
        // offscreen.
        if (!BlendMode.isSame(this.blendMode, blendMode)) {
            this.blendMode = blendMode
            obtainLayerPaint().xfermode =
                PorterDuffXfermode(AndroidBlendMode.toPorterDuffMode(blendMode))
            updateLayerType()
        }
    }

    override fun b(): Float = alpha

    override fun c(alpha: Float) {
        this.alpha = alpha
        renderNode.setAlpha(alpha)
    }

    override fun d(colorFilter: TintEffect?) {
        this.colorFilter = colorFilter
        // A non-null filter forces Offscreen at once; passing null recomputes the layer type from
        // the strategy and blend mode.
        if (colorFilter != null) {
            applyCompositingStrategy(CompositingStrategy.Offscreen)
            val renderNode = renderNode
            val paint = obtainLayerPaint()
            paint.colorFilter = colorFilter.asAndroidColorFilter()
            // Set again because obtainLayerPaint may have just created the paint after
            // applyCompositingStrategy passed the previous, possibly null, value.
            renderNode.setLayerPaint(paint)
        } else {
            updateLayerType()
        }
    }

    override fun e(translationY: Float) {
        this.translationY = translationY
        renderNode.setTranslationY(translationY)
    }

    override fun f(renderEffect: RenderEffect?) {
    }

    override fun g(): TintEffect? = colorFilter

    override fun h(): Float = rotationY

    override fun i(): Float = rotationZ

    override fun j(ambientShadowColor: Long) {
        // Below API 28 the call is ignored and the stored color is kept, so G still returns the
        // previous value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.ambientShadowColor = ambientShadowColor
            RenderNodeApi28.setAmbientShadowColor(renderNode, ambientShadowColor.toArgb())
        }
    }

    override fun k(): Int = blendMode

    override fun l(scaleX: Float) {
        this.scaleX = scaleX
        renderNode.setScaleX(scaleX)
    }

    override fun m(): Float = cameraDistance

    override fun n(clipping: Boolean) {
        this.clipping = clipping
        updateClipping()
    }

    override fun o(spotShadowColor: Long) {
        // Below API 28 the call is ignored and H still returns the previous value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.spotShadowColor = spotShadowColor
            RenderNodeApi28.setSpotShadowColor(renderNode, spotShadowColor.toArgb())
        }
    }

    override fun p(cameraDistance: Float) {
        this.cameraDistance = cameraDistance
        // The node receives the negated value while m returns the value as given; p(8f) stores 8
        // and sets -8 on the node.
        renderNode.setCameraDistance(-cameraDistance)
    }

    override fun q(rotationX: Float) {
        this.rotationX = rotationX
        renderNode.setRotationX(rotationX)
    }

    override fun r(rotationY: Float) {
        this.rotationY = rotationY
        renderNode.setRotationY(rotationY)
    }

    override fun s(): Float = scaleX

    override fun t(elevation: Float) {
        this.elevation = elevation
        renderNode.setElevation(elevation)
    }

    override fun u(rotationZ: Float) {
        this.rotationZ = rotationZ
        // rotationZ is applied as the node's plain rotation.
        renderNode.setRotation(rotationZ)
    }

    override fun v(): RenderEffect? = null

    override fun w(scaleY: Float) {
        this.scaleY = scaleY
        renderNode.setScaleY(scaleY)
    }

    override fun x() {
        discardRenderNodeDisplayList()
    }

    override fun y(): Float = translationY

    override fun z(): Int = compositingStrategy

    companion object {
        const val MAX_POOL_SIZE = 8

        var renderNodeUnavailable = false

        /**
         * Shared by all instances, so the accessor warm-up in init runs once per class.
         */
        private val firstInstance = AtomicBoolean(true)
    }
}
