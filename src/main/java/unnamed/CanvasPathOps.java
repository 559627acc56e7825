/*
 * Declares path and clipping operations on a drawing target, plus a static helper that fills in a
 * default clip operation when none was given.
 */
package unnamed;

public interface CanvasPathOps {
    /**
     * A set bit 2 in mask means clipOp was omitted, so ClipOps.Companion.getDefault() is used:
     * mask 2 ignores clipOp, mask 0 passes it on. A non-null superMarker always throws.
     */
    static void clipPath$default(CanvasPathOps ops, GraphicsPath path, int clipOp, int mask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clipPath-mtrdD-E");
        }
        ops.clipPath(path, (mask & 2) != 0 ? ClipOps.Companion.getDefault() : clipOp);
    }

    public void clipPath(GraphicsPath path, int clipOp);

    public void lineTo(float x, float y);

    public void moveTo(float x, float y, long offset);

    public void transform(float[] matrix);

    public void quadTo(float x1, float y1, float x2, float y2);

    public void clipRect(float left, float top, float right, float bottom, int clipOp);

 
}
