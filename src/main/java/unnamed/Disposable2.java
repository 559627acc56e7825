/*
 * Declares no members of its own; it only extends CoroutineScope.
 */
package unnamed;

public interface Disposable2 extends CoroutineScope {

}
