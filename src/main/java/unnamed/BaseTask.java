/*
 * Abstract task type that adds only a public no-argument constructor over TaskBase.
 */
package unnamed;

public abstract class BaseTask extends TaskBase {
    public BaseTask() {
    }
}
