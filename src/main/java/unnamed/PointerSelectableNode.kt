/*
 * Selectable node that turns pointer input into press, release, cancel and click calls on
 * SelectableNode. pointerSelectionSupported2 picks the path. Either createPressPointerNode
 * supplies a detector that calls handlePress and onClick, or onPointerEvent tracks one pointer
 * itself. On that path, a single down in the Main pass starts a press. A later Main event whose
 * pointers are all inside releases the press and clicks. A pointer that is consumed or moved past
 * the widened bounds cancels it, and so does a different pointer consumed by the Final pass.
 * trackedPointer is cleared whenever the press ends, is cancelled, or the node resets.
 */
package unnamed

import android.view.KeyEvent
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.math.max
import androidx.compose.ui.input.pointer.PointerEventPass

private open class PointerSelectableNode(
    interactionSource: InteractionSource2?,
    indication: IndicationFactory?,
    enabled: Boolean,
    focusable: Boolean,
    onClickLabel: String?,
    role: Role?,
    onClick: () -> Unit,
) : SelectableNode(interactionSource, indication, enabled, focusable, onClickLabel, role, onClick) {

    private val pointerSelectionSupported2 = !PlatformFlags.isDesktop || !PlatformFlags.isWeb

    private var trackedPointer: PointerChange? = null

    /**
     * Generic key events are declined. onKeyPress calls onClick and reports the event as handled.
     */
    final override fun onKeyEvent(event: KeyEvent): Boolean {
        return false
    }

    final override fun onKeyPress(event: KeyEvent): Boolean {
        onClick()
        return true
    }

    override fun onPointerEvent(pointerEvent: PointerEvent2, pass: PointerEventPass, bounds: Long) {
        // super runs first, so SelectableNode sees every event on either path.
        super.onPointerEvent(pointerEvent, pass, bounds)
        // When the detector node handles presses, the manual tracking below is skipped so that one
        // press is not processed twice.
        if (pointerSelectionSupported2) return
        if (pass == PointerEventPass.Main) {
            val selectedPointer = trackedPointer
            if (selectedPointer != null) {
                val inside = pointerEvent.pointers.all { PointerHelper.isPointerInside(it) }
                // Leaving the target alone does not cancel the press. It stays tracked unless a
                // pointer is consumed or moved beyond the bounds widened by getCenteredOffset, so
                // a pointer that drifts out and back can still click.
                if (!inside) {
                    val adjusted = getCenteredOffset(bounds)
                    val shouldCancel = pointerEvent.pointers.any {
                        it.isConsumed || PointerHelper.isMovedBeyond(it, bounds, adjusted)
                    }
                    if (shouldCancel) {
                        trackedPointer = null
                        cancelPress(false)
                    }
                    return
                }
                // Consuming the first pointer keeps other handlers from acting on this release.
                pointerEvent.pointers[0].markConsumed()
                if (enabled) {
                    releasePress(selectedPointer.position, false)
                    onClick()
                }
                // Cleared even when disabled, so the next down starts a fresh press.
                trackedPointer = null
            } else {
                val onlySelectedButtonPressed = pointerEvent.isSinglePointerDown(true)
                // The pointer is consumed and tracked even when disabled, and only the visual
                // press waits on enabled.
                if (onlySelectedButtonPressed) {
                    val target = pointerEvent.pointers[0]
                    target.markConsumed()
                    trackedPointer = target
                    if (enabled) {
                        startPress(target.position, false)
                    }
                }
            }
        } else if (pass == PointerEventPass.Final) {
            // In the Final pass, a different pointer consumed by another handler cancels the
            // press.
            val selectedPointer = trackedPointer ?: return
            val otherConsumed = pointerEvent.pointers.any { it.isConsumed && it != selectedPointer }
            if (otherConsumed) {
                trackedPointer = null
                cancelPress(false)
            }
        }
    }

    // Per axis, half of the amount by which the minimum touch target exceeds the bounds
    fun getCenteredOffset(bounds: Long): Long {
        val minimumTouchTargetSize = currentValueOf(LocalViewConfiguration).minimumTouchTargetSize
        val touchTargetSize = requireDensity().toSize(minimumTouchTargetSize)
        // The upper 32 bits hold the width and the lower 32 bits the height. The target size is
        // read as float bits, while each bounds half is a plain int. For a 48×48 target and 40×30
        // bounds this gives 4 and 9, and an axis of 60 clamps to 0.
        val width = max(0f, Float.fromBits((touchTargetSize shr 32).toInt()) - (bounds shr 32).toInt()) / 2
        val height = max(0f, Float.fromBits((touchTargetSize and 0xFFFFFFFF).toInt()) - (bounds and 0xFFFFFFFF).toInt()) / 2
        // Repacks the two float bit patterns the same way. The mask stops the height's bits from
        // spilling into the upper half.
        return width.toRawBits().toLong() shl 32 or (height.toRawBits().toLong() and 0xFFFFFFFF)
    }

    fun update(
        interactionSource: InteractionSource2?,
        indication: IndicationFactory?,
        enabled: Boolean,
        focusable: Boolean,
        onClickLabel: String?,
        role: Role?,
        onClick: () -> Unit,
    ) {
        updateNode(interactionSource, indication, enabled, focusable, onClickLabel, role, onClick)
    }

    /**
     * Returns null when onPointerEvent does the tracking, so no detector runs alongside it.
     */
    override fun createPressPointerNode(): AbstractPointerInputNode2? {
        return if (pointerSelectionSupported2) {
            pointerInputNode(
                PointerInputEventHandler {
                    detectPress(onPress = {
                        if (enabled) handlePress(it)
                    }, onTap = {
                        if (enabled) onClick()
                    })
                }
            )
        } else {
            null
        }
    }

    override fun onReset() {
        super.onReset()
        // Only an active press is cancelled, so a reset never leaves a started press open.
        if (trackedPointer != null) {
            trackedPointer = null
            cancelPress(false)
        }
    }
}
