/*
 * Singleton ValueProvider whose supply reads ListDefaults.VALUES, which forces that class to
 * initialize, then returns the list built by DefaultsHelper.createList.
 */
package unnamed;

import java.util.List;

public final class EmptyListSupplier implements ValueProvider {
    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier();

    @Override
    public final Object supply() {
        // unused; only reads the static field
        List values = ListDefaults.VALUES;
        return DefaultsHelper.createList();
    }
}
