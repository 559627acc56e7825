package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class CoroutineUtils {
   /**
    * Waits on the response context's channel through ChannelReader.await. It passes the suspension
    * marker through unchanged when the call suspends, and otherwise returns Unit.
    */
   public static final Object awaitDelay(HttpResponseContext $this$awaitDelay, Continuation $completion) {
      Object result = ChannelReader.await($this$awaitDelay.getChannel(), 0L, $completion, 1, (Object)null);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }
}
