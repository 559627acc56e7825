package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public static volatile ListenerRegistry instance;
    public final List listeners = new CopyOnWriteArrayList<>();

    public static ListenerRegistry getInstance() {
        if (ListenerRegistry.instance == null) {
            synchronized (ListenerRegistry.class) {
                if (ListenerRegistry.instance == null) {
                    ListenerRegistry.instance = new ListenerRegistry();
                }
            }
        }
        return ListenerRegistry.instance;
    }

    // Newest listeners go first.
    public final void addListener(final ylp listener) {
        this.listeners.add(0, listener);
    }
}
