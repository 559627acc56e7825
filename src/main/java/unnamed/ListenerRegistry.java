package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ListenerRegistry {
    public final List listeners = new ArrayList();
    public final List removers = new ArrayList();
    public boolean enabled = true;

    public final boolean isEnabled() {
        return enabled;
    }

    public final List getRemovers() {
        return removers;
    }

    public final List getListeners() {
        return listeners;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void addListener(Function2 block) {
        listeners.add(block);
    }
}
