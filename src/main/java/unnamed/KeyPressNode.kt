/*
 * Adds long-click and double-click handling to a clickable node's key and pointer input, around
 * the click reached through D2(). L2 starts a per-key long-click job and settles any pending
 * double-click wait. M2 cancels or honours that job, then clicks, starts a wait, or fires
 * onDoubleClick. Both maps are keyed by fha.a(event) and are emptied together from K2 and Q1.
 */
package unnamed

import android.view.KeyEvent
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KeyPressNode(
    onClick: () -> Unit,
    key: String,
    private var onLongClick: (() -> Unit)?,
    private var onDoubleClick: (() -> Unit)?,
    private var enabled: Boolean,
    interactionSource: y0d,
    indicationNodeFactory: qf9?,
    focusable: Boolean,
    hoverable: Boolean,
    tag: String,
    role: okh?,
    ) : a1(
    interactionSource, indicationNodeFactory, focusable, hoverable,
    tag, role, onClick), l04 {
    /**
     * One long-click job per key; a stored job that is no longer active means onLongClick already
     * ran.
     */
    private val pressJobs: d1d<Job> = dzb.a()
    private val pressStates: d1d<PressState> = dzb.a()

    /** A pending key-up job and whether its first delay has passed. */
    class PressState(val job: Job) {
        // Set once durations.b() has passed. After that, L2 cancels the wait without clicking and
        // keeps the entry, so the next M2 counts as a double click.
        var longPressed: Boolean = false
    }

    // Label of the long-click semantics action.
    private var key: String = key

    override fun K2() {
        cancelAllPresses()
    }

    override fun L2(event: KeyEvent): Boolean = with(event) {
        val key = fha.a(this)

        val didLongPress = onLongClick?.let { _ ->
            if (pressJobs.b(key) == null) {
                fun invokeLongClick() {
                    onLongClick?.invoke()
                }

                pressJobs.q(key, E1().launch {
                    val durations = m04.a(this@KeyPressNode, s04.m()) as qpm
                    delay(durations.c())
                    invokeLongClick()
                })
                true
            } else {
                false
            }
        } ?: false

        val state = pressStates.b(key)
        if (state != null) {
            // A press arrives while a wait is active. Before durations.b() has passed, the pending
            // single click is emitted and the entry dropped; after it, the entry stays for M2.
            if (state.job.isActive) {
                state.job.cancel()
                if (!state.longPressed) {
                    D2().invoke()
                    pressStates.n(key)
                }
            } else {
                pressStates.n(key)
            }
        }
        didLongPress
    }

    override fun M2(event: KeyEvent): Boolean = with(event) {
        var shouldEmitClick = true
        val key = fha.a(event)

        // A key held past durations.c() leaves a finished job, so shouldEmitClick turns false and
        // the release emits nothing. An earlier release cancels the job and clicks.
        if (pressJobs.b(key) != null) {
            val job = pressJobs.b(key)
            if (job != null) {
                if (job.isActive) {
                    job.cancel()
                } else {
                    // The long click already fired, so no click follows.
                    shouldEmitClick = false
                }
            }
            pressJobs.n(key)
        }

        if (onDoubleClick != null) {
            // With no pending wait, the click is deferred so that a second release can become a
            // double click.
            if (pressStates.b(key) == null) {
                if (shouldEmitClick) {
                    pressStates.q(key, PressState(
                        E1().launch {
                            val durations = m04.a(
                                this@KeyPressNode, s04.m()
                            ) as qpm
                            val minTime = durations.b()
                            val timeout = durations.a()
                            delay(minTime)
                            pressStates.b(key)?.longPressed = true
                            // With b() = 40 and a() = 300, longPressed is set at 40 ms and the
                            // single click fires after a further 260 ms.
                            delay(timeout - minTime)
                            D2().invoke()
                        }
                    ))
                }
            } else {
                if (shouldEmitClick) {
                    onDoubleClick?.invoke()
                }
                pressStates.n(key)
            }
        } else {
            if (shouldEmitClick) {
                D2().invoke()
            }
        }

        true // always care about the event
    }

    override fun Q1() {
        super.Q1()
        cancelAllPresses()
    }

    fun isEnabledFlag(): Boolean = enabled

    fun setEnabledFlag(value: Boolean) {
        enabled = value
    }

    fun updateFromParams(
        onClick: () -> Unit,
        key: String,
        onLongClick: (() -> Unit)?,
        onClickForSemantics: (() -> Unit)?,
        interactionSource: y0d,
        indicationNodeFactory: qf9?,
        enabled: Boolean,
        focusable: Boolean,
        tag: String,
        role: okh?,
    ) {
        // Changes in long-click presence, onClickForSemantics presence or focusability against
        // C2() set updateSemantics, so Q2 runs once, after S2. A key change alone only calls
        // sbi.b.
        var updateSemantics = false
        if (this.key != key) {
            this.key = key
            sbi.b(this)
        }
        if ((this.onLongClick == null) != (onLongClick == null)) {
            z2()
            sbi.b(this)
            updateSemantics = true
        }
        this.onLongClick = onLongClick
        if ((this.onDoubleClick == null) != (onClickForSemantics == null)) {
            updateSemantics = true
        }
        this.onDoubleClick = onClickForSemantics

        if (C2() != focusable) {
            updateSemantics = true
        }

        S2(
            interactionSource,
            indicationNodeFactory,
            enabled,
            focusable,
            tag,
            role,
            onClick,
        )

        if (updateSemantics) {
            Q2()
        }
    }

    private fun cancelAllPresses() {
        forEachStoredValue(pressJobs.a, pressJobs.c) { (it as Job).cancel() }
        pressJobs.g()
        forEachStoredValue(pressStates.a, pressStates.c) { (it as PressState).job.cancel() }
        pressStates.g()
    }

    // Runs the action on the value of every occupied slot of the map's metadata groups.
    private inline fun forEachStoredValue(metadata: LongArray, values: Array<Any?>, action: (Any?) -> Unit) {
        // lastIndex is size - 2, so the final word is never visited and arrays of fewer than two
        // words yield nothing.
        val lastIndex = metadata.size - 2
        if (lastIndex < 0) return
        var i = 0
        while (true) {
            var slot = metadata[i]
            // A group is skipped when every byte has its top bit set and its lowest bit clear;
            // otherwise its bytes are checked one by one.
            if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                // count is 8 before lastIndex and 7 at it: for size 3, i = 0 gives 8 and i = 1
                // gives 8 - 1 = 7.
                val count = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until count) {
                    // A byte below 128 marks an occupied slot whose value sits at index i * 8 + j.
                    if ((slot and 0xffL) < 128L) {
                        action(values[(i shl 3) + j])
                    }
                    slot = slot shr 8
                }
                if (count != 8) return
            }
            if (i == lastIndex) return
            i++
        }
    }

    override fun v2(semantics: fci) {
        if (onLongClick != null) {
            dci.j(semantics, key) {
                onLongClick?.invoke()
                true
            }
        }
    }

    override fun x2(): j7k {
        // The long-click and double-click slots are null unless C2() is true and the matching
        // lambda is set when the handler runs.
        return h7k.a(PointerInputEventHandler {
            akk.j(
                this,
                if (C2() && onDoubleClick != null) {
                    { onDoubleClick?.invoke() }
                } else {
                    null
                },
                if (C2() && onLongClick != null) {
                    {
                        onLongClick?.invoke()
                        if (isEnabledFlag()) {
                            (m04.a(this@KeyPressNode, s04.f()) as if8).a(jf8.a.f())
                        }
                    }
                } else {
                    null
                },
                { offset ->
                    if (C2()) {
                        E2(this, offset)
                    }
                },
                {
                    if (C2()) {
                        D2().invoke()
                    }
                },
            )
        })
    }

}
