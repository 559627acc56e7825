// Stand-in for j$.util.function.UnaryOperator, the name Android's core library desugaring gives
// java.util.function.UnaryOperator; the served desugar_jdk_libs holds it only under java.*.
package j$.util.function;

public interface UnaryOperator<T> {
    T apply(T t);
}
