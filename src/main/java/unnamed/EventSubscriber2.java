/*
 * Subscription contract keyed by event Class: handlers are added with or without an Executor and
 * removed by class and handler.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface EventSubscriber2 {
    void subscribe(Class screenEventClass, EventHandler eventHandler);

    void subscribeOn(Class screenEventClass, Executor executor, EventHandler eventHandler);

    void unsubscribe(Class screenEventClass, EventHandler eventHandler);
}
