/*
 * Error type that carries an integer code fixed at construction.
 */
package unnamed;

public final class CodedException extends BaseError {
    public final int code;

    public CodedException(int code) {
        this.code = code;
    }
}
