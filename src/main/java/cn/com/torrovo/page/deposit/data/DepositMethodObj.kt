package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DepositMethodObj(
    var code: String?,//支付编码
    var name: String?,//支付名称
    var iconUrl: String?,//图标
    var depositType: String?,//支付类型
    var h5Path: String?,//h5支付地址
    var depositAging: String?,//到账时效
    var status: Int?,
    var vipTemp: String?,//vip等级
    var limitAmountMax: String?,//入金限额上限
    var limitAmountMin: String?,//入金限额下限
    var paymentMethod: String? = null,//支付方式
    var typeCoupons: MutableList<DepositCouponDetail>?,//优惠类型
    var accountTypeName: String? = null,//拓展账户名称
    var isSelect: Boolean?,//是否选中当前支付方式
    var isSpread: Boolean?,//当前支付方式是否展开
    var typeDescs:MutableList<String>?,//描述
    var couponSource: String?,  // 优惠券来源
    var isPassIdPoa: Boolean?,    //是否通过IDPOA
    var fees:String?,//费用

) : Serializable
