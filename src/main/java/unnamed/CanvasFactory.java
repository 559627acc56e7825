/*
 * Moves between Android Canvas objects and the CanvasState type by wrapping each canvas in a new
 * CanvasRecorder, including one that draws into a bitmap made from a LayerSource.
 */
package unnamed;

public abstract class CanvasFactory {
    public static final android.graphics.Canvas dummyCanvas = new android.graphics.Canvas();

    public static final CanvasState wrapCanvas(android.graphics.Canvas canvas) {
        CanvasRecorder canvasRecorder = new CanvasRecorder();
        canvasRecorder.setCanvas(canvas);
        return canvasRecorder;
    }

    public static final android.graphics.Canvas unwrapCanvas(CanvasState canvasState) {
        // Casts to CanvasRecorder, so any other CanvasState implementation fails with
        // ClassCastException.
        return ((CanvasRecorder) canvasState).getCanvas();
    }

    public static final CanvasState createRecorder(LayerSource layerSource) {
        CanvasRecorder canvasRecorder = new CanvasRecorder();
        canvasRecorder.setCanvas(new android.graphics.Canvas(LayerUtils.toBitmap(layerSource)));
        return canvasRecorder;
    }

    public static final android.graphics.Canvas getDummyCanvas() {
        return dummyCanvas;
    }
}
