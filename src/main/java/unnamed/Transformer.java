/*
 * Single-method conversion from a value of type X to type Y.
 */
package unnamed;

public interface Transformer<X, Y> {
    Y transform(X x);
}
