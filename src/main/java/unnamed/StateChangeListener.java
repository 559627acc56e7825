/*
 * Callback that receives an integer state each time onStateChange is called.
 */
package unnamed;

public interface StateChangeListener {
    void onStateChange(int state);
}
