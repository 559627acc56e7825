/*
 * Holder for a byte array plus a name and a type string; the constructor keeps the given array
 * reference.
 */
package unnamed;

public final class ByteCodeHolder {
  public final byte[] data;
  public final String name;
  public final String type;

  public ByteCodeHolder(byte[] data, String name, String type) {
    this.data = data;
    this.name = name;
    this.type = type;
  }
}
