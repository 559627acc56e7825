/*
 * Each get builds a new client from the stored Context and wraps it in a new TaskFutureAdapter, so
 * calls share no client instance.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements InstanceProvider {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Object obj = ClientApiHolder.API;
        return new TaskFutureAdapter(PhenotypeApi.newClient(this.context));
    }
}
