/*
 * A final ProviderContract implementation whose constructor ignores its ProviderSource.
 */
package unnamed;

public final class ForwardingProvider implements ProviderContract {

    public ForwardingProvider(final ProviderSource canAccess) {
    }
}
