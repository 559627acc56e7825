/*
 * Stateless registry marker, used through its shared INSTANCE.
 */
package unnamed;

public final class EmptyRegistry implements RegistryMarker {

    public static final EmptyRegistry INSTANCE = new EmptyRegistry();

}
