/*
 * A BaseRequest2 subclass whose only constructor passes SessionMessage's default instance to the
 * superclass.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoSessionWrapper extends BaseRequest2 implements GeneratedMessageLite {
    public ProtoSessionWrapper(SessionWrapperMarker marker) {
        super(SessionMessage.getDefaultInstance());
    }
}
