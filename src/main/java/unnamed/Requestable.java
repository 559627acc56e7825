/*
 * Single-method contract that receives a numeric count through request.
 */
package unnamed;

public interface Requestable {
    void request(long count);
}
