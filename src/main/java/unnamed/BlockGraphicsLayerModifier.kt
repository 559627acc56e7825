/*
 * A modifier node that holds a graphics-layer configuration block and uses it to decide clipping.
 * In debug builds, setListener takes the shape and clip flag from the coordinator's cached layer.
 * When there is none, it resets a pooled GraphicsLayerState, seeds it with density and size, and
 * runs block on it inside the v4j calls. If clip is set, the listener clips to that shape. X0
 * passes block on when placing the child at offset 0,0. The invalidated flag backs isEnabled, and
 * shouldCacheLayer is always false.
 */
package unnamed

import androidx.compose.ui.Modifier

class BlockGraphicsLayerModifier(
    var block: GraphicsLayerState.() -> Unit,
) : Modifier.Node(), icb, InteractiveLayer {

    var invalidated: Boolean = false
    override fun setListener(listener: DistanceSource) {
        if (BuildConfig.isDebug) {
            var shape: ExerciseLog
            var clip: Boolean

            // Both branches below need this coordinator, because it supplies either the cached
            // values or the density and size used to seed the pooled state.
            val coordinator = findCoordinator(this, NodeKindMask(2))
            if (!coordinator.hasCachedLayer()) {
                // 复用池中的 GraphicsLayerState，没有时先创建
                if (GraphicsLayerPool.get() == null) {
                    GraphicsLayerPool.set(GraphicsLayerState())
                } else {
                    val state = GraphicsLayerPool.get()
                    if (state != null) {
                        state.reset()
                    }
                }

                // The !! relies on the pool keeping the state that was set just above when it was
                // empty.
                val graphicsLayer = GraphicsLayerPool.get()!!
                graphicsLayer.setDensity(coordinator.getLayoutNode().getDensity())
                graphicsLayer.setSpotShadowColor(coordinator.getSize().toFloatSize())

                val currentSnapshot = v4j.d()
                val previousReadObserver = currentSnapshot?.g()
                val snapshot = v4j.f(currentSnapshot)
                try {
                    this.block.invoke(graphicsLayer)
                } finally {
                    // Restore the previous snapshot after running `block`
                    v4j.m(currentSnapshot, snapshot, previousReadObserver)
                }
                // These are read only after block has run, so they reflect whatever block
                // configured on the pooled state.
                shape = graphicsLayer.getShape()
                clip = graphicsLayer.getClip()
            } else {
                shape = coordinator.getCachedShape()
                clip = coordinator.getCachedClip()
            }

            // When clip is false the computed shape is dropped and the listener is not called.
            if (clip) {
                listener.clipToShape(shape)
            }
        }
    }

    override val isEnabled: Boolean
        get() = invalidated

    override val shouldCacheLayer: Boolean
        get() = false

    override fun pic.X0(
        measurable: kic,
        constraints: Long
    ): oic {
        val placeable = measurable.Y(constraints)
        return Q0(placeable.A0(), placeable.o0()) {
            placeable.f0(0, 0, 0f, block)
        }
    }

    /**
     * Hands the current block to ModifierNodeUtils.invalidateNode, so reassigning block should be
     * followed by this call.
     */
    fun invalidateLayer() {
        ModifierNodeUtils.invalidateNode(this,block)
    }


    override fun toString(): String = "BlockGraphicsLayerModifier(block=$block)"

}
