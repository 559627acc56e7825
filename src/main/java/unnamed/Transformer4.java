/*
 * Single-method transformation from one TransformValue to another, so a lambda can implement it.
 */
package unnamed;

public interface Transformer4 {
    TransformValue process(TransformValue input);
}
