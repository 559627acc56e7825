/*
 * Holds no state or logic; the tab fragment keeps its own state.
 */
package com.quavalor.vau.home.ui.finance

import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.base.core.mvvm.BaseViewModel

@StabilityInferred(parameters = 0)
class FinanceTabFragmentViewModel : BaseViewModel() {

}
