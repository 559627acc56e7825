/*
 * Holds a titled group of StAllSignalData children, marked Serializable.
 */
package cn.com.torrovo.signals.stSignal.model

import java.io.Serializable
import java.util.ArrayList

data class StSignalParentItemBean(val title: String, val childData: ArrayList<StAllSignalData>) :
    Serializable
