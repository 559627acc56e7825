package cn.com.torrovo.data.account

import androidx.annotation.Keep

@Keep
data class AccoSelectDataObj(var obj: AccoSelectObj ?= null)
