package com.quavalor.vau.home.widget.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.quavalor.vau.business.card.bean.CardPayDialogParams
import unnamed.a75
import unnamed.b1d
import unnamed.wi9
import unnamed.wqm

class BottomPayDialogFragmentViewModel(
  cardPayDialogParams: CardPayDialogParams
) : wqm() {

  val cardData: LiveData<CardPayDialogParams> = b1d(cardPayDialogParams)

  companion object {

    val CARD_PARAMS_KEY = object : a75.c<CardPayDialogParams> {}
    val Factory: ViewModelProvider.Factory = wi9().run {
      a(BottomPayDialogFragmentViewModel::class) {
        // The cast fails unless a non-null CardPayDialogParams was stored under CARD_PARAMS_KEY in
        // the creation extras.
        BottomPayDialogFragmentViewModel(this.a(CARD_PARAMS_KEY) as CardPayDialogParams)
      }
      b()
    }

  }

}
