/*
 * Holds one shared ServiceProvider, a DefaultServiceProvider created when the class loads.
 */
package unnamed;

public abstract class DefaultProvider3 {
    public static final ServiceProvider DEFAULT = new DefaultServiceProvider();
}
