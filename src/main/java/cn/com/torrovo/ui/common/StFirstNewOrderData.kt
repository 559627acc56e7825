/*
 * Reply for a first new order: nullable code and msg plus a nullable Boolean result in data.
 */
package cn.com.torrovo.ui.common

/**
 * 初次新单返回类
 */
data class StFirstNewOrderData(val code: String?, val msg: String?, val data: Boolean?) {

    override fun toString(): String {
        return "StFirstNewOrderData(code=$code, msg=$msg, data=$data)"
    }
}
