/*
 * A coroutine lambda that takes a DrawToolTextConfig and copies its text color, size, bold, italic
 * and background fill onto the DrawView's text tool line. When the selected drawing is a
 * TextLabelDraw, the same values go onto that drawing's line too. The target view is fixed at
 * construction. Each invoke builds a fresh instance holding the config in value, then runs the
 * body once without suspending.
 */
package unnamed;

import com.torrovo.kline.biz.common.AbsBaseDraw;
import com.torrovo.kline.biz.common.DrawToolTextConfig;
import com.torrovo.kline.biz.common.DrawView;
import com.torrovo.kline.biz.common.Line;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class DrawTextConfigApplier extends SuspendLambda implements Function2 {
    /**
     * Holds the config passed to create; invokeSuspend reads it back as a DrawToolTextConfig.
     */
    public Object value;
    public final DrawView view;

    public DrawTextConfigApplier(DrawView $receiver, Continuation $continuation) {
        super(2, $continuation);
        this.view = $receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new instance per call keeps each config separate from other invocations.
        DrawTextConfigApplier applier = new DrawTextConfigApplier(this.view, completion);
        applier.value = value;
        return applier;
    }

    @Override
    public final Object invoke(Object p1, Object $completion) {
        return ((DrawTextConfigApplier) create((DrawToolTextConfig) p1, (Continuation) $completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure($result);
        DrawToolTextConfig it = (DrawToolTextConfig) this.value;
        // Updating only the text tool line requests no redraw; invalidate runs only when a text
        // label is selected.
        this.view.textToolLine.setColor(it.getTextColor());
        this.view.textToolLine.setTextSize(it.getTextSize());
        this.view.textToolLine.setTextBold(it.getTextBold());
        this.view.textToolLine.setTextItalic(it.getTextItalic());
        this.view.textToolLine.setFillColor(it.getTextBackground());
        // Restyle the selected text label as well
        if (this.view.selectedDraw instanceof TextLabelDraw) {
            AbsBaseDraw draw = this.view.selectedDraw;
            if (draw != null) {
                // getLine() is read again before each setter, and each setter is skipped when it
                // returns null.
                Line it2 = draw.getLine();
                if (it2 != null) {
                    it2.setColor(it.getTextColor());
                }
                Line it3 = draw.getLine();
                if (it3 != null) {
                    it3.setTextSize(it.getTextSize());
                }
                Line it4 = draw.getLine();
                if (it4 != null) {
                    it4.setTextBold(it.getTextBold());
                }
                Line it5 = draw.getLine();
                if (it5 != null) {
                    it5.setTextItalic(it.getTextItalic());
                }
                Line it6 = draw.getLine();
                if (it6 != null) {
                    it6.setFillColor(it.getTextBackground());
                }
                // The view is invalidated and notified only after a selected text label has been
                // restyled.
                this.view.invalidate();
                this.view.onDrawUpdated(draw);
            }
        }
        return Unit.INSTANCE;
    }
}
