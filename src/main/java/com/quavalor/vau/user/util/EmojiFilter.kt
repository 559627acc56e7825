/*
 * Declares a source-only IntDef annotation, nested in an otherwise empty class, that limits
 * annotated Int values to the constants 0, 1 and 2.
 */
package com.quavalor.vau.user.util

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class EmojiFilter {
    @IntDef(Type.RGI, Type.OLD, Type.TEXT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type {
        companion object {
            const val RGI = 0

            const val OLD = 1

            const val TEXT = 2
        }
    }
}
