/*
 * Limits message states to two integer constants through an IntDef that is kept only in source, so
 * lint can check annotated values but the annotation is not kept after compilation.
 */
package com.quavalor.vau.common.widget.bannermessage.data

import androidx.annotation.IntDef

@IntDef(
    value = [
        MessageState.MESSAGE_STATE_NORMAL,
        MessageState.MESSAGE_STATE_FAIL
    ]
)
@Retention(AnnotationRetention.SOURCE)
annotation class MessageState {
    companion object {
        const val MESSAGE_STATE_NORMAL = 0 // 默认状态
        const val MESSAGE_STATE_FAIL = 1
    }
}
