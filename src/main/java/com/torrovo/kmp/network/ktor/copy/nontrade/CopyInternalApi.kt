/*
 * Declares an opt-in marker: using an annotated class, function, property or constructor fails
 * compilation unless the caller opts in, and binary retention carries it across modules.
 */
package com.torrovo.kmp.network.ktor.copy.nontrade

import kotlin.RequiresOptIn

/**
 * Copy 仓库内部 API，外部仓库请勿使用。
 * 使用方需显式 opt-in：@OptIn(CopyInternalApi::class)
 */
@RequiresOptIn(
    level = RequiresOptIn.Level.ERROR,
    message = "kmp_au_copy 仓库内部 API，不对外开放，外部仓库请勿使用"
)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.CONSTRUCTOR
)
@Retention(AnnotationRetention.BINARY)
annotation class CopyInternalApi
