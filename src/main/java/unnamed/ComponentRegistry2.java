/*
 * Looks up registered components by Class, with a separate presence check.
 */
package unnamed;

public interface ComponentRegistry2 {
    Component getComponent(Class cls);

    boolean hasComponent(Class cls);
}
