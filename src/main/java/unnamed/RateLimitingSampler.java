/*
 * Picks a sampler for a span from a per-context sampling count. With a count above zero, the
 * cached RateLimitingSampler is returned while its counter is positive, otherwise PASS. release
 * lowers the counter.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public final class RateLimitingSampler extends Sampler {
  public static final ComputeCache CONTEXT_KEY = new SamplerCache();

  public static final ThreadLocal SAMPLING_RANDOM = new ThreadRandom();

  public final AtomicInteger counter = new AtomicInteger();

  public static Sampler sample(SpanContext spanContext, ContextPolicy rateContainerPolicy) {
    Integer samplingCount = (Integer) spanContext.findValue(AttributeKeys.samplingCountKey);
    if (samplingCount != null && samplingCount.intValue() > 0) {
      RateLimitingSampler sampler =
          (RateLimitingSampler) CONTEXT_KEY.getOrCreate(rateContainerPolicy, spanContext);
      int count = samplingCount;
      // Counts one hit out of every "count" calls on average
      if ((((Random) SAMPLING_RANDOM.get()).nextInt(count) == 0
              ? sampler.counter.incrementAndGet()
              : sampler.counter.get())
          > 0) {
        // Example: count 4 and counter 0. A 1-in-4 draw raises the counter to 1 and returns the
        // sampler, and later calls keep returning it until release brings the counter back to 0.
        return sampler;
      }
      return Sampler.PASS;
    }
    // A missing count, or a count of zero or less, yields null.
    return null;
  }

  @Override
  public final void release() {
    this.counter.decrementAndGet();
  }
}
