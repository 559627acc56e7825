/*
 * Holds the properties a layer scope can set, and records in dirtyFlags which of them changed
 * since the last reset, one bit per property. Each flagged setter compares against the stored
 * value first, so writing an equal value leaves its bit clear. spotShadowColor, densityProvider
 * and layoutDirection have no bit, yet together with shape they feed updateOutline. That method
 * has to be called again after any of them changes for outline to match. reset writes the defaults
 * back and clears every bit afterwards.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density

/**
 * Mutable graphics layer properties implementing [ActionScope]; every setter records the changed property in
 * [dirtyFlags].
 */
internal class GraphicsLayerState : ActionScope {

    // Bits of the properties changed since the last reset
    var dirtyFlags = 0
        /**
         * Only the setters and reset change it; e.g. setting scaleX to 2f and alpha to 0.5f from
         * defaults gives 1 or 4 = 5, and bit 4 being set tells that alpha changed.
         */
        private set

    override var scaleX = 1f
        set(value) {
            // An equal value sets nothing: assigning 1f on a fresh state leaves dirtyFlags at 0.
            if (field != value) {
                dirtyFlags = dirtyFlags or 1
                field = value
            }
        }

    override var scaleY = 1f
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 2
                field = value
            }
        }

    override var alpha = 1f
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 4
                field = value
            }
        }

    override var translationX = 0f
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 8
                field = value
            }
        }

    override var translationY = 0f
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 16
                field = value
            }
        }

    override var shadowElevation = 0f
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 32
                field = value
            }
        }

    override var size: Long = OffsetUtils.defaultValue()
        set(value) {
            // Packed Long values are compared with ColorUtilsKt.areEqual rather than !=, and only
            // a difference raises bit 64.
            if (!ColorUtilsKt.areEqual(field, value)) {
                dirtyFlags = dirtyFlags or 64
                field = value
            }
        }

    override var topLeft: Long = OffsetUtils.defaultValue()
        set(value) {
            if (!ColorUtilsKt.areEqual(field, value)) {
                dirtyFlags = dirtyFlags or 128
                field = value
            }
        }

    override var rotationX = 0f
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 256
                field = value
            }
        }

    override var rotationY = 0f
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 512
                field = value
            }
        }

    override var rotationZ = 0f
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 1024
                field = value
            }
        }

    override var cameraDistance = 8f
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 2048
                field = value
            }
        }

    override var ambientShadowColor: Long = ColorUtils.defaultValue()
        set(value) {
            if (!ColorUtils.areEqual(field, value)) {
                dirtyFlags = dirtyFlags or 4096
                field = value
            }
        }

    /**
     * Plain != relies on the ColorScheme's equals, so an equal new instance raises no bit.
     */
    override var shape: ColorScheme = DefaultColors2.defaultValue()
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 8192
                field = value
            }
        }

    override var clip = false
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 16384
                field = value
            }
        }

    override var compositingStrategy: Int = CompositingStrategy.defaultValue()
        set(value) {
            if (!CompositingStrategy.areEqual(field, value)) {
                dirtyFlags = dirtyFlags or 32768
                field = value
            }
        }

    /**
     * No custom setter: changing it raises no bit, though updateOutline passes it to
     * createOutline.
     */
    var spotShadowColor: Long = PackedSize.defaultValue()

    /**
     * Backs fontScale and density below and is passed to createOutline; replacing it marks nothing
     * dirty.
     */
    var densityProvider: Density = DensityFactory.create(1f)

    override val fontScale: Float
        get() = densityProvider.fontScale

    override val density: Float
        get() = densityProvider.density

    /**
     * Also unflagged; read only by updateOutline.
     */
    var layoutDirection = LayoutDirection.Ltr

    // The render effect is not stored; setting a non-null one only marks it as changed
    override var renderEffect: RenderEffect2?
        get() = null
        set(value) {
            // Setting null, as reset does, leaves the bit as it was.
            if (value != null) {
                dirtyFlags = dirtyFlags or 131072
            }
        }

    override var colorFilter: TintEffect? = null
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 262144
                field = value
            }
        }

    override var blendMode: Int = BlendMode2.defaultValue()
        set(value) {
            if (!BlendMode2.areEqual(field, value)) {
                dirtyFlags = dirtyFlags or 524288
                field = value
            }
        }

    // Outline computed from the shape by updateOutline
    var outline: Outline? = null
        /**
         * Only updateOutline and reset assign it, so it stays null until updateOutline first runs.
         */
        private set


    /**
     * Goes through the setters, so bits are raised while the defaults are written; spotShadowColor
     * and outline, having no bit, are reset directly.
     */
    fun reset() {

        scaleX = 1f

        scaleY = 1f

        alpha = 1f

        translationX = 0f

        translationY = 0f

        shadowElevation = 0f

        topLeft = OffsetUtils.defaultValue()

        size = OffsetUtils.defaultValue()

        rotationX = 0f

        rotationY = 0f

        rotationZ = 0f

        cameraDistance = 8f

        ambientShadowColor = ColorUtils.defaultValue()

        spotShadowColor = PackedSize.defaultValue()

        shape = DefaultColors2.defaultValue()

        clip = false


        renderEffect = null

        colorFilter = null

        blendMode = BlendMode2.defaultValue()

        compositingStrategy = CompositingStrategy.defaultValue()

        outline = null

        // Must stay last, since the assignments above can raise bits.
        dirtyFlags = 0
    }

    /**
     * No setter calls this, so callers run it after changing shape, spotShadowColor,
     * layoutDirection or densityProvider.
     */
    fun updateOutline() {
        outline = shape.createOutline(spotShadowColor, layoutDirection, densityProvider)
    }

}
