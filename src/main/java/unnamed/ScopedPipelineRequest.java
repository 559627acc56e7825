package unnamed;

public final class ScopedPipelineRequest extends BaseRequest2 implements PipelineRequest {

    public ScopedPipelineRequest(RequestConfig baseRequest) {
        super(SharedConfigs.getDefaultInstance());
    }

}
