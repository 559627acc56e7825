/*
 * Subclasses each supply a decode key, and a lambda object builds a PayloadCodec from a new
 * PayloadSource.
 */
package com.zalmeza.android.fpjs_pro_internal

sealed class SingletonHolders {

    abstract fun decodeKey(): String

    internal object ChannelFactoryLambda : () -> PayloadCodec {
        /**
         * The same PayloadSource instance fills both of the first two constructor arguments.
         */
        override fun invoke(): PayloadCodec = PayloadSource().let { provider ->
            PayloadCodec(provider, provider, false)
        }
    }

}
