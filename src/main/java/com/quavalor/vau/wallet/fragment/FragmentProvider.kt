/*
 * Function object that returns the fragment it was built with on every call.
 */
package com.quavalor.vau.wallet.fragment

import androidx.fragment.app.Fragment

private class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
