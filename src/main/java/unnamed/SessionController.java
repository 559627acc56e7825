package unnamed;

public final class SessionController extends BaseRequest2 implements PipelineRequest {

    public SessionController(BuilderToken token) {
        // token is ignored; the base is built from the SessionMessage default instance.
        super(SessionMessage.getDefaultInstance());
    }
}
