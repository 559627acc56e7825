/*
 * Rebuilds a DrawView's drawing layer from a list of saved Line records inside a coroutine. invoke
 * makes a fresh instance through create and runs invokeSuspend. invokeSuspend empties the view's
 * draw list, turns each Line into a configured draw object, picks the first one flagged as
 * selected, and sets the shared shape and text state values to match. It reads and writes the
 * DrawView's selectedDraw and drawList fields directly, then notifies the layer listener and
 * invalidates the view.
 */
package com.torrovo.kline.biz.common;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.Boxes;
import unnamed.CoroutineContinuation;
import unnamed.CoroutineIntrinsics;
import unnamed.CoroutineScopeHandle;
import unnamed.SuspendLambdaBase;
import unnamed.TextDraw;

public final class LoadLinesAction extends SuspendLambdaBase implements Function2 {
    /**
     * Target view whose drawList and selectedDraw get replaced; create passes it on, so every new
     * instance works on the same view.
     */
    public final DrawView drawView;
    /**
     * Saved lines to rebuild from; their order becomes the order of drawList.
     */
    public final List<Line> lines;

    public LoadLinesAction(DrawView drawView, List<Line> list, CoroutineContinuation continuation) {
        // Arity 2 matches the two arguments invoke receives: the scope handle and the
        // continuation.
        super(2, continuation);
        this.drawView = drawView;
        this.lines = list;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        // Each run gets its own instance bound to the given continuation while reusing the same
        // view and line list; the scope argument itself is not kept.
        return new LoadLinesAction(this.drawView, this.lines, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to the scope handle type and the second to a continuation, so
        // any other argument types fail with ClassCastException.
        return ((LoadLinesAction) create((CoroutineScopeHandle) obj, (CoroutineContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Rebuilds the draw objects from the saved lines and restores the selected one.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineIntrinsics.coroutineSuspended();
        // Rethrows when the coroutine was resumed with a failure result, so no rebuild happens on
        // a failed resume.
        ResultKt.throwOnFailure(obj);
        // Selection and list are cleared before anything is added, so no draw from the previous
        // set survives; an empty lines list leaves the view with nothing drawn and nothing
        // selected.
        this.drawView.selectedDraw = null;
        this.drawView.drawList.clear();
        List<Line> list = this.lines;
        DrawView drawView = this.drawView;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Line line : list) {
            // The tool type is looked up from the stored type name, and the view builds a draw
            // object for that type.
            DrawToolsType drawToolsType = DrawToolsType.Companion.getDrawByName(line.getLineType());
            AbsBaseDraw drawInstance = drawView.createDraw(drawToolsType);
            List<DrawPoint> points = line.getPoints();
            // Points are applied only when stored as an ArrayList; otherwise, null included, the
            // draw is still added below but none of the setters in this block run on it.
            ArrayList<DrawPoint> arrayList2 = points instanceof ArrayList ? (ArrayList) points : null;
            if (arrayList2 != null) {
                drawInstance.setLine(line);
                // Marked selected when its creation time equals the shared selected-time value; if
                // several lines match, only the first in list order becomes selectedDraw below.
                drawInstance.setSelect(line.getCreateTime() == ((Number) DrawShapeUtils.INSTANCE.getSelectedCreateTime().getValue()).longValue());
                drawInstance.setFinish(true);
                drawInstance.setRect(drawView.drawRect);
                drawInstance.setShow(DrawUtilsKt.getDrawShowAll());
                drawInstance.setMPointList(arrayList2);
                if (drawToolsType == DrawToolsType.Fibonacci) {
                    List<FibonacciPoint> fibonacciPoints = line.getFibonacciPoints();
                    ArrayList<FibonacciPoint> arrayList3 = fibonacciPoints instanceof ArrayList ? (ArrayList) fibonacciPoints : null;
                    // A null, non-ArrayList or empty level list falls back to the default
                    // Fibonacci levels; otherwise the stored levels are used as they are.
                    if (arrayList3 == null || arrayList3.isEmpty()) {
                        drawInstance.setMFibonacciPointList(DrawToolDbKt.getDefaultFibonacciPoints());
                    } else {
                        drawInstance.setMFibonacciPointList(arrayList3);
                    }
                    drawInstance.setFibonacciLeftExpand(line.isFibonacciLeftExpand());
                    drawInstance.setFibonacciRightExpand(line.isFibonacciRightExpand());
                }
            }
            // Every draw is added in the order of lines, whether or not its points were applied.
            arrayList.add(Boxes.boxBoolean(drawView.drawList.add(drawInstance)));
        }
        DrawView drawView2 = this.drawView;
        AbsBaseDraw selected = null;
        ArrayList drawList = drawView2.drawList;
        int size = drawList.size();
        // Stops at the first draw whose select flag is set; selected stays null when none is set.
        for (int i = 0; i < size; i++) {
            Object next = drawList.get(i);
            if (((AbsBaseDraw) next).isSelect()) {
                selected = (AbsBaseDraw) next;
                break;
            }
        }
        drawView2.selectedDraw = selected;
        if (this.drawView.selectedDraw != null) {
            // With a selection, the view updates it and loads its config. A text draw enables the
            // text delete flag, and any other type enables the shape delete flag.
            this.drawView.updateSelection(true);
            DrawView drawView3 = this.drawView;
            drawView3.setDrawConfig(drawView3.selectedDraw);
            if (this.drawView.selectedDraw instanceof TextDraw) {
                DrawTextUtils.INSTANCE.getDrawCanDelete().setValue(Boxes.boxBoolean(true));
            } else {
                DrawShapeUtils.INSTANCE.getDrawShapeCanDelete().setValue(Boxes.boxBoolean(true));
            }
        } else {
            // Without a selection, the lock and delete flags for both shapes and text are reset to
            // false, so no state from an earlier selection remains.
            DrawShapeUtils.INSTANCE.getDrawShapeLock().setValue(Boxes.boxBoolean(false));
            DrawShapeUtils.INSTANCE.getDrawShapeCanDelete().setValue(Boxes.boxBoolean(false));
            DrawTextUtils.INSTANCE.getDrawLock().setValue(Boxes.boxBoolean(false));
            DrawTextUtils.INSTANCE.getDrawCanDelete().setValue(Boxes.boxBoolean(false));
        }
        Function1<Boolean, Unit> onDrawLayerChangeListener = this.drawView.getOnDrawLayerChangeListener();
        if (onDrawLayerChangeListener != null) {
            // The listener receives true when the rebuilt list is empty.
            onDrawLayerChangeListener.invoke(Boxes.boxBoolean(this.drawView.drawList.isEmpty()));
        }
        // Redraw is requested last, after the list, the selection and the flags are all updated.
        this.drawView.invalidate();
        return Unit.INSTANCE;
    }
}
