/*
 * Abstract type combining ComponentBase's behavior with the ComponentContract interface, adding
 * nothing.
 */
package unnamed;

public abstract class BaseComponent3 extends ComponentBase implements ComponentContract {
}
