/*
 * Shares one Factory, first a DefaultFactory, through a volatile static field.
 */
package unnamed;

public abstract class FactoryHolder {
    public static volatile Factory factory = new DefaultFactory();

    public static Factory getFactory() {
        return factory;
    }
}
