package com.torrovo.ui.component

import android.os.CountDownTimer

/**
 * Ticks every second and pushes the remaining time into the owner before the listeners run, so
 * they see the updated value.
 */
internal class TickCountDownTimer(
    millisInFuture: Long,
    private val owner: AuCountDown
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        // Garante que o tempo restante seja zero
        owner.updateRemainingTime(0L)
        // Notifica o callback de finalização
        owner.onFinishListener?.invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Atualiza o tempo restante no owner
        owner.updateRemainingTime(millisUntilFinished)
        // Notifica o callback de tick
        owner.onTickListener?.invoke(millisUntilFinished)
    }
}
