package unnamed;

import java.util.List;

public final class SequenceIdProvider implements Supplier {
    public static final SequenceIdProvider INSTANCE = new SequenceIdProvider();

    @Override
    public final Object get() {
        // Reading the list loads its holder class first.
        List entries = DefaultsRegistry.ENTRIES;
        // The long id is cast to int, so values beyond Integer.MAX_VALUE wrap.
        return Integer.valueOf((int) DefaultsHelper.nextId());
    }
}
