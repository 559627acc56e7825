/*
 * Single-method interface exposing an int through count(); implementers decide what is counted.
 */
package unnamed;

public interface Counted {
    int count();
}
