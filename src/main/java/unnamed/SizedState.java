/*
 * ProducedState that also reports an integer size.
 */
package unnamed;

public interface SizedState extends ProducedState {
   int getSize();
}
