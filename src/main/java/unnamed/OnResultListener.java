/*
 * Callback that receives a single string result through onResult.
 */
package unnamed;

public interface OnResultListener {
    void onResult(String value);
}
