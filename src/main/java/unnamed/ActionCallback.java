/*
 * Single-method callback that runs an action with a request builder and a call continuation.
 */
package unnamed;

public interface ActionCallback {
   Object execute(RequestBuilder requestBuilder, CallContinuation continuation);
}
