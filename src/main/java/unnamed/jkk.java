/*
 * Declares two abstract methods that each take a Runnable, and one that returns a boolean.
 */
package unnamed;

public abstract class jkk {

    public abstract void a(Runnable task);

    public abstract void c(Runnable task);

    public abstract boolean b();
}
