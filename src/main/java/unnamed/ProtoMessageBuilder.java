package unnamed;

public final class ProtoMessageBuilder extends BaseRequest2 implements PipelineRequest {
   public ProtoMessageBuilder(AbstractEmptyBase marker) {
      super(ProtoRecord.getDefaultInstance());
   }
}
