/*
 * Four singleton states, each a single shared object, so a when over them is exhaustive.
 */
package com.zalmeza.android.fpjs_pro_internal

sealed class Outcome {

    object Pending : Outcome()

    object Ready : Outcome()

    object Failed : Outcome()

    object Empty : Outcome()
}
