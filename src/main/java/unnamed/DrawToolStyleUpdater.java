/*
 * Coroutine body that receives a DrawToolShape and refreshes the drawing toolbar's icons: the
 * colour tint, the fill icon, the line-width icon and the line-style icon. create and invoke each
 * build a fresh instance that carries the layout and store the argument in shape. invokeSuspend
 * then reads shape and updates the views in one pass, with no suspension point.
 */
package unnamed;

import com.torrovo.kline.R;
import com.torrovo.kline.biz.common.DrawToolShape;
import com.torrovo.kline.biz.common.DrawToolsLineStyle;
import com.torrovo.kline.biz.common.DrawToolsLineWidth;
import com.torrovo.kline.biz.ui.toolbar.DrawLineToolsBottomLayout;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class DrawToolStyleUpdater extends g7k implements Function2 {
    public final DrawLineToolsBottomLayout layout;
    /**
     * Written by create or invoke just before the body runs, and read only in invokeSuspend.
     */
    public Object shape;

    public DrawToolStyleUpdater(DrawLineToolsBottomLayout layout, Continuation continuation) {
        super(2, continuation);
        this.layout = layout;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        DrawToolStyleUpdater updater = new DrawToolStyleUpdater(this.layout, continuation);
        updater.shape = object;
        return updater;
    }

    @Override
    public final Object invoke(Object shapeArg, Object continuationArg) {
        DrawToolShape drawToolShape = (DrawToolShape)shapeArg;
        Continuation continuation = (Continuation)continuationArg;
        // Each call gets its own instance, so concurrent runs never share a shape.
        DrawToolStyleUpdater updater = new DrawToolStyleUpdater(this.layout, continuation);
        updater.shape = drawToolShape;
        return updater.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // The suspended marker is fetched but not used, because the body never suspends.
        CoroutineIntrinsics.getCoroutineSuspended();
        // Rethrows the error if the value passed in is a failed Result.
        ResultKt.throwOnFailure(object);
        DrawToolShape drawToolShape = (DrawToolShape)this.shape;
        // A null shape leaves every view showing its previous state.
        if(drawToolShape != null) {
            DimenUtils.setTint(this.layout.binding.colorView, drawToolShape.getShapeColor());
            // A fill colour of 0 shows the transparent-background icon untinted. Any other value
            // shows the fill drawable tinted with that colour.
            if(drawToolShape.getShapeFillColor() == 0) {
                this.layout.binding.fillView.setImageResource(R.drawable.vt_chart_text_background_transparent);
            }
            else {
                this.layout.binding.fillView.setImageResource(R.drawable.vt_chart_drawing_bg_transparent);
                DimenUtils.setTint(this.layout.binding.fillView, drawToolShape.getShapeFillColor());
            }
            // The integer line width is boxed, mapped to a DrawToolsLineWidth constant, and that
            // constant's icon is shown with the contentTertiary theme tint. Line style on the next
            // lines follows the same path.
            this.layout.binding.lineWidthView.setImageResource(DrawToolsLineWidth.Companion.convertEnum(BoxingUtils.boxInt(drawToolShape.getShapeLineWidth())).getIcon());
            DimenUtils.setTintAttr(this.layout.binding.lineWidthView, com.torrovo.ui.R.attr.contentTertiary);
            this.layout.binding.lineStyleView.setImageResource(DrawToolsLineStyle.Companion.convertEnum(BoxingUtils.boxInt(drawToolShape.getShapeLineStyle())).getIcon());
            DimenUtils.setTintAttr(this.layout.binding.lineStyleView, com.torrovo.ui.R.attr.contentTertiary);
        }
        return Unit.INSTANCE;
    }
}
