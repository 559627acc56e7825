/*
 * Internal DSL marker; marked nested builder scopes cannot implicitly reach outer receivers.
 */
package com.quavalor.vau.common.insetter

@DslMarker
internal annotation class InsetterDslMarker
