package unnamed;

import java.util.List;

public final class EmptyResultSupplier implements Supplier {
    public static final EmptyResultSupplier INSTANCE = new EmptyResultSupplier();

    @Override
    public final Object get() {
        // Reads the holder's list first, which loads that class
        List defaults = DefaultListHolder.VALUE;
        // The returned value comes from DefaultsHelper, not from the list read above.
        return DefaultsHelper.getDefaults();
    }
}
