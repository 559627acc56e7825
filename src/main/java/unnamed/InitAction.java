/*
 * Function0 that calls LifecycleHelper.initialize() and returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class InitAction implements Function0 {

    @Override
    public final Object invoke() {
        LifecycleHelper.initialize();
        return null;
    }
}
