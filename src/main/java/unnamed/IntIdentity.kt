package unnamed

abstract class IntIdentity {
    companion object {
        /**
         * Returns the given value unchanged.
         */
        @JvmStatic
        fun identity(x: Int) = x
    }
}
