/*
 * Lazily yields CreationExtras for an activity-scoped ViewModel, preferring a caller's producer
 * over the host activity's defaults.
 */
package com.quavalor.vau.perp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider4(private val extrasProducer: Function0<CreationExtras>?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
      val creationExtras = extrasProducer?.invoke()
      if (creationExtras != null) {
        return creationExtras
      }
      // Reached when there is no producer or it returns null; requireActivity throws if the
      // fragment is detached.
      return fragment.requireActivity().defaultViewModelCreationExtras
    }

}
