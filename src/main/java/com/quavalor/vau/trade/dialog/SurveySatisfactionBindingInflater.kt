/*
 * Wraps the generated binding's inflate as a three-argument function object, so code that takes a
 * (LayoutInflater, ViewGroup, Boolean) factory can build the survey satisfaction dialog's binding
 * from one shared instance.
 */
package com.quavalor.vau.trade.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavalor.vau.trade.databinding.DialogSurveySatisfactionBinding
import kotlin.jvm.internal.FunctionReference
import kotlin.Function3

/**
 * Exposes the generated inflate(LayoutInflater, ViewGroup, Boolean) as a three-argument function.
 * The descriptor string names that exact signature.
 */
object SurveySatisfactionBindingInflater :
    FunctionReference(3, DialogSurveySatisfactionBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/quavalor/vau/trade/databinding/DialogSurveySatisfactionBinding;", 0),
    Function3<LayoutInflater, ViewGroup, Boolean, DialogSurveySatisfactionBinding> {

    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup,
        bool: Boolean
    ): DialogSurveySatisfactionBinding {
        // Passes the arguments through unchanged; when bool is true the inflated root is also
        // added to viewGroup.
        return DialogSurveySatisfactionBinding.inflate(layoutInflater, viewGroup, bool)
    }
}
