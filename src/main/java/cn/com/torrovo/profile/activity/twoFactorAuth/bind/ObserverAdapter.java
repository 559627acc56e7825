/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, so each value passed to
 * onChanged goes straight to the wrapped function. Equality and hash code follow the wrapped
 * function, not the adapter, so two adapters around the same function count as the same observer,
 * for example when LiveData looks one up in removeObserver.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.bind;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class ObserverAdapter implements Observer, FunctionAdapter {
    public final Function1 function;

    public ObserverAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        // Any other object that is both an Observer and a FunctionAdapter matches when the two
        // delegates are equal, so the concrete adapter class does not matter.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashing the delegate alone keeps hashCode consistent with equals above.
        return this.getFunctionDelegate().hashCode();
    }
}
