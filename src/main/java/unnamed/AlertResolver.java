/*
 * Declares a contract that resolves a string from a name and a LaunchAlertStep, and accepts
 * notifications by id.
 */
package unnamed;

public interface AlertResolver {

    String resolve(String name, LaunchAlertStep notificationStatus);

    void notify(String id);
}
