/*
 * Immutable value that pairs a non-null Status with a wait time in milliseconds, with equals,
 * hashCode and toString built from both fields.
 */
package unnamed;

public final class BackendResponseValue extends BackendResponse {
    public final Status status;
    public final long nextRequestWaitMillis;

    public BackendResponseValue(Status status, long nextRequestWaitMillis) {
        // A null status is rejected with a NullPointerException, so later equals and hashCode
        // calls can dereference it.
        if (status != null) {
            this.status = status;
            this.nextRequestWaitMillis = nextRequestWaitMillis;
        } else {
            throw new NullPointerException("Null status");
        }
    }

    @Override
    public long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality accepts any BackendResponse and compares through its getters, not only through
        // this class.
        if (obj instanceof BackendResponse) {
            BackendResponse backendResponse = (BackendResponse) obj;
            return this.status.equals(backendResponse.getStatus()) && this.nextRequestWaitMillis == backendResponse.getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode = (this.status.hashCode() ^ 1000003) * 1000003;
        // The long is folded into an int by XOR of its halves; for example, 4294967297 XOR 1 gives
        // 4294967296, which casts to 0.
        long j = this.nextRequestWaitMillis;
        return hashCode ^ ((int) (j ^ (j >>> 32)));
    }

    @Override
    public String toString() {
        return "BackendResponse{status=" + this.status + ", nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}
