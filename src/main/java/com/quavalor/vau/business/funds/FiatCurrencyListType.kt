/*
 * Gson type token that lets the fiat list loader parse a JSON array into a typed list.
 */
package com.quavalor.vau.business.funds

import com.google.gson.reflect.TypeToken
import com.quavalor.vau.business.wallet.WalletCurrencyJsonData

class FiatCurrencyListType : TypeToken<List<WalletCurrencyJsonData>>()
