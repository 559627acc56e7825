/*
 * Holds small integer constants in a companion object. zero, one and two pass through identity,
 * and the aliases copy ONE or TWO. equalValues and isEqual both compare with ==.
 */
package unnamed

abstract class IntConstants {
    companion object {
        private val ZERO =0
        fun identity(i:Int):Int=i
        val zero get()=identity(ZERO)

        private val ONE =identity(1)
        val one get()=ONE

        private val TWO =identity(2)
        val two get()=TWO

        fun equalValues(i: Int,j:Int)= i ==j

        val ONE_ALIAS: Int = ONE

        val TWO_ALIAS: Int = TWO

        val THREE: Int = 3

        val ONE_ALIAS_2: Int = ONE_ALIAS

        fun isEqual(a: Int, b: Int): Boolean {
            return a == b
        }
    }
}
