/*
 * Exception that records a presentation time in microseconds and appends it to its message, using
 * -9223372036854775807 as the unset marker. Constructors without a time pass that marker. The from
 * factories wrap any other exception but return an existing PresentationException unchanged.
 */
package unnamed;

public final class PresentationException extends Exception {
    public final long presentationTimeUs;

    public PresentationException(String message) {
        this(message, -9223372036854775807L);
    }

    public static String describeTime(long presentationTimeUs) {
        if (presentationTimeUs == -9223372036854775807L) {
            return " @UNSET";
        }
        return " @" + presentationTimeUs;
    }

    public static PresentationException from(Exception exception) {
        return from(exception, -9223372036854775807L);
    }

    public PresentationException(String message, long presentationTimeUs) {
        super(message + describeTime(presentationTimeUs));
        this.presentationTimeUs = presentationTimeUs;
    }

    /**
     * An existing instance keeps its own time, so a presentationTimeUs passed here is not applied
     * to it.
     */
    public static PresentationException from(Exception exception, long presentationTimeUs) {
        if (exception instanceof PresentationException) {
            return (PresentationException) exception;
        }
        return new PresentationException(exception, presentationTimeUs);
    }

    public PresentationException(String message, Throwable cause) {
        this(message, cause, -9223372036854775807L);
    }

    public PresentationException(String message, Throwable cause, long presentationTimeUs) {
        super(message + describeTime(presentationTimeUs), cause);
        this.presentationTimeUs = presentationTimeUs;
    }

    public PresentationException(Throwable cause) {
        this(cause, -9223372036854775807L);
    }

    public PresentationException(Throwable cause, long presentationTimeUs) {
        // With no message text, the message is only the time suffix, such as " @UNSET".
        super(describeTime(presentationTimeUs), cause);
        this.presentationTimeUs = presentationTimeUs;
    }
}
