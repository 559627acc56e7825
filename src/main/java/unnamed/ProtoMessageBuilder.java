/*
 * Builder for ProtoRecord seeded with its default instance; the constructor argument is ignored.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoMessageBuilder extends BaseRequest2 implements GeneratedMessageLite {
   public ProtoMessageBuilder(AbstractEmptyBase marker) {
      super(ProtoRecord.getDefaultInstance());
   }
}
