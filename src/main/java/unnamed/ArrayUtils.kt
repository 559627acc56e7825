/*
 * Binary searches over the first size elements of a sorted int or long array, shared empty arrays,
 * and helpers that round a needed element count up to a capacity for primitive arrays.
 */
package unnamed

internal object ArrayUtils {

    fun binarySearchInts(array: IntArray, size:Int, value:Int):Int{
        var lo = 0

        var hi = size - 1
        while (lo <= hi){
            // The unsigned shift keeps the midpoint non-negative even when lo + hi overflows Int.
            val mid = (lo + hi) ushr 1
            val midVal = array[mid]
            if(midVal < value){
                lo = mid + 1
            }else if(midVal > value){
                hi = mid - 1
            }else{
                return mid
            }
        }
        // A miss returns -(insertion point + 1), which is always negative; e.g. searching 4 in
        // [1,3,5] ends with lo = 2 and returns -3.
        return -(lo + 1)
    }

    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

    val EMPTY_INTS = IntArray(0)

    val EMPTY_LONGS = LongArray(0)


    fun binarySearchLongs(array:LongArray,size:Int,value:Long):Int{
        var lo = 0
        var hi = size - 1
        while (lo <= hi){
            val mid = (lo + hi) ushr 1
            val midVal = array[mid]
            if(midVal < value){
                lo = mid + 1
            }else if(midVal > value){
                hi = mid - 1
            }else{
                return mid
            }
        }
        return -(lo + 1)
    }


    fun idealByteArraySize(needed:Int):Int{
        for (i in 4 until 32){
            // Picks the smallest 2^i - 12 that is at least needed; e.g. needed 21 skips 20 (i=5)
            // and returns 52 (i=6), and a count above every candidate is returned unchanged.
            if(needed <= (1 shl i) - 12){
                return (1 shl i) - 12
            }
        }
        return needed
    }

    fun idealIntArraySize(needed:Int):Int{
        return idealByteArraySize(needed * 4) / 4
    }

    fun idealLongArraySize(needed:Int):Int{
        return idealByteArraySize(needed * 8) / 8
    }

    internal fun equalObjects(o1:Any?,o2:Any?): Boolean {
        return o1 == o2
    }
}
