/*
 * Request type whose constructor ignores its argument and passes ProtoMessage's default instance
 * to BaseRequest2.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class EmptyDelegate extends BaseRequest2 implements GeneratedMessageLite {

  public EmptyDelegate(ConstructorMarker delegate) {
    super(ProtoMessage.getDefaultInstance());
  }
}
