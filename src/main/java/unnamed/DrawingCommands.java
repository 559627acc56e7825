/*
 * Feeds a canvas's size and transform, then a shape outline, into a ShapeRecorder. A rectangle is
 * recorded as an offset and a size, each packed as two float bit patterns in one long. A generic
 * outline passes its path. A rounded outline passes its own path if it has one, else a rounded
 * rect.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public abstract class DrawingCommands {
    public static final void applyPosition(DrawingScope drawScope, ShapeRecorder recorder) {
        recorder.setup(drawScope.getCanvasState().getSize(), drawScope.getCanvasState().getTransform());
    }

    public static final void applyShape(ShapeRecorder recorder, ShapeOutline outline) {
        if (outline instanceof ShapeOutline.Rectangle) {
            ShapeOutline.Rectangle rectangle = (ShapeOutline.Rectangle) outline;
            float left = rectangle.getRect().getLeft();
            float top = rectangle.getRect().getTop();
            // Left's raw float bits go in the upper 32 bits and top's in the lower 32. The mask
            // stops top's sign from spreading: a negative top would otherwise fill the upper half
            // with ones when widened.
            long offset = LongPacker.pack((((long) Float.floatToRawIntBits(left)) << 32) | (Float.floatToRawIntBits(top) & 4294967295L));
            RectBounds widthBounds = rectangle.getRect();
            float width = widthBounds.getRight() - widthBounds.getLeft();
            RectBounds heightBounds = rectangle.getRect();
            float height = heightBounds.getBottom() - heightBounds.getTop();
            recorder.addRect(offset, PackedSize.pack((((long) Float.floatToRawIntBits(width)) << 32) | (Float.floatToRawIntBits(height) & 4294967295L)));
            return;
        }
        if (outline instanceof ShapeOutline.Generic) {
            recorder.addPath(((ShapeOutline.Generic) outline).getPath());
            return;
        }
        if (!(outline instanceof ShapeOutline.Rounded)) {
            // Any outline type other than the three handled here fails at this point instead of
            // recording nothing.
            throw new NoWhenBranchMatchedException();
        }
        ShapeOutline.Rounded rounded = (ShapeOutline.Rounded) outline;
        // A prebuilt round-rect path takes precedence, so the corner radius is read only when that
        // path is null.
        if (rounded.getRoundRectPath() != null) {
            recorder.addPath(rounded.getRoundRectPath());
            return;
        }
        RoundedRect roundRect = rounded.getRoundRect();
        float left = roundRect.getLeft();
        float top = roundRect.getTop();
        long offset = LongPacker.pack((((long) Float.floatToRawIntBits(left)) << 32) | (Float.floatToRawIntBits(top) & 4294967295L));
        float width = roundRect.getWidth();
        float height = roundRect.getHeight();
        long size = PackedSize.pack((((long) Float.floatToRawIntBits(width)) << 32) | (Float.floatToRawIntBits(height) & 4294967295L));
        // the upper 32 bits of the packed corner radius hold its x component
        recorder.addRoundRect(offset, size, Float.intBitsToFloat((int) (roundRect.getTopLeftRadius() >> 32)));
    }
}
