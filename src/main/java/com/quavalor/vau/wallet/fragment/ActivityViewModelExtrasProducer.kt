/*
 * Produces ViewModel creation extras from the caller's producer, or else from the host activity's
 * defaults.
 */
package com.quavalor.vau.wallet.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityViewModelExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // The activity defaults are also used when the producer exists but returns null, not only
        // when it is absent.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
