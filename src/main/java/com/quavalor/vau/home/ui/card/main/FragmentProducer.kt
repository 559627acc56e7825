/*
 * Function object that returns the same wrapped fragment on every call.
 */
package com.quavalor.vau.home.ui.card.main

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
