/*
 * Callback that receives one CallbackResult through onResult.
 */
package unnamed;

public interface ResultListener {
    void onResult(CallbackResult result);

}
