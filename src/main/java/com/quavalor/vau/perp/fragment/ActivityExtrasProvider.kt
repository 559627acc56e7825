/*
 * Supplies CreationExtras lazily; the host Activity is read only when invoked.
 */
package com.quavalor.vau.perp.fragment

import androidx.fragment.app.Fragment
import unnamed.CreationExtras

/**
 * 优先返回 extrasProducer 提供的 CreationExtras，否则使用宿主 Activity 的默认值。
 */
class ActivityExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer or a null result falls back; requireActivity throws if the fragment is
        // detached.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
