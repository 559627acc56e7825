/*
 * Single-method contract that maps one pbn value to another pbn.
 */
package unnamed;

public interface Transformer3 {
    pbn transform(pbn value);
}
