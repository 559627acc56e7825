/*
 * Declares two private string constants, visible only inside this file.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.common

private const val KEY_BY_VALUE = "BY_VALUE"

private const val KEY_BY_VOLUME = "BY_VOLUME"
