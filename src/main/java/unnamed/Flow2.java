package unnamed;

public interface Flow2 {
   public Object collect(FlowCollector2 collector, g94 continuation);
}
