/*
 * Callback interface whose one method receives a CallbackResult.
 */
package unnamed;

public interface ResultCallback4 {
    void dispatch(CallbackResult result);
}
