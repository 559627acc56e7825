/*
 * Creates the base pair handler from two classes, passing null as its third argument.
 */
package unnamed;

public final class ClassPairAdapter extends ClassPairHandler {
    public ClassPairAdapter(Class entityClass, Class domainClass, PairConverter converter) {
        super(entityClass, domainClass, null);
    }
}
