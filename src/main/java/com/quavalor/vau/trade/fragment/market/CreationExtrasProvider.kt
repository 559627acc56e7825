/*
 * Supplies ViewModel creation extras on demand: the given producer's result when one is set,
 * otherwise the host activity's default extras.
 */
package com.quavalor.vau.trade.fragment.market

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
