/*
 * An empty class with no fields, which @Keep protects from shrinking.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
class VerificationResult
