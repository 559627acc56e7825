/*
 * Yields a KSerializer from an argument list, either as a fixed value or by calling a function
 * with that list.
 */
package unnamed

import kotlinx.serialization.KSerializer

/**
 * 根据参数列表得到 [fga] 的方式
 */
sealed class ListTransform {

    abstract fun apply(sizeNums:List<Any?>) : KSerializer

    /**
     * 返回固定的
     */
    class ConstantTransform(private val value: KSerializer) : ListTransform() {
        /**
         * The list is ignored, so every call returns the same serializer.
         */
        override fun apply(sizeNums:List<Any?>): KSerializer {
            return value
        };

        fun getValue(): KSerializer {
            return value
        }

        /**
         * Equal when the wrapped serializers are equal. FunctionTransform does not override
         * equals, so two of those are equal only if they are the same instance.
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
    class FunctionTransform(private val function: (List<Any?>) -> KSerializer) : ListTransform() {
        override fun apply(sizeNums:List<Any?>): KSerializer {
            return function(sizeNums);
        }

        fun getFunction(): (List<Any?>) -> KSerializer {
            return function;
        }
    }

}
