/*
 * Single-method contract for objects whose resources are freed by close.
 */
package unnamed;

/** 可释放资源的接口 */
public interface Releasable {
    void close();
}
