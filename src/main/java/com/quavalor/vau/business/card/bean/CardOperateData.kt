/*
 * Holds one page of card operation records in list, plus paging counters and flags; every field is
 * nullable and defaults to null, so a partly filled instance is valid.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members; counts are
 * Double, so a page number of 2 reads as 2.0.
 */
@Keep
data class CardOperateData(
    val endRow: Double? = null,
    val hasNextPage: Boolean? = null,
    val hasPreviousPage: Boolean? = null,
    val isFirstPage: Boolean? = null,
    val isLastPage: Boolean? = null,
    val list: List<CardOperateItemData>? = null,
    val navigateFirstPage: Double? = null,
    val navigateLastPage: Double? = null,
    val navigatePages: Double? = null,
    val navigatepageNums: List<String>? = null,
    val nextPage: Double? = null,
    val pageNum: Double? = null,
    val pageSize: Double? = null,
    val pages: Double? = null,
    val prePage: Double? = null,
    val size: Double? = null,
    val startRow: Double? = null,
    val total: Double? = null
)
