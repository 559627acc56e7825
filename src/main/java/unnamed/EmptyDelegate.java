package unnamed;

public final class EmptyDelegate extends BaseRequest2 implements PipelineRequest {

  public EmptyDelegate(ConstructorMarker delegate) {
    super(ProtoMessage.getDefaultInstance());
  }
}
