/*
 * A singleton ValueSupplier whose get returns whatever ProviderFactory.create() yields on each
 * call.
 */
package unnamed;

import java.util.List;

public final class TaskProvider implements ValueSupplier {
    public static final TaskProvider INSTANCE = new TaskProvider();

    @Override
    public final Object get() {
        List values = Holder.values;
        return ProviderFactory.create();
    }
}
