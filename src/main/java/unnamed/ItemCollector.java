/*
 * A Flow that also exposes its entries as a List through getEntries.
 */
package unnamed;

import java.util.List;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

public interface ItemCollector extends Flow {
    List getEntries();

    @Override
    Object collect(FlowCollector flowCollector2, Continuation continuation);
}
