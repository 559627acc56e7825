/*
 * Request object whose BaseRequest2 base is seeded with the SessionMessage default instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class SessionController extends BaseRequest2 implements GeneratedMessageLite {

    public SessionController(BuilderToken token) {
        super(SessionMessage.getDefaultInstance());
    }
}
