/*
 * Converts input values and output values, with one method for each direction.
 */
package unnamed;

public interface Transformer2 {
    public TransformInput transformInput(final TransformInput portal);
    public TransformedOutput transformOutput(final TransformOutput portal);
}
