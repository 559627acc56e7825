/*
 * Returns the activity's ViewModelStore on each call, for use where a store-producing function is
 * expected.
 */
package com.quavalor.vau.base.ui.web.html

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

@PublishedApi
internal class ViewModelStoreGetter(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
