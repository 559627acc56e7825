/*
 * Moves points into window-relative space for a view by recursing to the topmost view and, on the
 * way back down, applying each view's negated scroll, its position and any non-identity matrix.
 * The matrixValues array passed in is used as scratch space by every translate and matrix step.
 */
package unnamed

import android.graphics.Matrix
import android.view.View

class ViewCoordinateMapper(
    private val matrixValues: FloatArray
) : PointMapper {
    private val locationBuffer = IntArray(2)

    override fun mapPoints(view: View, points: FloatArray) {
        MatrixUtils.reset(points)
        mapRecursive(view, points)
    }

    private fun mapRecursive(view: View, points: FloatArray) {
        val parent = view.parent
        if (parent is View) {
            mapRecursive(parent, points)
            translate(points, -view.scrollX.toFloat(), -view.scrollY.toFloat())
            translate(points, view.left.toFloat(), view.top.toFloat())
        } else {
            // The topmost view, whose parent is not a View, uses its window location instead of
            // left and top.
            view.getLocationInWindow(locationBuffer)
            translate(points, -view.scrollX.toFloat(), -view.scrollY.toFloat())
            translate(points, locationBuffer[0].toFloat(), locationBuffer[1].toFloat())
        }

        val matrix = view.matrix
        if (!matrix.isIdentity) {
            applyMatrix(points, matrix)
        }
    }

    private fun translate(points: FloatArray, dx: Float, dy: Float) {
        ViewUtils2.translateBy(points, dx, dy, matrixValues)
    }

    private fun applyMatrix(points: FloatArray, matrix: Matrix) {
        AndroidMatrixUtils.copyFrom(matrixValues, matrix)
        ViewUtils2.multiplyMatrices(points, matrixValues)
    }
}
