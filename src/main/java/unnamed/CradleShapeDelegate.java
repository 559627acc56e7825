/*
 * Draws a straight edge with a cradle cut out around its center, as an EdgeTreatment that appends
 * lines and arcs to a ShapePath. getEdgePath reads the mutable fields set through the constructor
 * and setters. Interpolation scales the edge rounding and moves the cradle's depth, so at 0 the
 * edge is flat. An unset angle, or one whose double matches the width, gives a single circular
 * arc; any other angle gives two corner arcs joined by a line.
 */
package unnamed;

import com.google.android.material.shape.ShapePath;

public class CradleShapeDelegate extends EdgeTreatment implements Cloneable {

    /**
     * -1 marks the angle as unset, which getEdgePath treats as a circular cradle.
     */
    public float cradleAngle = -1.0F;

    public float cradleRadius;

    public float cradleEdgeSize;

    /**
     * Stays 0 until setCradleWidth is called, and a zero width makes getEdgePath draw only a flat
     * line.
     */
    public float cradleWidth;

    public float cradleVerticalOffset;

    public float cradleHorizontalOffset;

    public CradleShapeDelegate(float cradleRadius, float cradleEdgeSize, float cradleVerticalOffset) {
        this.cradleRadius = cradleRadius;
        this.cradleEdgeSize = cradleEdgeSize;
        // Goes through the setter, so a negative offset already fails at construction.
        setCradleVerticalOffset(cradleVerticalOffset);
        this.cradleHorizontalOffset = 0F;
    }

    @Override
    public void getEdgePath(
            float length, float center, float interpolation, ShapePath shapePath) {
        float cradleWidth = this.cradleWidth;
        if (cradleWidth == 0.0F) {
            shapePath.lineTo(length, 0.0F);
            return;
        }

        // 托架半宽：圆角半径加一半宽度
        float cradleHalfSize = (this.cradleRadius * 2.0F + cradleWidth) / 2.0F;
        float scaledEdgeSize = interpolation * cradleEdgeSize;
        float cradleCenter = center + cradleHorizontalOffset;
        // Blends from the half size at interpolation 0 to cradleVerticalOffset at 1; with half
        // size 30, offset 10 and interpolation 0.5 it is 10×0.5 + 0.5×30 = 20, a ratio of 0.67, so
        // the cradle is drawn.
        float verticalOffset = cradleVerticalOffset * interpolation + (1.0F - interpolation) * cradleHalfSize;

        // At interpolation 0 the ratio is exactly 1, so a flat line is drawn; returning here also
        // keeps verticalOffset below the half size, which keeps the square root below real for
        // non-negative edge sizes.
        if (verticalOffset / cradleHalfSize >= 1.0F) {
            shapePath.lineTo(length, 0.0F);
            return;
        }

        float cradleAngle = this.cradleAngle;
        float rotation = cradleAngle * interpolation;

        // The 0.1 tolerance absorbs float error when comparing twice the angle with the width.
        boolean isCircularCradle = cradleAngle == -1.0F || Math.abs(cradleAngle * 2.0F - cradleWidth) < 0.1F;
        float arcAngle;
        // Non-circular cradles add 1.75 degrees to leftBeforeAngle and drop the vertical offset to
        // 0.
        if (!isCircularCradle) {
            arcAngle = 1.75F;
            verticalOffset = 0.0F;
        } else {
            arcAngle = 0.0F;
        }

        float centerDistance = cradleHalfSize + scaledEdgeSize;
        float verticalDistance = verticalOffset + scaledEdgeSize;
        // Horizontal distance from the cradle center to where the edge-rounding arcs meet the
        // cradle; at interpolation 1 with half size 30, edge size 5 and offset 20 it is √(35² −
        // 25²) ≈ 24.49.
        float leftIntersectionDistance = (float) Math.sqrt(centerDistance * centerDistance - verticalDistance * verticalDistance);

        float leftIntersectionPoint = cradleCenter - leftIntersectionDistance;
        float rightIntersectionPoint = cradleCenter + leftIntersectionDistance;

        // For that example atan(24.49 / 25) ≈ 44.4 degrees, so leftBeforeAngle ≈ 45.6 in the
        // circular case; a zero verticalDistance divides to infinity and yields 90 degrees.
        float leftIntersectionAngle = (float) Math.toDegrees(Math.atan(leftIntersectionDistance / verticalDistance));

        float leftBeforeAngle = 90.0F - leftIntersectionAngle + arcAngle;

        shapePath.lineTo(leftIntersectionPoint, 0.0F);

        float edgeDiameter = scaledEdgeSize * 2.0F;
        shapePath.addArc(
                leftIntersectionPoint - scaledEdgeSize,
                0.0F,
                leftIntersectionPoint + scaledEdgeSize,
                edgeDiameter,
                270.0F,
                leftIntersectionAngle);

        if (isCircularCradle) {
            // The oval is centered horizontally on cradleCenter and lifted by verticalOffset; with
            // leftBeforeAngle 45.6 the arc starts at 134.4 degrees and sweeps −88.8.
            shapePath.addArc(
                    cradleCenter - cradleHalfSize,
                    -cradleHalfSize - verticalOffset,
                    cradleCenter + cradleHalfSize,
                    cradleHalfSize - verticalOffset,
                    180.0F - leftBeforeAngle,
                    leftBeforeAngle * 2.0F - 180.0F);
        } else {
            // 非圆形托架：左圆角弧、直线、右圆角弧
            float offsetStart = rotation * 2.0F;
            float cradleLeft = cradleCenter - cradleHalfSize;
            // Each corner oval is cradleRadius plus twice rotation wide, so rotation, the angle
            // scaled by interpolation, grows the corners as the animation runs; the left arc
            // sweeps half of what the circular arc would.
            shapePath.addArc(
                    cradleLeft,
                    -(rotation + cradleRadius),
                    cradleRadius + offsetStart + cradleLeft,
                    cradleRadius + rotation,
                    180.0F - leftBeforeAngle,
                    (leftBeforeAngle * 2.0F - 180.0F) / 2.0F);
            float cradleRight = cradleCenter + cradleHalfSize;
            shapePath.lineTo(
                    cradleRight - (cradleRadius / 2.0F + rotation), cradleRadius + rotation);
            shapePath.addArc(
                    cradleRight - (offsetStart + cradleRadius),
                    -(rotation + cradleRadius),
                    cradleRight,
                    cradleRadius + rotation,
                    90.0F,
                    leftBeforeAngle + -90.0F);
        }
        // Mirrors the left edge arc at the right intersection, ending where the final line out to
        // the full length begins.
        shapePath.addArc(
                rightIntersectionPoint - scaledEdgeSize, 0.0F, rightIntersectionPoint + scaledEdgeSize, edgeDiameter, 270.0F - leftIntersectionAngle, leftIntersectionAngle);

        shapePath.lineTo(length, 0.0F);
    }

    public float getCradleVerticalOffset() {
        return cradleVerticalOffset;
    }


    /**
     * Zero is accepted; only negative values throw.
     */
    public void setCradleVerticalOffset(float cradleVerticalOffset) {
        if (cradleVerticalOffset < 0.0F) {
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }
        this.cradleVerticalOffset = cradleVerticalOffset;
    }

    public float getCradleAngle() {
        return cradleAngle;
    }

    public void setCradleAngle(float cradleAngle) {
        this.cradleAngle = cradleAngle;
    }

    public float getCradleRadius() {
        return cradleRadius;
    }

    public void setCradleRadius(float cradleRadius) {
        this.cradleRadius = cradleRadius;
    }

    public float getCradleEdgeSize() {
        return cradleEdgeSize;
    }

    public void setCradleEdgeSize(float cradleEdgeSize) {
        this.cradleEdgeSize = cradleEdgeSize;
    }

    public float getCradleWidth() {
        return cradleWidth;
    }

    public void setCradleWidth(float cradleWidth) {
        this.cradleWidth = cradleWidth;
    }

    public float getCradleHorizontalOffset() {
        return cradleHorizontalOffset;
    }

    public void setCradleHorizontalOffset(float cradleHorizontalOffset) {
        this.cradleHorizontalOffset = cradleHorizontalOffset;
    }
}
