/*
 * Runnable that captures a transition handler, two states, a time and a flag, and replays them as
 * one handleTransition call when run. A null handler fails at construction, not later when the
 * task runs.
 */
package unnamed;

import java.util.Objects;

public final class ScheduledTask2 implements Runnable {
    public final TransitionHandler handler;
    public final TransitionState firstState;
    public final TransitionState secondState;
    public final long time;
    public final boolean flag;

    public ScheduledTask2(TransitionHandler handler, TransitionState firstState, TransitionState secondState, long time, boolean flag) {
        this.firstState = firstState;
        this.secondState = secondState;
        this.time = time;
        this.flag = flag;
        // The null check comes before the assignment, so a null handler throws
        // NullPointerException from the constructor.
        Objects.requireNonNull(handler);
        this.handler = handler;
    }

    @Override
    public final void run() {
        TransitionHandler handler = this.handler;
        // The fifth argument is always null.
        handler.handleTransition(this.firstState, this.secondState, this.time, this.flag, null);
    }
}
