/*
 * Returns the activity's default ViewModelProvider.Factory on each call; @PublishedApi lets public
 * inline functions reference this internal class.
 */
package com.quavalor.vau.base.ui.web.html

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

@PublishedApi
internal class ViewModelFactoryGetter(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
