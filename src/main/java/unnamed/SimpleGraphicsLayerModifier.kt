/*
 * Compose Modifier.Node that holds mutable graphics-layer parameters and passes them all through
 * the H block, to f0 while placing in X0 and to lcb.d in p2. Because H reads the fields each time
 * it runs, changes to the vars show up on its next invocation. The render effect given to the
 * constructor is dropped: the renderEffect property always reads null, so H and toString see null.
 * A0 acts only when ny3.m and clip are both true.
 */
package unnamed

import androidx.compose.ui.Modifier

/**
 * 简化版 GraphicsLayerModifier
 */
class SimpleGraphicsLayerModifier(
    var scaleX: Float,
    var scaleY: Float,
    var alpha: Float,
    var translationX: Float,
    var translationY: Float,
    var shadowElevation: Float,
    var rotationX: Float,
    var rotationY: Float,
    var rotationZ: Float,
    var cameraDistance: Float,
    var transformOrigin: Long,
    var shape: boi?,
    var clip: Boolean,
    renderEffect: lbh?,
    var ambientShadowColor: Long,
    var spotShadowColor: Long,
    var compositingStrategy: Int,
    var blendMode: Int,
    var colorFilter: zq3?
) : icb, Modifier.Node(), rbi {

    /**
     * Value returned by H(); it starts as false.
     */
    var G: Boolean = false

    // 传入的渲染效果不会保存，始终为 null
    var renderEffect: lbh?
        get() = null
        set(value) {}

    /**
     * Does nothing unless both conditions hold, and otherwise passes the current shape to dci.w.
     */
    override fun A0(scope: fci) {
        if (ny3.m && clip) {
            dci.w(scope, this.shape)
        }
    }

    override fun H(): Boolean = G

    /**
     * Passes constraints to measurable.Y, uses the placeable's A0 and o0 values as the first two
     * arguments to Q0, and in its block calls f0 with zero offsets, 0f and the H block.
     */
    override fun X0(measureScope: pic, measurable: kic, constraints: Long): oic {
        val placeable = measurable.Y(constraints)
        return measureScope.Q0(
            placeable.A0(),
            placeable.o0(),
        ) {
            f0(placeable, 0, 0,0f, H)
        }
    }

    /**
     * Passes the same H block to lcb.d, so the call sees the field values at that moment.
     */
    fun p2(){
        lcb.d(this, H)
    }

    override fun J1(): Boolean = false

    /**
     * Copies every field onto the gc8 receiver at call time rather than at construction;
     * renderEffect contributes null here.
     */
    private val H: gc8.() -> Unit = {
        l(this@SimpleGraphicsLayerModifier.scaleX)
        w(this@SimpleGraphicsLayerModifier.scaleY)
        c(this@SimpleGraphicsLayerModifier.alpha)
        D(this@SimpleGraphicsLayerModifier.translationX)
        e(this@SimpleGraphicsLayerModifier.translationY)
        t(this@SimpleGraphicsLayerModifier.shadowElevation)
        q(this@SimpleGraphicsLayerModifier.rotationX)
        r(this@SimpleGraphicsLayerModifier.rotationY)
        u(this@SimpleGraphicsLayerModifier.rotationZ)
        p(this@SimpleGraphicsLayerModifier.cameraDistance)
        u0(this@SimpleGraphicsLayerModifier.transformOrigin)
        e1(this@SimpleGraphicsLayerModifier.shape)
        n(this@SimpleGraphicsLayerModifier.clip)
        f(this@SimpleGraphicsLayerModifier.renderEffect)
        j(this@SimpleGraphicsLayerModifier.ambientShadowColor)
        o(this@SimpleGraphicsLayerModifier.spotShadowColor)
        X(this@SimpleGraphicsLayerModifier.compositingStrategy)
        a(this@SimpleGraphicsLayerModifier.blendMode)
        d(this@SimpleGraphicsLayerModifier.colorFilter)
    }

    /**
     * transformOrigin, both shadow colors, compositingStrategy and blendMode go through helper
     * calls, while the other fields print through plain templates.
     */
    override fun toString(): String {
        return ("SimpleGraphicsLayerModifier(" +
                "scaleX=$scaleX, " +
                "scaleY=$scaleY, " +
                "alpha = $alpha, " +
                "translationX=$translationX, " +
                "translationY=$translationY, " +
                "shadowElevation=$shadowElevation, " +
                "rotationX=$rotationX, " +
                "rotationY=$rotationY, " +
                "rotationZ=$rotationZ, " +
                "cameraDistance=$cameraDistance, " +
                "transformOrigin=${trl.g(transformOrigin)}, " +
                "shape=$shape, " +
                "clip=$clip, " +
                "renderEffect=$renderEffect, " +
                "ambientShadowColor=${yq3.s(ambientShadowColor)}, " +
                "spotShadowColor=${yq3.s(spotShadowColor)}, " +
                "compositingStrategy=${tz3.g(compositingStrategy)}, " +
                "blendMode=${s91.G(blendMode)}, " +
                "colorFilter=$colorFilter)")
    }
}
