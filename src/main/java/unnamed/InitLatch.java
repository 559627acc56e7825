/*
 * One-way flag that starts false, becomes true once setInitialized is called, and is read back
 * through isInitialized.
 */
package unnamed;

public final class InitLatch {
    public boolean initialized = false;

    public InitLatch(byte[] code) {
        super();
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public final void setInitialized(boolean initialized) {
        this.initialized = true;
    }
}
