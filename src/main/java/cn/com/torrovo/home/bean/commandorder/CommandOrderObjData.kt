/*
 * Holds one order record as nullable strings that all default to null, so an instance can be built
 * with any subset of fields. Serializable lets the record be written with standard Java
 * serialization.
 */
package cn.com.torrovo.home.bean.commandorder

import java.io.Serializable

data class CommandOrderObjData(
    /**
     * 成交仓位手数
     */
    var volume : String?=null,
    /**
     * 交易品种
     */
    var symbol : String?=null,
    /**
     * 止损点数
     */
    var stopLoss : String?=null,
    /**
     * 成交方向
     */
    var direct : String?=null,
    /**
     * 委托单号
     */
    var id : String?=null,
    /**
     * 交易类型
     */
    var type : String?=null,
    /**
     * 止盈点数
     */
    var takeProfit : String?=null,
    var status : String?=null,
    /**
     * 跟单代码
     */
    var copyCode : String?=null,
    /**
     * 委托价格
     */
    var price : String?=null
):Serializable
