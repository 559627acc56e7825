package unnamed;

import java.util.List;

/**
 * A collector that also exposes its entries as a List.
 */
public interface ItemCollector extends ItemCollector2 {
    List getEntries();

    @Override
    Object collect(FlowCollector2 flowCollector2, Continuation continuation);
}
