/*
 * Holds ripple settings and builds a RippleNode2 for a given interaction source, with equals and
 * hashCode computed over all four fields.
 */
package unnamed

import androidx.compose.ui.node.DelegatableNode

class RippleConfig(
    val bounded: Boolean,
    val radius: a96,
    val durationProvider: LongProvider?,
    val durationMs: yq3
) : IndicationFactory {

    constructor(bounded: Boolean, radius: a96, durationMs: yq3) : this(bounded, radius, null, durationMs)

    override fun create(interactionSource: lp9): DelegatableNode {
        // When no provider was given, each create call builds a new LongProvider that returns the
        // fixed durationMs.
        val provider = durationProvider ?: LongProvider { durationMs }
        return RippleNode2(interactionSource, bounded, radius, provider)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleConfig) return false

        if (bounded != other.bounded) return false
        if (radius != other.radius) return false
        // Providers compare by their own equals, so two separately created lambdas make otherwise
        // identical configs unequal.
        if (durationProvider != other.durationProvider) return false
        return durationMs == other.durationMs
    }

    override fun hashCode(): Int {
        var result = bounded.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + (durationProvider?.hashCode() ?: 0)
        result = 31 * result + durationMs.hashCode()
        return result
    }
}
