package unnamed;

import java.util.ListIterator;

/**
 * Receives a list iterator.
 */
public interface ListIteratorConsumer {
    void processIterator(ListIterator iterator);
}
