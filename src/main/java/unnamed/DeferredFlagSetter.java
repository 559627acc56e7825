/*
 * A Runnable that calls setFlag with the stored flag on target's settings when run; a null source
 * fails in the constructor.
 */
package unnamed;

import java.util.Objects;

public final class DeferredFlagSetter implements Runnable {
    public final boolean flag;
    public final SettingsStore target;

    public DeferredFlagSetter(SettingsStore source, boolean flag) {
        this.flag = flag;
        target = Objects.requireNonNull(source);
    }

    @Override
    public final void run() {
        target.getSettings().setFlag(flag);
    }
}
