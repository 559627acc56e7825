/*
 * Holds a component's host, priority, flags and listener, and fixes its ComponentState from the
 * scope type at construction. Each call to getHost first notifies the listener with this
 * component, so reading the host has a side effect. NO_OP_LISTENER does nothing, for callers that
 * need no notification. The static accessors expose withCallsBeforeInit and the scope type.
 */
package unnamed;

public final class ScopedComponent implements ComponentHost {
    public static final ComponentListener NO_OP_LISTENER = component -> {};
    public final ComponentTarget host;
    public final ComponentListener listener;
    public final boolean onlyWhenEnabled;
    public final int priorityMode;
    public final ComponentState scope;
    public final ByteSource2 scopeType;
    public final boolean withCallsBeforeInit;

    public ScopedComponent(ComponentTarget host, ByteSource2 scopeType, int priorityMode, boolean onlyWhenEnabled, boolean withCallsBeforeInit, ComponentListener listener) {
        this.host = host;
        this.scopeType = scopeType;
        ComponentState state;
        // ENABLED and DESTROYED map to the matching state and every other scope type maps to
        // INACTIVE; the field is final, so the state never changes afterwards.
        switch (scopeType) {
            case ENABLED:
                state = ComponentState.ENABLED;
                break;
            case DESTROYED:
                state = ComponentState.DESTROYED;
                break;
            default:
                state = ComponentState.INACTIVE;
                break;
        }
        this.scope = state;
        this.priorityMode = priorityMode;
        this.onlyWhenEnabled = onlyWhenEnabled;
        this.withCallsBeforeInit = withCallsBeforeInit;
        this.listener = listener;
    }

    /**
     * Reports the onlyWhenEnabled flag.
     */
    public final boolean isEnabled() {
        return this.onlyWhenEnabled;
    }

    /**
     * Reports the withCallsBeforeInit flag.
     */
    public static boolean isDetached(ScopedComponent component) {
        return component.withCallsBeforeInit;
    }

    public static ByteSource2 getScopeType(ScopedComponent component) {
        return component.scopeType;
    }

    public static ComponentListener getNoOpListener() {
        return NO_OP_LISTENER;
    }

    /**
     * Delegates to the main constructor unchanged; the marker is not stored.
     */
    public ScopedComponent(ComponentTarget host, ByteSource2 scopeType, int priorityMode, boolean onlyWhenEnabled, boolean withCallsBeforeInit, ComponentListener listener, ScopedComponentMarker marker) {
        this(host, scopeType, priorityMode, onlyWhenEnabled, withCallsBeforeInit, listener);
    }

    @Override
    public final ComponentTarget getHost() {
        // The listener runs before the host is returned, on every call.
        this.listener.accept(this);
        return this.host;
    }

    @Override
    public final int getPriority() {
        return this.priorityMode;
    }

    @Override
    public final ComponentState getState() {
        return this.scope;
    }
}
