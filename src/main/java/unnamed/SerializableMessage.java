/*
 * Message contract that exposes a descriptor, writing fields to a Stream or an OutputStream, the
 * encoded size, and a parser factory.
 */
package unnamed;

import java.io.OutputStream;

public abstract  interface SerializableMessage extends MessageLite {
  public abstract  MessageDescriptor getDescriptor();
  public abstract  void writeFields(Stream output);
  public abstract  void writeTo(OutputStream output);
  public abstract  int getSerializedSize();
  public abstract  Parser2 getFactory();
}
