package com.quavalor.vau.base.ui.web.html

import androidx.activity.ComponentActivity
import unnamed.a75

class CreationExtrasGetter(
    private val extrasProducer: Function0<a75>?,
    private val activity: ComponentActivity
) : Function0<a75> {
    override fun invoke(): a75 {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
