/*
 * Supplies ViewModel creation extras, using the given producer when there is one and otherwise the
 * defaults of the fragment's host activity.
 */
package com.quavalor.vau.wallet.card

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // Throws IllegalStateException if the fragment is not attached to an activity.
        val activity = fragment.requireActivity()

        return activity.defaultViewModelCreationExtras
    }
}
