package unnamed

abstract class IntConstants() {
    companion object {
        val ONE: Int = 1

        val TWO: Int = 2

        /**
         * Aliases hold the same values, so isEqual(ONE, ONE_ALIAS_2) is true.
         */
        val ONE_ALIAS: Int = ONE

        val TWO_ALIAS: Int = TWO

        val THREE: Int = 3

        val ONE_ALIAS_2: Int = ONE_ALIAS

        fun isEqual(a: Int, b: Int): Boolean {
            return a == b
        }
    }
}
