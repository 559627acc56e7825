/*
 * Width-to-height ratio strings that helpSetBg uses for the card background.
 */
@file:JvmName("CardHeadBindingHelperKt")

package com.quavalor.vau.home.ui.card.utils

internal const val rationForLarge = "1796:148"
internal const val rationForSmall = "353:49"
