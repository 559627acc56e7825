/*
 * Factory that makes a new CoroutineScopeHolder on every get, reading the scope owner and
 * coroutine context from its two providers at call time rather than at construction.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ProviderFactory implements StateListener {
    public final InstanceProvider contextProvider;
    public final InstanceProvider scopeProvider;

    public ProviderFactory(InstanceProvider scopeProvider, InstanceProvider contextProvider) {
        this.scopeProvider = scopeProvider;
        this.contextProvider = contextProvider;
    }

    public static ProviderFactory create(InstanceProvider scopeProvider, InstanceProvider contextProvider) {
        return new ProviderFactory(scopeProvider, contextProvider);
    }

    /**
     * Builds a holder straight from ready values, skipping the providers that get uses.
     */
    public static CoroutineScopeHolder newInstance(ScopeOwner scopeOwner, CoroutineContext coroutineContext) {
        return new CoroutineScopeHolder(scopeOwner, coroutineContext);
    }

    @Override
    public CoroutineScopeHolder get() {
        return newInstance((ScopeOwner) this.scopeProvider.get(), (CoroutineContext) this.contextProvider.get());
    }
}
