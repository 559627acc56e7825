/*
 * Lets a view be told to show a loading state and to show or hide itself.
 */
package unnamed;

public interface VisibilityListener {
    void setLoading(boolean isLoading);

    void setVisible(boolean isVisible);
}
