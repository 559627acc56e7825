/*
 * Abstract BaseKey subclass whose constructor accepts a byte array.
 */
package unnamed;

public abstract class ByteKeyBase extends BaseKey {
	public ByteKeyBase(byte[] keyBytes) {
	}
}
