/*
 * Result state that carries the failure's Throwable; the int goes to ResultState together with a
 * null second argument.
 */
package unnamed;

public final class ThrowableWrapper extends ResultState {

    public final Throwable throwable;

    public ThrowableWrapper(Throwable th, int i) {
        super(i, null);
        this.throwable = th;
    }

    public final Throwable getThrowable() {
        return this.throwable;
    }
}
