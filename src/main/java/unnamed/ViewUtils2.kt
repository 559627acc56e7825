/*
 * Provides public wrappers over private helpers for view-tree checks, configuration comparison,
 * autofill bridge lookup and in-place 4×4 float matrix math. The matrix helpers treat 16-element
 * arrays as row-major, with index row*4+col, and they overwrite the result array.
 */
package unnamed

import android.content.res.Configuration
import android.view.View
import android.view.ViewParent

object ViewUtils2 {

    /**
     * A function that returns its argument unchanged.
     */
    val IDENTITY: (InterceptedValue) -> InterceptedValue = { it }
    
    /**
     * view1 is treated as the ancestor and view2 as the possible descendant.
     */
    fun isDescendant(view1: View, view2: View): Boolean =
        isDescendantOf(view1, view2)

    fun configAffectsLayout(config1: Configuration, config2: Configuration): Boolean =
        hasLayoutConfigDiff(config1, config2)

    fun getComposition(view: View): AutofillBridge =
        findComposition(view)
    
    fun multiplyMatrices(result: FloatArray, other: FloatArray) =
        multiplyMatricesInto(result, other)

    fun translateBy(result: FloatArray, x: Float, y: Float, tempMatrix: FloatArray) =
        translateMatrixInto(result, x, y, tempMatrix)
    
    private fun isDescendantOf(ancestor: View, descendant: View): Boolean {
        // A view is not its own descendant, so equal views return false before any walking.
        if (descendant == ancestor) return false
        
        // Walks up from the descendant's parent, comparing by identity; reaching a null parent
        // means the root was passed with no match.
        var parent: ViewParent? = descendant.getParent()
        while (parent != null) {
            if (parent === ancestor) return true
            parent = parent.getParent()
        }
        return false
    }
    
    private fun hasLayoutConfigDiff(config1: Configuration, config2: Configuration): Boolean {
        // Only change bits kept by this fixed mask count; a diff made only of bits outside it
        // reports no layout impact.
        return (config1.diff(config2) and 0xafff1d80.toInt()) != 0
    }
    
    private fun dotProductRowColumn(
        matrix1: FloatArray,
        row1: Int,
        matrix2: FloatArray,
        col2: Int
    ): Float {
        // Row row1 of matrix1 times column col2 of matrix2; for example, row 1 uses elements 4..7
        // and column 2 uses elements 2, 6, 10 and 14.
        val baseIndex = row1 * 4
        return matrix1[baseIndex] * matrix2[col2] +
               matrix1[baseIndex + 1] * matrix2[4 + col2] +
               matrix1[baseIndex + 2] * matrix2[8 + col2] +
               matrix1[baseIndex + 3] * matrix2[12 + col2]
    }
    
    private fun findComposition(view: View): AutofillBridge {
        // Changes the view itself: its important mode is set to 1 before the bridge is fetched.
        ViewCompatBridge.setImportantMode(view, 1)
        return ViewCompatBridge.getAutofillBridge(view)
    }
    
    private fun multiplyMatricesInto(result: FloatArray, other: FloatArray) {
        // Computes other × result; all sixteen entries are read before any write, because result
        // is both an input and the output.
        val i0 = dotProductRowColumn(other, 0, result, 0)
        val i1 = dotProductRowColumn(other, 0, result, 1)
        val i2 = dotProductRowColumn(other, 0, result, 2)
        val i3 = dotProductRowColumn(other, 0, result, 3)
        val j0 = dotProductRowColumn(other, 1, result, 0)
        val j1 = dotProductRowColumn(other, 1, result, 1)
        val j2 = dotProductRowColumn(other, 1, result, 2)
        val j3 = dotProductRowColumn(other, 1, result, 3)
        val k0 = dotProductRowColumn(other, 2, result, 0)
        val k1 = dotProductRowColumn(other, 2, result, 1)
        val k2 = dotProductRowColumn(other, 2, result, 2)
        val k3 = dotProductRowColumn(other, 2, result, 3)
        val l0 = dotProductRowColumn(other, 3, result, 0)
        val l1 = dotProductRowColumn(other, 3, result, 1)
        val l2 = dotProductRowColumn(other, 3, result, 2)
        val l3 = dotProductRowColumn(other, 3, result, 3)
        
        result[0] = i0
        result[1] = i1
        result[2] = i2
        result[3] = i3
        result[4] = j0
        result[5] = j1
        result[6] = j2
        result[7] = j3
        result[8] = k0
        result[9] = k1
        result[10] = k2
        result[11] = k3
        result[12] = l0
        result[13] = l1
        result[14] = l2
        result[15] = l3
    }
    
    private fun translateMatrixInto(result: FloatArray, x: Float, y: Float, tempMatrix: FloatArray) {
        // Builds the translation in tempMatrix starting from identity, then premultiplies result
        // by it, so tempMatrix is overwritten.
        FloatArrays.setIdentity(tempMatrix)
        FloatArrays.translate(tempMatrix, x, y)
        multiplyMatricesInto(result, tempMatrix)
    }
}
