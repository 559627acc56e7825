/*
 * Message builder whose starting message is the StringPair default instance.
 */
package unnamed;

public final class DefaultInstanceMessage extends MessageBuilderBase
    implements MessageLite {

  public DefaultInstanceMessage(byte[] arguments) {
    super(StringPair.getDefaultInstance());
  }
}
