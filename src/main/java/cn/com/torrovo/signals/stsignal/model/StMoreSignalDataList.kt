/*
 * One page of signals, with nullable page numbers and a list declared non-null.
 */
package cn.com.torrovo.signals.stSignal.model

data class StMoreSignalDataList(
    val currentPage: Long?,
    val totalPage: Long?,
    val listOfSignals: ArrayList<ListOfSignalsObject>
    )
