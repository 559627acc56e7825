package unnamed;

public final class ProtoSessionWrapper extends BaseRequest2 implements PipelineRequest {
    public ProtoSessionWrapper(SessionWrapperMarker marker) {
        super(SessionMessage.getDefaultInstance());
    }
}
