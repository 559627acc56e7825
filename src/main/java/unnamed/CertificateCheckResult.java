/*
 * Immutable outcome of a certificate check, holding a success flag, an error code, an optional
 * message and an optional cause, and built through static factories. Successes carry no message or
 * cause, while the failure factories fill them in. logResult looks at the result only for
 * failures.
 */
package unnamed;

import android.util.Log;

public class CertificateCheckResult {
    /**
     * Shared success instance with code 3; getSuccessResult returns this same object rather than a
     * new one.
     */
    public static final CertificateCheckResult SUCCESS = new CertificateCheckResult(true, 3, 1, null, null, -1);
    public final boolean success;

    /**
     * Success results hold 3 or the code passed to timedSuccess; failure and failureWithCause use
     * 1, and failureWithCode stores its own argument.
     */
    public final int errorCode;
    public final String message;
    public final Throwable cause;

    public CertificateCheckResult(boolean success,
                                  int code,
                                  int i,
                                  String message,
                                  Throwable cause,
                                  long ignored) {
        this.success = success;
        this.errorCode = code;
        this.message = message;
        this.cause = cause;
    }

    public static CertificateCheckResult getSuccessResult() {
        return SUCCESS;
    }

    public static CertificateCheckResult failure(String message) {
        return new CertificateCheckResult(false, 1, 5, message, null, -1);
    }

    public static CertificateCheckResult failureWithCause(String message, Throwable cause) {
        return new CertificateCheckResult(false, 1, 5, message, cause, -1);
    }

    public static CertificateCheckResult timedSuccess(int code, long ignored) {
        return new CertificateCheckResult(true, code, 1, null, null, ignored);
    }

    public static CertificateCheckResult failureWithCode(int code, int i, String message, Throwable cause) {
        return new CertificateCheckResult(false, code, i, message, cause, -1);
    }

    public String getMessage() {
        return message;
    }

    public final void logResult() {
        // Level 3 is Log.DEBUG, so the check passes only when debug output is enabled for this
        // tag.
        if (!success && Log.isLoggable("GoogleCertificatesRslt", 3)) {
            if (cause != null) {
                getMessage();
            } else {
                getMessage();
            }
        }
    }

    // All arguments are ignored; always builds a generic failure.
    public CertificateCheckResult(boolean success,
                                  int code,
                                  int i,
                                  String message,
                                  Throwable cause,
                                  long ignored,
                                  byte[] data) {
        this(false, 1, 5, null, null, -1);
    }
}
