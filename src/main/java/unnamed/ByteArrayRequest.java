/*
 * A request whose constructor passes RequestDefaults.create() to the base class.
 */
package unnamed;

public final class ByteArrayRequest extends BaseRequest implements MessageLite {
  public ByteArrayRequest(byte[] bytes) {
    super(RequestDefaults.create());
  }
}
