/*
 * A MessageException subtype that only forwards its message.
 */
package unnamed;

public class ResultException extends MessageException {
    public ResultException(String str) {
        super(str);
    }
}
