/*
 * Layout layer for one layout node. It measures the node through its measure policy, draws and
 * hit-tests the attached children by their z-sorted order, and answers alignment-line queries.
 * When the node has a lookahead root, an inner LookaheadDelegate runs a separate lookahead measure
 * over lookahead measurables and caches alignment values. Otherwise the delegate stays null until
 * initLookahead creates it. Position or layer-block changes go to the base class first and then
 * request a remeasure unless the wrapper is detached.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Constraints

internal class LayoutNodeWrapper(
    layoutNode: LayoutNode
) : LayoutLayer(layoutNode) {

    override val nodeRegistry: NodeRegistry = NodeRegistry()

    /**
     * Declaration order matters: nodeRegistry is already set here, but lookaheadDelegate is still
     * null during register because its initializer comes later.
     */
    init {
        // Register this wrapper with the node registry.
        nodeRegistry.register(this)
    }

    /**
     * Created at construction only when a lookahead root exists; initLookahead can add it later.
     */
    override var lookaheadDelegate: LookaheadDelegateBase? =
        if (layoutNode.lookaheadRoot != null) {
            LookaheadDelegate()
        } else {
            null
        }

    override fun setLayerProperties(
        position: IntOffset,
        zIndex: Float,
        style: CoordinateStyle
    ) {
        super.setLayerProperties(position, zIndex, style)
        requestRemeasure()
    }

    override fun setLayerBlock(
        position: IntOffset,
        zIndex: Float,
        map: ((Size2D) -> Unit)?
    ) {
        super.setLayerBlock(position, zIndex, map)
        requestRemeasure()
    }

    override fun hitTestChildren(
        target: LayoutLayer.HitTestTarget,
        position: Offset,
        hitTestResult: HitResult,
        depth: HitTestSource,
        isInLayer: Boolean
    ) {
        var isChildInLayer = isInLayer
        // A hit needs target.isHit first; a touch just outside the bounds can still count but
        // clears isChildInLayer for the children. The raw-bits mask rejects infinite and NaN
        // distances as well.
        val isShallowTouch = target.isHit(layoutNode) && if (
            isHitInBounds(position)
        ) {
            // The pointer is in bounds, so keep going as usual.
            true
        } else if (depth == HitTestSource.Touch &&
            // A finite distance means the pointer lies within the minimum touch target area.
            (distanceInMinimumTouchTarget(position, hitRadius).toRawBits() and 0x7fffffff) < 0x7f800000
        ) {
            // The pointer was not in bounds, but it is a touch pointer within the minimum touch
            // target area, so it should continue as if in bounds, though not in the layer.
            isChildInLayer = false
            true
        } else {
            // It's out of bounds, so we will do nothing.
            false
        }

        if (isShallowTouch) {
            val savedHit = hitTestResult.saveHasHit()
            // Find any child that was hit
            val children = layoutNode.zSortedChildren
            val content = children.content
            // Walks backward, the reverse of the drawing order, so the child drawn last is tested
            // first.
            for (i in children.size - 1 downTo 0) {
                val child = content[i] as LayoutNode
                if (!child.isAttached) continue

                target.hitTestChild(child, position, hitTestResult, depth, isChildInLayer)
                if (hitTestResult.hasHit()) {
                    // After a hit, a child whose canBeDetected is false ends the search; otherwise
                    // the shallow hit is transferred and lower children are still tried.
                    if (!child.nodeWrapper.canBeDetected) {
                        break
                    }
                    hitTestResult.transferShallowHit()
                }
            }
            // Puts back the hasHit state saved before the loop, whatever the children did to it.
            hitTestResult.restoreHasHit(savedHit)
        }
    }

    /**
     * The delegate's getAlignment never returns null, so measureResult is read only when there is
     * no delegate; an unknown line yields Int.MIN_VALUE.
     */
    override fun getAlignment(alignmentLine: MeasureKey): Int {
        // If we have lookahead info, we'll have alignment lines from lookahead
        return lookaheadDelegate?.getAlignment(alignmentLine)
            ?: measureResult.getAlignmentLines().get(alignmentLine) ?: Int.MIN_VALUE
    }

    // Draws the attached children in z-order, then the layout bounds when they are shown.
    override fun drawLayer(
        canvas: CanvasState,
        style: CoordinateStyle
    ) {
        val owner = nodeOwner(layoutNode)
        val children = layoutNode.zSortedChildren
        val content = children.content
        // Index 0 is drawn first, so later children paint over earlier ones; detached children are
        // skipped.
        for (i in 0 until children.size) {
            val child = content[i] as LayoutNode
            if (child.isAttached) {
                child.draw(canvas, style)
            }
        }

        // The debug border is drawn after the children, so it sits on top of them.
        if (owner.showLayoutBounds) {
            drawBorder(canvas, debugPaint)
        }
    }

    override fun measure(constraints: Constraints): Layer1 {
        var measureConstraints = constraints
        // With lookahead, the lookahead constraints replace the incoming ones for the whole pass.
        if (hasLookahead) {
            measureConstraints = lookaheadDelegate!!.lookaheadConstraints
        }
        updateConstraints(measureConstraints)
        val children = layoutNode.lookaheadChildren
        val content = children.content
        // Every child's usage mark is reset to NotUsed before the policy runs.
        for (i in 0 until children.size) {
            (content[i] as LayoutNode).measurePassDelegate.measuredByParent = LayoutNode.ParentUsage.NotUsed
        }
        val measureResult = with(layoutNode.measurePolicy) {
            measure(
                this@LayoutNodeWrapper,
                layoutNode.childMeasurables,
                measureConstraints
            )
        }
        // The result is stored before finishLayout runs, and the wrapper itself is returned as the
        // measured layer.
        setMeasureResult(measureResult)
        finishLayout()
        return this
    }

    fun requestRemeasure() {
        if (!isDetached) {
            layoutNode.measurePassDelegate.remeasureOnly() // 只重新规划
        }
    }

    override fun initLookahead() {
        // Calling this again keeps the existing delegate.
        if (lookaheadDelegate == null) {
            lookaheadDelegate = LookaheadDelegate()
        }
    }

    inner class LookaheadDelegate : LookaheadDelegateBase(this@LayoutNodeWrapper) {
        override fun getAlignment(key: MeasureKey): Int {
            // A missing line is cached as Int.MIN_VALUE too, so the cache holds an entry for every
            // queried key.
            val position = lookaheadNode.getAlignmentLines().get(key)
            val result = position ?: Int.MIN_VALUE
            lookaheadCache.set(key, result)
            return result
        }

        override fun onLookaheadLayout() {
            layoutNode.lookaheadPassDelegate.onNodePlaced()
        }

        /**
         * Mirrors the outer measure, but it uses the given constraints as they are and resets the
         * lookahead pass marks.
         */
        override fun measure(constraints: Constraints): Layer1 {
            setConstraints(constraints)
            val children = layoutNode.lookaheadChildren
            val content = children.content
            for (i in 0 until children.size) {
                (content[i] as LayoutNode).lookaheadPassDelegate.measuredByParent = LayoutNode.ParentUsage.NotUsed
            }
            setPlaceable(
                with(layoutNode.measurePolicy) {
                    measure(this@LookaheadDelegate, layoutNode.lookaheadChildMeasurables, constraints)
                }
            )
            return this
        }
    }

    companion object {
        /**
         * One shared 1-pixel stroke paint for every instance, used only when layout bounds are
         * shown.
         */
        val debugPaint: Canvas2 = PaintFactory.create().apply {
            color = ColorValue.debugColor
            style = PaintingStyles.stroke()
            strokeWidth = 1.0f
        }
    }
}
