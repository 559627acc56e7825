/*
 * Wraps the generated binding's inflate method as a singleton function object, so that code
 * expecting a (LayoutInflater, ViewGroup?, Boolean) -> binding function can receive it.
 */
package com.quavalor.vau.copytrading.biz.order

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavalor.vau.common.databinding.LayoutBottomTradeTipMarginLevelBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arity 3, owner class, name and JVM signature describe the referenced static inflate method.
 */
internal object BottomTradeTipMarginLevelInflater
    : FunctionReferenceImpl(3, LayoutBottomTradeTipMarginLevelBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/quavalor/vau/common/databinding/LayoutBottomTradeTipMarginLevelBinding;", 0), (LayoutInflater, ViewGroup?, Boolean) -> LayoutBottomTradeTipMarginLevelBinding {
    // p3 is the attach-to-parent flag of view binding inflate.
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): LayoutBottomTradeTipMarginLevelBinding =
            LayoutBottomTradeTipMarginLevelBinding.inflate(p1, p2, p3)
}
