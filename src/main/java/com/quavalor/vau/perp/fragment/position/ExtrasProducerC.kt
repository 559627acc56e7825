/*
 * Resolves ViewModel CreationExtras on each call: the optional producer is asked first, with the
 * host activity's defaults as fallback.
 */
package com.quavalor.vau.perp.fragment.position

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import unnamed.CreationExtras

class ExtrasProducerC(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) :
    Lambda<CreationExtras>(0), (() -> CreationExtras)  {
    override fun invoke(): CreationExtras {
        // With no producer the safe call yields null, so the fallback below is taken.
        val invoke = extrasProducer?.invoke()
        if (invoke != null) {
            return invoke
        }
        return fragment!!.requireActivity().defaultViewModelCreationExtras
    }
}
