/*
 * Holds nullable records and total counts alongside an optional list of Row entries.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class Obj(
    val records: Int?,
    val rows: List<Row>?,
    val total: Int?
)
