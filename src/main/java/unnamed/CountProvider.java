/*
 * Declares one source of an int count, read through getCount.
 */
package unnamed;

public interface CountProvider {
    int getCount();

}
