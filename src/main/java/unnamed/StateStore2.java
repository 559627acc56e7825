package unnamed;

public interface StateStore2 extends ItemCollector, FlowCollector2 {
    boolean matches(Object obj);

    StateStream getSlice();

    void clear();

    @Override
    Object emit(Object t, SuspendContinuation continuation);
}
