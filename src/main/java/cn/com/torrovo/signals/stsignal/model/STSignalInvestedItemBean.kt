/*
 * Immutable, serializable record holding product, direction and profit, each as a string.
 */
package cn.com.torrovo.signals.stSignal.model

import java.io.Serializable

data class STSignalInvestedItemBean(
    val product: String,
    val direction: String,
    val profit: String
): Serializable
