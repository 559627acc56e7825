/*
 * A BaseRequest2 subtype whose constructor passes SharedConfigs.getDefaultInstance() up to
 * BaseRequest2.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ScopedPipelineRequest extends BaseRequest2 implements GeneratedMessageLite {

    public ScopedPipelineRequest(RequestConfig baseRequest) {
        super(SharedConfigs.getDefaultInstance());
    }

}
