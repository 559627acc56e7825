/*
 * Lets a child fragment reach its enclosing OrderThemeFragment, to open the kline screen or apply
 * a symbol; the object repeats both helpers as members.
 */
package com.quavalor.vau.trade.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import unnamed.RouterLauncher

fun navigateToKline(fragment: Fragment, bundle: Bundle?) {
    // An OrderThemeFragment parent opens the kline itself; any other parent, or none, falls back
    // to the /trade/kline route with the same bundle.
    val parentFragment = fragment.parentFragment as? OrderThemeFragment
    if (parentFragment != null) {
        parentFragment.openKlineWithBundle(bundle)
    } else {
        RouterLauncher.postOpenWithBundle("/trade/kline", bundle)
    }
}

/**
 * Does nothing when the parent is not an OrderThemeFragment.
 */
fun setSymbol(fragment: Fragment, symbol: String?) {
    (fragment.parentFragment as? OrderThemeFragment)?.applySymbol(symbol)
}

/**
 * The navigation helpers above as members, for callers that reach them through OrderThemeNavigation.
 */
object OrderThemeNavigation {
    fun navigateToKline(fragment: Fragment, bundle: Bundle?) = com.quavalor.vau.trade.fragment.navigateToKline(fragment, bundle)

    fun setSymbol(fragment: Fragment, symbol: String?) = com.quavalor.vau.trade.fragment.setSymbol(fragment, symbol)
}
