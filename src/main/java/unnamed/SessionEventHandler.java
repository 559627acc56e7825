/*
 * Callback contract that declares paired add and remove operations for SourceInfo entries, s5h
 * records and zx3 observers, plus a setter for a Function0 callback.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface SessionEventHandler {
    void registerSource(SourceInfo info);

    void unregisterSource(s5h stateRecord);

    void setCallback(Function0 function0);

    void attachObserver(zx3 rememberAbandonObserver);

    void detachSink(s5h stateRecord);

    void detachObserver(zx3 rememberAbandonObserver);

    void removeSource(SourceInfo info);

    void removeSink(s5h stateRecord);
}
