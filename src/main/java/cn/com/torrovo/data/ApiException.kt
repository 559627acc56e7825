/*
 * Carries a string error code with an optional message passed on to Exception.
 */
package cn.com.torrovo.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ApiException(
  val code: String,
  override val message: String? = null) : Exception(message)
