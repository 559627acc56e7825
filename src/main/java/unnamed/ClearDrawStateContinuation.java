/*
 * Suspend lambda body that takes a DrawView out of edit mode. It clears the shared flag that says
 * whether a drawing can be deleted, turns editing off, drops the current config and requests a
 * redraw. create and invoke each build a fresh instance bound to the same view, and invoke runs
 * that body at once with Unit.
 */
package unnamed;

import com.torrovo.kline.biz.common.DrawTextUtils;
import com.torrovo.kline.biz.common.DrawView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class ClearDrawStateContinuation extends SuspendLambda implements Function2 {

    public final DrawView view;

    public ClearDrawStateContinuation(DrawView view, Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearDrawStateContinuation(view, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        Continuation completion = (Continuation) continuation;
        return new ClearDrawStateContinuation(view, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsJvm.getCoroutineSuspended();
        // A failed result passed in is rethrown before any view state changes.
        ResultKt.throwOnFailure(obj);
        DrawTextUtils.INSTANCE.getDrawCanDelete().setValue(BoxingUtils.boxBoolean(false));
        this.view.setEditMode(false);
        this.view.currentConfig = null;
        this.view.invalidate();
        return Unit.INSTANCE;
    }
}
