/*
 * Contract for a component that can be shown, hidden and invalidated on request.
 */
package unnamed;

public interface Visibility {

    void hide();

    void invalidate();

    void show();
}
