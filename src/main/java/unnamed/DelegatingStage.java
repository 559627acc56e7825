/*
 * A Stage that wraps an optional upstream stage. Most queries and lifecycle calls go to that
 * upstream, or to Stages.currentStage() when upstream is null. Its own onNext and onError are the
 * given callbacks merged at construction with the upstream's (or current stage's) callbacks, and
 * they can be replaced afterwards. Setters for id, id set, bucket and task registration throw.
 * newTask and createChild merge callbacks again, and the ordered flag decides which side attaches
 * them.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DelegatingStage extends Stage {
    /**
     * When true, dispose also disposes the upstream stage.
     */
    public final boolean cascades;
    /**
     * True hands merged onNext callbacks to the upstream. False attaches them on this side. The
     * flag is also passed to mergeOnNext in the constructor.
     */
    public final boolean ordered;
    public Function1 onNext;
    public Function1 onError;
    public final Stage upstream;
    /**
     * Captured once at construction and only read through getStartTime.
     */
    public final long startTime = TimeSource.now();

    public DelegatingStage(Stage upstream, Function1 onNext, Function1 onError, boolean ordered, boolean cascades) {
        // super needs the merged callbacks before any field is set, so the static helpers read
        // callbacks from the upstream argument, not from the field.
        super(Stages.nextId(), StageIdSet.Companion.getDefault(), Stages.mergeOnNext(onNext, upstreamOnNext(upstream), ordered), Stages.mergeOnError(onError, upstreamOnError(upstream)));
        this.upstream = upstream;
        this.ordered = ordered;
        this.cascades = cascades;
        // super.getOnNext() is called explicitly because this class's getOnNext reads the field,
        // which is still null at this point.
        this.onNext = super.getOnNext();
        this.onError = super.getOnError();
    }

    // Falls back to the current stage when there is no upstream or it has no callback
    private static Function1 upstreamOnNext(Stage upstream) {
        Function1 next;
        if (upstream == null || (next = upstream.getOnNext()) == null) {
            next = Stages.currentStage().getOnNext();
        }
        return next;
    }

    /**
     * Same fallback rule as upstreamOnNext, applied to the error callback.
     */
    private static Function1 upstreamOnError(Stage upstream) {
        Function1 error;
        if (upstream == null || (error = upstream.getOnError()) == null) {
            error = Stages.currentStage().getOnError();
        }
        return error;
    }

    @Override
    public void setIdSet(StageIdSet pattern) {
        // A delegate cannot change the id set. This throws JsonSyntaxException2 after
        // Unsupported.unsupported(), as do setId, setBucket and the register methods.
        Unsupported.unsupported();
        throw new JsonSyntaxException2();
    }

    @Override
    public StageIdSet getIdSet() {
        return resolveUpstream().getIdSet();
    }

    @Override
    public long getId() {
        return resolveUpstream().getId();
    }

    @Override
    public void setId(long capacity) {
        Unsupported.unsupported();
        throw new JsonSyntaxException2();
    }

    @Override
    public void register(Task2 task) {
        rejectRegister(task);
    }

    /**
     * Declared to return Void but never returns normally, since every path ends in a throw.
     */
    public Void rejectRegister(Task2 task) {
        Unsupported.unsupported();
        throw new JsonSyntaxException2();
    }

    @Override
    public void unregister(Task2 task) {
        rejectUnregister(task);
    }

    public Void rejectUnregister(Task2 task) {
        Unsupported.unsupported();
        throw new JsonSyntaxException2();
    }

    @Override
    public void setState(int state) {
        resolveUpstream().setState(state);
    }

    @Override
    public int getState() {
        return resolveUpstream().getState();
    }

    @Override
    public void release() {
        resolveUpstream().release();
    }

    @Override
    public void dispose() {
        // Only this stage is marked disposed unless cascades is set. A null upstream is not
        // replaced by the current stage here, unlike the forwarding methods.
        setDisposed(true);
        if (cascades) {
            Stage up = upstream;
            if (up != null) {
                up.dispose();
            }
        }
    }

    @Override
    public void publish(StageEmitter emitter) {
        resolveUpstream().publish(emitter);
    }

    @Override
    public boolean isActive() {
        return resolveUpstream().isActive();
    }

    @Override
    public void setBucket(ScatterBucket bucket) {
        Unsupported.unsupported();
        throw new JsonSyntaxException2();
    }

    @Override
    public ScatterBucket getBucket() {
        return resolveUpstream().getBucket();
    }

    @Override
    public Function1 getCurrentOnNext() {
        // Returns this stage's merged callback, not the upstream's.
        return getOnNext();
    }

    @Override
    public Function1 getOnNext() {
        return onNext;
    }

    public void setOnNext(Function1 fn) {
        onNext = fn;
    }

    @Override
    public Function1 getOnError() {
        return onError;
    }

    public void setOnError(Function1 fn) {
        onError = fn;
    }

    @Override
    public Action getAction() {
        return resolveUpstream().getAction();
    }

    @Override
    public Task2 newTask(Function1 fn) {
        // fn is merged with this stage's onNext, leaving the boolean parameter at its default.
        Function1 next = Stages.mergeOnNext$default(fn, getOnNext(), false, 4, null);
        if (!ordered) {
            // Unordered case: the upstream builds a task with no callback, and Stages.wrap
            // attaches the merged one around that task.
            return Stages.wrap(resolveUpstream().newTask(null), next, true);
        }
        return resolveUpstream().newTask(next);
    }

    @Override
    public Stage createChild(Function1 onNext, Function1 onError) {
        Function1 next = Stages.mergeOnNext$default(onNext, getOnNext(), false, 4, null);
        Function1 error = Stages.mergeOnError(onError, getOnError());
        // Unordered case: the upstream child gets only the error callback. It is wrapped in a new
        // DelegatingStage with cascades true, so disposing the wrapper also disposes that child.
        // The wrapper's constructor merges next with the child's own onNext.
        if (!ordered) {
            Stage up = resolveUpstream().createChild(null, error);
            return new DelegatingStage(up, next, error, false, true);
        }
        return resolveUpstream().createChild(next, error);
    }

    public final Stage resolveUpstream() {
        // Resolved on every call. With a null upstream, the delegate follows whichever stage is
        // current at call time, not at construction.
        Stage up = upstream;
        return up == null ? Stages.currentStage() : up;
    }

    public final long getStartTime() {
        return startTime;
    }
}
