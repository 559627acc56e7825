/*
 * Passes its argument, cast to Throwable, to the ErrorSink, and always returns null.
 */
package unnamed;

public final class ThrowableConsumer implements com.google.common.base.b {
    public final ErrorSink consumer;

    public ThrowableConsumer(ErrorSink errorSink) {
        this.consumer = errorSink;
    }

    @Override
    public final Object apply(Object obj) {
        this.consumer.onError((Throwable) obj);
        return null;
    }
}
