/*
 * Exposes one shared ProviderType instance that has no state or methods of its own.
 */
package unnamed;

public final class DefaultProvider2 implements ProviderType {

	public static final DefaultProvider2 INSTANCE=new DefaultProvider2();
}
