/*
 * Caches the values measured for a TradingSession and tracks which kind of relayout a change
 * needs. markDirty carries the dirty mark up the parent chain and, based on the flags set
 * beforehand, asks the parent or the view to invalidate or relayout. rebuildValues recomputes the
 * cache from the children, pushing each child value outward through the layers with the abstract
 * layer methods. resolveParent finds the view in the chain that has pending changes and caches it
 * for hasDependency.
 */
package unnamed

/**
 * 缓存的测量状态
 */
abstract class ViewMeasureState(val view: TradingSession) {
    private var needsInvalidate = false
    private var needsMeasure = false
    private var needsRequestLayout = false
    private var needsInvalidateParent = false
    private var needsRequestLayoutParent = false
    private var cachedParentView: TradingSession? = null
    private var dirty = true
    /**
     * Only rebuildValues fills this map, and getValues returns it directly.
     */
    private val values = HashMap<FunctionHolder, Int>()

    fun isDirty(): Boolean = dirty

    fun getValues(): Map<FunctionHolder, Int> = values

    fun isNeedsMeasure(): Boolean = needsMeasure

    fun setNeedsRequestLayout(value: Boolean) {
        needsRequestLayout = value
    }

    fun setNeedsRequestLayoutParent(value: Boolean) {
        needsRequestLayoutParent = value
    }

    fun setNeedsInvalidateParent(value: Boolean) {
        needsInvalidateParent = value
    }

    fun setNeedsMeasure(value: Boolean) {
        needsMeasure = value
    }

    fun setNeedsInvalidate(value: Boolean) {
        needsInvalidate = value
    }

    fun markDirty() {
        // Set before the parent check so that a root view is still marked dirty.
        dirty = true

        val parent = view.parentNode() ?: return
        // needsInvalidate takes precedence. A layout request happens only when no invalidate was
        // flagged.
        if (needsInvalidate) {
            parent.invalidateMeasure()
        } else if (needsRequestLayout || needsMeasure) {
            parent.requestLayout()
        }
        if (needsInvalidateParent) {
            view.invalidateMeasure()
        }
        if (needsRequestLayoutParent) {
            view.requestLayout()
        }

        // Recurses until it reaches a view with no parent, so every ancestor becomes dirty.
        parent.measureState().markDirty()
    }

    fun rebuildValues() {
        values.clear()
        view.forEachChild { child ->
            if (child.placementOrder() != Int.MAX_VALUE) {
                if (child.measureState().isDirty()) {
                    // Dirty children are laid out first so their cached values are current before
                    // they are read.
                    child.relayout()
                }
                val childState = child.measureState()
                childState.values.forEach { (id, v) -> applyAt(id, v, child.innerLayer()) }
                // Values declared on the layers between the child and this view are applied
                // starting from their own layer and moving outward.
                var layer = child.innerLayer().outerLayer()
                while (layer != view.innerLayer()) {
                    val keys = getLayerValues(layer).keys
                    for (id in keys) {
                        applyAt(id, getLayerValue(layer, id), layer)
                    }
                    layer = layer.outerLayer()
                }
            }
        }
        // This view's own inner-layer values are written last and overwrite any merged result for
        // the same key.
        values.putAll(getLayerValues(view.innerLayer()))
        dirty = false
    }

    private fun applyAt(id: FunctionHolder, v: Int, at: LayoutLayer) {
        // 同一个值同时写入高 32 位和低 32 位
        val start = v.toFloat()
        // Stores the float's bits in both halves so that computeValue can transform each half. For
        // example, 10 becomes 10.0f in both the high and low words.
        var lv = LongPacker.of((start.toRawBits().toLong() shl 32) or (start.toRawBits().toLong() and 0xffffffffL))
        var layer = at
        while (true) {
            // Each layer transforms the value, from at up to but not including this view's inner
            // layer. The walk assumes outerLayer eventually reaches that layer.
            lv = computeValue(layer, lv)
            layer = layer.outerLayer()
            if (layer == view.innerLayer()) break
            // A layer that defines the same id restarts the value from its own number and discards
            // the transformed one.
            if (getLayerValues(layer).containsKey(id)) {
                val layerValue = getLayerValue(layer, id).toFloat()
                lv = LongPacker.of((layerValue.toRawBits().toLong() shl 32) or (layerValue.toRawBits().toLong() and 0xffffffffL))
            }
        }
        // AlignmentKey ids read the low half, and all other ids read the high half.
        val value = if (id is AlignmentKey) {
            Float.fromBits((lv and 0xffffffffL).toInt())
        } else {
            Float.fromBits((lv shr 32).toInt())
        }
        // Math.round rounds halves up, so 10.5 becomes 11 and 10.4 becomes 10.
        val rounded = Math.round(value)
        // A second value for the same id is combined with mergeValues instead of overwriting the
        // first.
        values[id] = if (values.containsKey(id)) mergeValues(id, values.getValue(id), rounded) else rounded
    }

    abstract fun getLayerValues(layer: LayoutLayer): Map<FunctionHolder, Int>

    abstract fun getLayerValue(layer: LayoutLayer, id: FunctionHolder): Int

    abstract fun computeValue(layer: LayoutLayer, value: Long): Long


    /**
     * 解析联动视图后，判断是否存在联动视图
     */
    fun hasDependency(): Boolean {
        resolveParent()
        return cachedParentView != null
    }

    fun hasPendingChanges(): Boolean {
        // needsMeasure is not counted here.
        return needsInvalidate || needsRequestLayout || needsInvalidateParent || needsRequestLayoutParent
    }

    fun resolveParent() {
        val resolved = when {
            // A view with its own pending flags resolves to itself.
            hasPendingChanges() -> view
            else -> {
                // A view with no parent and no pending flags keeps its previous cached view.
                val parent = view.parentNode() ?: return
                val nextParent = parent.measureState().cachedParentView
                when {
                    // Otherwise it adopts the parent's cached view if that view has pending
                    // changes.
                    nextParent?.measureState()?.hasPendingChanges() == true -> nextParent
                    // If the current cached view has no pending changes, the lookup moves up to
                    // that view's parent and takes its result, which may be null.
                    cachedParentView?.measureState()?.hasPendingChanges() == false -> {
                        val parentState = cachedParentView?.parentNode()?.measureState()
                        parentState?.resolveParent()
                        parentState?.cachedParentView
                    }
                    else -> return
                }
            }
        }
        cachedParentView = resolved
    }

    /**
     * Clears every flag and the cached view, and marks the state dirty so the next rebuild
     * recomputes the values.
     */
    fun reset() {
        dirty = true
        needsInvalidate = false
        needsRequestLayout = false
        needsMeasure = false
        needsInvalidateParent = false
        needsRequestLayoutParent = false
        cachedParentView = null
    }
}
