/*
 * Remote config exception for a throttled fetch that carries a throttle end time as a long; the
 * one-argument constructor supplies a default message.
 */
package unnamed;

public class ThrottledFetchException extends RemoteConfigException {
    private final long throttleEndTimeMillis;

    public ThrottledFetchException(long throttleEndTimeMillis) {
        this("Fetch was throttled.", throttleEndTimeMillis);
    }

    public long getThrottleEndTimeMillis() {
        return this.throttleEndTimeMillis;
    }

    public ThrottledFetchException(String message, long throttleEndTimeMillis) {
        super(message);
        this.throttleEndTimeMillis = throttleEndTimeMillis;
    }
}
