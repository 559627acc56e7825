package com.quavalor.vau.wallet.finance

import com.quavalor.vau.base.core.mvvm.BaseViewModel

/**
 * ViewModel for the Finance tab
 */
class FinanceTabFragmentViewModel : BaseViewModel()
