/*
 * Static helpers that compare runtime classes and fetch an object's class; both dereference their
 * arguments, so null throws.
 */
package unnamed;

public abstract class ClassUtils {

    public static final boolean isSameClass(final Object obj1, final Object obj2) {
        return obj1.getClass() == obj2.getClass();
    }

    public static final Object getClassOf(final Object obj) {
        return obj.getClass();
    }
}
