package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Base for suspend lambdas that records their parameter count for getArity. When there is no
 * completion continuation, toString renders the lambda itself; otherwise it uses the base
 * continuation's text.
 */
public abstract class SuspendLambda2 extends BaseContinuation implements HasArity {
    private final int arity;

    public SuspendLambda2(int arity, CoroutineContinuation<Object> continuation) {
        super(continuation);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    @NotNull
    public String toString() {
        if (getCompletion() == null) {
            return LambdaRenderer.renderLambdaToString(this);
        }
        return super.toString();
    }

    public SuspendLambda2(int arity) {
        // Builds the lambda with a null continuation, so toString renders it as a lambda.
        this(arity, null);
    }
}
