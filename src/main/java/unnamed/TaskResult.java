/*
 * Abstract result of a task carrying a status, a message and a timestamp, built through a builder
 * backed by TaskResultImpl.Builder.
 */
package unnamed;

public abstract class TaskResult {

    public abstract String getMessage();

    public abstract ResultStatus getStatus();

    public abstract long getTimestamp();

    /**
     * The builder starts with timestamp 0, so results built without setTimestamp report 0.
     */
    public static TaskResultBuilder builder() {
        return new TaskResultImpl.Builder().setTimestamp(0L);
    }

    public abstract static class TaskResultBuilder {
        public abstract TaskResultBuilder setStatus(ResultStatus status);

        public abstract TaskResultBuilder setMessage(String message);

        public abstract TaskResultBuilder setTimestamp(long timestamp);

        public abstract TaskResult build();
    }

    public enum ResultStatus {
        OK,
        BAD_CONFIG,
        AUTH_ERROR
    }
}
