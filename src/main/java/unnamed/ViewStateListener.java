/*
 * Receives start, stop and integer state-change callbacks, each given the ViewStateHost involved.
 */
package unnamed;

public interface ViewStateListener {

    public void onStart(ViewStateHost host);

    public void onStop(ViewStateHost host);

    public void onStateChanged(ViewStateHost host, int s);

}
