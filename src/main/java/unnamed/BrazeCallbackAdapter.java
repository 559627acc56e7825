/*
 * A Function1 callback: invoke passes its argument to ResultChecks.check, then returns k.a called
 * with the held manager and null.
 */
package unnamed;

import com.braze.managers.k;

import kotlin.jvm.functions.Function1;

public final class BrazeCallbackAdapter implements Function1 {
    public final k manager;

    public BrazeCallbackAdapter(k manager) {
        this.manager = manager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object result) {
        k manager = this.manager;
        ResultChecks.check(result);
        return k.a(manager, null);
    }
}
