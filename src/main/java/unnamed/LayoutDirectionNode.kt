/*
 * Keeps a child node in step with layout direction and with a scope taken either from a locally
 * read state or from a caller-supplied one. O1 computes the RTL flag, sets up a measure node from
 * the selected scope and creates the child once. d0 and update recompute RTL. o0 rebuilds the
 * measure node when the locally read state changes. Later changes reach the child through u3.
 */
package unnamed

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.unit.LayoutDirection

class LayoutDirectionNode(
    var owner: f1i,
    var style: qke,
    var clipped: Boolean,
    var enabled: Boolean,
    var insets: ik7,
    var alignment: y0d,
    var colorFilter: ub2,
    var usesFallback: Boolean,
    var fallbackScope: rme?
) : av5(), krd, l04 {

    /**
     * Holds the last result of m04.a(this, ume.c()); o0 compares new reads against it.
     */
    private var localState: sme? = null

    /**
     * Picks currentScope when usesFallback is true and fallbackScope otherwise.
     */
    private val selectedScope: rme?
        get() = if (usesFallback) currentScope else fallbackScope

    private var currentScope: rme? = null

    private var measureNode:DelegatableNode?=null

    override fun J1(): Boolean = isReady

    private var isRtl: Boolean = false

    private var isReady = false

    private var childNode: e1i? = null

    /**
     * Repeated calls recompute RTL and the measure node but keep the first child.
     */
    override fun O1() {
        isRtl = computeRtl()

        updateMeasureNode()

        if (childNode == null) {
            val contentCapture = e1i(
                owner,
                selectedScope,
                insets,
                style,
                clipped,
                isRtl,
                alignment,
                colorFilter
            )
            childNode = e2(contentCapture)
        }

    }

    override fun P1() {
        measureNode?.let {
            h2(it)
        }
    }

    /**
     * Only a change in computed direction calls update, which reapplies the stored fields and
     * pushes the new RTL flag to the child.
     */
    override fun d0() {
        val rtl = computeRtl()
        if (isRtl != rtl) {
            isRtl = rtl
            update(
                owner = owner,
                style = style,
                usesFallback = usesFallback,
                fallbackScope = selectedScope,
                clipped = clipped,
                enabled = enabled,
                insets = insets,
                alignment = alignment,
                colorFilter = colorFilter
            )
        }
    }

    /**
     * With no measure node, in usesFallback mode it first reads the local state inside lrd.a and
     * takes its scope. It then passes the selected scope's node to e2 unless node.k().L1() is
     * true. An existing node is passed to e2 again only while its k().L1() is false.
     */
    private fun updateMeasureNode() {
        val current = measureNode
        if (current == null) {
            if (usesFallback) {
                lrd.a(this) {
                    localState = m04.a(this, ume.c())
                    currentScope = localState?.a()
                }
            }

            selectedScope?.let {
                val node = it.k()
                if (!node.k().L1()) {
                    val measure = e2(node)
                    measureNode = measure
                }
            }

        } else {
            if (!current.k().L1()) {
                e2(current)
            }
        }
    }

    /**
     * An equal read does nothing. A changed read clears currentScope and hands the old measure
     * node to h2, so the scope is rebuilt from the new state before the child is updated.
     */
    override fun o0() {
        val state = m04.a(this, ume.c())
        if (state != localState) {
            localState = state
            currentScope = null

            measureNode?.let {
                h2(it)
            }
            measureNode = null

            updateMeasureNode()

            childNode?.u3(
                owner,
                style,
                selectedScope,
                clipped,
                isRtl,
                insets,
                alignment,
                colorFilter
            )
        }
    }

    /**
     * Uses Ltr while L1() is false, otherwise su5.n(this); u0i.b then combines that with style and
     * enabled.
     */
    private fun computeRtl(): Boolean {
        val layoutDirection =
            if (L1()) su5.n(this) else LayoutDirection.Ltr
        return u0i.b(layoutDirection, style, enabled)
    }

    fun update(
        owner: f1i,
        style: qke,
        usesFallback: Boolean,
        fallbackScope: rme?,
        clipped: Boolean,
        enabled: Boolean,
        insets: ik7,
        alignment: y0d,
        colorFilter: ub2
    ) {
        this.owner = owner
        this.style = style
        var usesFallbackChanged = false
        if (this.usesFallback != usesFallback) {
            this.usesFallback = usesFallback
            usesFallbackChanged = true
        }
        var fallbackScopeChanged = false
        if (this.fallbackScope != fallbackScope) {
            this.fallbackScope = fallbackScope
            fallbackScopeChanged = true
        }
        // && binds tighter than ||, so a rebuild follows a usesFallback flip, or a fallbackScope
        // change while usesFallback is false. For example, if usesFallback stays true and
        // fallbackScope changes, nothing is rebuilt because currentScope is selected.
        if (usesFallbackChanged || fallbackScopeChanged && !usesFallback) {
            measureNode?.let {
                h2(it)
            }
            measureNode = null
            updateMeasureNode()
        }

        this.clipped = clipped
        this.enabled = enabled
        this.insets = insets
        this.alignment = alignment
        this.colorFilter = colorFilter

        // Runs after style and enabled are stored because computeRtl reads both.
        isRtl = computeRtl()
        childNode?.u3(
            owner,
            style,
            selectedScope,
            clipped,
            isRtl,
            insets,
            alignment,
            colorFilter
        )
    }
}
