/*
 * Supplies CreationExtras on demand, using the given producer when one exists and otherwise the
 * activity's default view-model creation extras.
 */
package com.quavalor.vau.base.ui.web.html

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
