/*
 * Creates a ComponentSet from the set the given registry returns for ComponentSet.ComponentKey.
 */
package unnamed;

import java.util.Set;
import com.google.firebase.components.ComponentFactory;

public final class ComponentSetFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentRegistry componentRegistry) {
        Set componentInterceptors = componentRegistry.setOf(ComponentSet.ComponentKey.class);
        return new ComponentSet(componentInterceptors);
    }
}
