/*
 * Coroutine body that takes an emitted Boolean and applies it to the held layout through
 * DrawLineToolsBottomLayout.applyFibonacciRight. invoke builds a fresh copy bound to the value and
 * runs it at once. create builds the same bound copy without running it.
 */
package unnamed;

import com.torrovo.kline.biz.ui.toolbar.DrawLineToolsBottomLayout;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DrawLineToolsBottomLayoutCollector extends SuspendLambdaBase implements Function2 {
    public Object value;
    public final DrawLineToolsBottomLayout layout;

    public DrawLineToolsBottomLayoutCollector(DrawLineToolsBottomLayout layout, SuspendContinuation continuation) {
        super(2, continuation);
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean value = (Boolean) obj;
        SuspendContinuation continuation = (SuspendContinuation) obj2;
        DrawLineToolsBottomLayoutCollector collector = new DrawLineToolsBottomLayoutCollector(this.layout, continuation);
        collector.value = value;
        return collector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        DrawLineToolsBottomLayoutCollector collector = new DrawLineToolsBottomLayoutCollector(this.layout, continuation);
        collector.value = obj;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineIntrinsics.getCoroutineSuspended();
        // Rethrows if the coroutine was resumed with a failure, before the stored value is read.
        ResultKt.throwOnFailure(obj);
        Boolean value = (Boolean) this.value;
        // A null value skips the layout call and still finishes with Unit.
        if (value != null) {
            boolean isChecked = value.booleanValue();
            DrawLineToolsBottomLayout.applyFibonacciRight(this.layout, isChecked);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
