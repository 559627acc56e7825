/*
 * Holds the signal provider id, possibly null, for a click effect.
 */
package unnamed

internal data class CopySearchTrackTopSignalClickEffect(
    val signalProviderId: String?
)
