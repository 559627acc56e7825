/*
 * Keeps class-to-handler registrations in insertion order. find returns the first handler whose
 * class is the queried class or one of its supertypes. Both methods synchronize on the registry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ClassHandlerRegistry {
    public final List registrations = new ArrayList();

    public static final class Registration {
        public final Class type;
        public final Handler2 handler;

        public Registration(Class cls, Handler2 handler2) {
            this.type = cls;
            this.handler = handler2;
        }

        public boolean matches(Class cls) {
            return this.type.isAssignableFrom(cls);
        }
    }

    public synchronized void register(Class cls, Handler2 handler2) {
        this.registrations.add(new Registration(cls, handler2));
    }

    public synchronized Handler2 find(Class cls) {
        // Earlier registrations win: registering Object first would shadow every later entry. When
        // nothing matches, find returns null.
        for (Registration registration : (List<Registration>) this.registrations) {
            if (registration.matches(cls)) {
                return registration.handler;
            }
        }
        return null;
    }
}
