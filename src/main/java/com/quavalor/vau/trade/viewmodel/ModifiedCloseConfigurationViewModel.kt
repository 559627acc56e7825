/*
 * Declares a view model that adds no state or behaviour to BaseViewModel.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel

class ModifiedCloseConfigurationViewModel : BaseViewModel() {
}
