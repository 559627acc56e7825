/*
 * Exposes a name and a raw byte array of extras.
 */
package unnamed;

public interface NamedWithExtras {
    String getName();
    byte[] getExtras();
}
