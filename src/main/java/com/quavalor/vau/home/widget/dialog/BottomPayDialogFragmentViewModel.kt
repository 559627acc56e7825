/*
 * Holds the card-pay dialog parameters for the verification-code fragment. Its factory builds the
 * ViewModel from a CreationExtras entry, so the parameters reach the constructor without a custom
 * factory class.
 */
package com.quavalor.vau.home.widget.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.quavalor.vau.business.card.bean.CardPayDialogParams
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.ViewModel

class BottomPayDialogFragmentViewModel(
  cardPayDialogParams: CardPayDialogParams
) : ViewModel() {

  val cardData: LiveData<CardPayDialogParams> = MutableLiveData(cardPayDialogParams)

  companion object {

    // Callers must put the parameters under this key in the extras, or the cast in the initializer
    // throws.
    val CARD_PARAMS_KEY = object : CreationExtras.Key<CardPayDialogParams> {}
    val Factory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().run {
      addInitializer(BottomPayDialogFragmentViewModel::class) {
        BottomPayDialogFragmentViewModel(this.get(CARD_PARAMS_KEY) as CardPayDialogParams)
      }
      build()
    }

  }

}
