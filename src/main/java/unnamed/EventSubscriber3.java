/*
 * Contract for registering a two-argument callback under a string.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface EventSubscriber3 {
    void subscribe(String str, Function2 function2);
}
