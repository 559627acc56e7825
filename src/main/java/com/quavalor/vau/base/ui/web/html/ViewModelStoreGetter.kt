package com.quavalor.vau.base.ui.web.html

import androidx.activity.ComponentActivity
import unnamed.hrm

@PublishedApi
internal class ViewModelStoreGetter(private val activity: ComponentActivity) : Function0<hrm> {
    override fun invoke(): hrm {
        return activity.viewModelStore
    }
}
