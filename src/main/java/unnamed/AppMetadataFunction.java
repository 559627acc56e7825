/*
 * Exposes a callable's result to scripts as an internal function: each call runs the callable and
 * converts what it returns into a script value.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

public final class AppMetadataFunction extends InternalFunction {
    public final Callable metadataCallable;

    public AppMetadataFunction(String name, Callable metadataCallable) {
        super("internal.appMetadata");
        this.metadataCallable = metadataCallable;
    }

    @Override
    public final ScriptValue call(ScriptEnvironment environment, List list) {
        try {
            return ValueConverter.toValue(this.metadataCallable.call());
        } catch (Exception e) {
            // Any exception from the callable or from the conversion yields ScriptValue.NONE
            // instead of propagating.
            return ScriptValue.NONE;
        }
    }
}
