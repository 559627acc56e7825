package unnamed;

import java.util.List;

public final class EmptyListProvider implements Supplier {
    public static final EmptyListProvider INSTANCE = new EmptyListProvider();

    @Override
    public final Object getValue() {
        // Touch the defaults so their class is initialized first.
        List unused = DefaultValues.ALL;
        return FlagValues.current();
    }
}
