package unnamed

/**
 * 根据参数列表得到 [fga] 的方式
 */
sealed class ListTransform {

    abstract fun apply(sizeNums:List<Any?>) : fga

    /**
     * 返回固定的
     */
    class ConstantTransform(private val value: fga) : ListTransform() {
        /**
         * The argument list is ignored; every call returns the same value.
         */
        override fun apply(sizeNums:List<Any?>): fga {
            return value
        };

        fun getValue(): fga {
            return value
        }

        /**
         * Two constant transforms are equal when their values are equal, and hashCode follows the
         * value to match.
         */
        override fun equals(other: Any?): Boolean {
            return other is ConstantTransform && other.value == value
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }
    }

    /**
     * 通过函数返回
     */
    class FunctionTransform(private val function: (List<Any?>) -> fga) : ListTransform() {
        /**
         * No equals override here, so two wrappers of the same function are not equal.
         */
        override fun apply(sizeNums:List<Any?>): fga {
            return function(sizeNums);
        }

        fun getFunction(): (List<Any?>) -> fga {
            return function;
        }
    }

}
