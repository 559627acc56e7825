/*
 * Functional interface whose shared INSTANCE lambda returns the list that the given Firebase
 * ComponentRegistrar reports from getComponents.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentsProvider {
    public static final ComponentsProvider INSTANCE = (componentRegistrar) -> componentRegistrar.getComponents();

    List getComponents(ComponentRegistrar componentRegistrar);
}
