/*
 * Binds a ClosePositionDialog receiver into a one-argument function reference to
 * constraintInputHeight, so an integer height can be handed over as a plain callback.
 */
package com.quavalor.vau.perp.dialog

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * 输入区高度约束的函数引用类，实现Function1接口
 */
class HeightConstraintReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    ClosePositionDialog::class.java,
    "constraintInputHeight",
    "constraintInputHeight(I)V",
    0
), Function1<Int, Unit> {

    /**
     * The receiver must be a ClosePositionDialog; any other object fails this cast.
     */
    override fun invoke(p1: Int) {
        (this.receiver as ClosePositionDialog)
            .constraintInputHeight(p1)
    }
}
