/*
 * Computes two order-preview figures for a trading symbol: the floating profit or loss at current
 * quotes and the reference margin for a given volume. Both read the live quote list from
 * VAUSdkUtils and the account currency from DbManager records. Both convert the result into the
 * account currency by finding a direct or cross pair among the quoted symbols. Amounts move as
 * decimal strings through MathUtils. For a "USC" account the work is done in USD and the result is
 * multiplied by 100.
 */
package cn.com.torrovo.common.utils

import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.socket.data.ShareSymbolData
import cn.com.torrovo.util.MMKVUtil
import java.util.Locale

/**
 * Holds no state of its own, so each call reads the quote list and account records afresh and its
 * result follows the latest quotes.
 */
object OrderParamUtil {

    /**
     * 获取浮动盈亏
     */
    fun getFloatingPL(symbolEn: String, volumeStr: String, typeAskBid: String): String {
        // Walks the quote list for the entry whose symbol equals symbolEn. The return inside
        // forEach leaves the whole method, so only the first match is priced.
        val symbolDataList = VAUSdkUtils.getInstance().symbolList
        val symbolDataListSize = symbolDataList.size
        // An empty quote list gives "0", the same result as a list with no matching symbol (the
        // return at the end).
        if (symbolDataListSize == 0) {
            return "0"
        }
        symbolDataList.forEach {
            val symbol = it.symbol
            // A missing contract size counts as 1, so the result is then just volume times the
            // price difference times the rate.
            val contractize = it.contractsize ?: "1"
            val ask = it.ask
            val bid = it.bid
            // On a match, the account currency comes from stAccountInfo (default "USD") when
            // isStLogin is set, otherwise from userInfo (default empty).
            if (symbolEn == symbol) {
                //交易货币
                val currencyType = if (DbManager.getInstance().userInfo.isStLogin) {
                    DbManager.getInstance().stAccountInfo.currencyType ?: "USD"
                } else {
                    DbManager.getInstance().userInfo.currencyType ?: ""
                }
                // "USC" is looked up as "USD" in pair names, and isUCS later scales the result by
                // 100; for example 1.5 in USD terms is returned as 150.
                val currencyTypeString = if (currencyType == "USC") {
                    //兑美元货币
                    "USD"
                } else {
                    //兑美元货币
                    currencyType
                }
                //账户交易货币是USC
                val isUCS = currencyType == "USC"
                //手数
                val volumeNumber =
                    if (StringToNumberUtil.StringToFloat(volumeStr) <= 0F) 0F else StringToNumberUtil.StringToFloat(
                        volumeStr
                    )

                //暂存汇率
                var rate: Float
                //查找的symbol
                val otherSymbolObjectForex = VAUSdkUtils.getInstance().shareGoodList.find {
                    // A symbol counts as forex only if a group named "forex" (case-insensitive) in
                    // shareGoodList lists it. Other symbols take the profit or margin currency
                    // path below.
                    it.groupname?.lowercase(Locale.getDefault()) == "forex"
                }?.symbolList?.find {
                    it.symbol == symbolEn
                }

                // The floating value is volume × (bid − ask) × contract size, converted into the
                // account currency by a rate where one is needed.
                return if (otherSymbolObjectForex != null) {
                    // Conversion is needed when the account currency is absent from the symbol or
                    // is its base, e.g. GBPJPY in a GBP account. When the account currency sits
                    // later in the name, e.g. EURUSD in a USD account, the amount is already in
                    // that currency. This needs symbolEn to be at least six characters, since
                    // substring(3, 6) takes the quote currency.
                    val floating = if (!symbolEn.contains(currencyTypeString) || symbolEn.startsWith(
                            currencyTypeString
                        )
                    ) {
                        //截取第4至6位的货币
                        val symbolBidSplitCur = symbolEn.substring(3, 6)
                        //是否有当前货币的汇率
                        var isPair = false
                        //获取汇率初始值
                        rate = symbolDataList.find {
                            // Looks for account+quote, e.g. "GBPJPY" for a GBP account on GBPJPY.
                            // The ask is taken for a "bid" type and the bid otherwise, and finding
                            // it sets isPair.
                            it.symbol.contains(currencyTypeString + symbolBidSplitCur)
                        }?.let {
                            isPair = true
                            if (typeAskBid == "bid") it.ask else it.bid
                        } ?: 0F
                        // Falls back to quote+account, e.g. "JPYGBP". If neither pair is quoted,
                        // rate stays 0 and the non-pair formula below yields zero.
                        if (!isPair) {
                            //其他货币汇率
                            symbolDataList.find {
                                it.symbol.contains(symbolBidSplitCur + currencyTypeString)
                            }?.let {
                                rate = if (typeAskBid == "bid") it.ask else it.bid
                            }
                        }
                        // An account+quote rate gives quote units per account unit, so the amount
                        // is divided by it, with the rate inverted to 6 places; a quote+account
                        // rate is multiplied instead.
                        if (isPair) {
                            MathUtils.mul(
                                MathUtils.mul(
                                    "$volumeNumber",
                                    (MathUtils.sub("$bid", "$ask"))
                                ),
                                MathUtils.mul(
                                    contractize,
                                    (MathUtils.div("1", "$rate", 6))
                                )
                            )
                        } else {
                            // Example: 1 lot, bid − ask = 0.0010, contract 100000, rate 1.25 gives
                            // 1 × 0.001 × 100000 × 1.25 = 125.
                            MathUtils.mul(
                                MathUtils.mul(
                                    "$volumeNumber",
                                    (MathUtils.sub("$bid", "$ask"))
                                ),
                                MathUtils.mul(
                                    contractize,
                                    "$rate"
                                )
                            )
                        }
                    } else {
                        // No rate is applied here. Example: 1 lot of EURUSD, bid 1.1010, ask
                        // 1.1000, contract 100000 gives 100.
                        MathUtils.mul(
                            MathUtils.mul(
                                "$volumeNumber",
                                (MathUtils.sub("$bid", "$ask"))
                            ),
                            contractize
                        )
                    }
                    // A USC account returns the amount in cents, so 100 becomes 10000.
                    if (isUCS) {
                        MathUtils.mul(
                            floating,
                            "100"
                        )
                    } else {
                        floating
                    }
                } else {
                    //MT5交易利润币种
                    //保证金币种
                    val profitCurrency = if (DbManager.getInstance().userInfo.isMt5 == true) {
                        // MT5 accounts convert from the symbol's profit_currency and others from
                        // its margin_currency.
                        it.profit_currency
                    } else {
                        it.margin_currency
                    }

                    // Equal currencies skip the lookup and use a rate of 1.
                    if (profitCurrency != currencyTypeString) {
                        //是否需要用侧卖兑货币的汇率换算
                        var isPair = true
                        //获取汇率初始值
                        rate = symbolDataList.find {
                            //卖兑货币
                            it.symbol.contains(profitCurrency + currencyTypeString)
                        }?.let {
                            // Here isPair has the opposite sense to the forex branch. It starts
                            // true and is cleared once a profit+account pair is found, which is
                            // then multiplied. While still true, the account+profit pair is
                            // searched and divided.
                            isPair = false
                            //bid交易类型
                            if (typeAskBid == "bid") {
                                it.ask
                            } else {
                                it.bid
                            }
                        } ?: 0F
                        // If neither pair is quoted, rate stays 0 and isPair stays true, so the
                        // divide-by-rate formula below is used with a zero rate.
                        if (isPair) {
                            symbolDataList.find {
                                //侧卖兑货币
                                it.symbol.contains(currencyTypeString + profitCurrency)
                            }?.let {
                                //bid交易类型
                                rate = if (typeAskBid == "bid") {
                                    it.ask
                                } else {
                                    it.bid
                                }
                            }
                        }

                        // An account+profit rate gives profit units per account unit, so 1/rate to
                        // 6 places converts the amount into the account currency.
                        if (isPair) {
                            val floatingPL = MathUtils.mul(
                                MathUtils.mul(
                                    "$volumeNumber",
                                    (MathUtils.sub("$bid", "$ask"))
                                ),
                                MathUtils.mul(
                                    contractize,
                                    (MathUtils.div("1", "$rate", 6))
                                )
                            )
                            if (isUCS) {
                                MathUtils.mul(
                                    floatingPL,
                                    "100"
                                )
                            } else {
                                floatingPL
                            }
                        } else {
                            // Example: profit in EUR, account USD, EURUSD ask 1.10 for a "bid"
                            // type; 50 EUR of difference becomes 55.
                            val floatingPL = MathUtils.mul(
                                MathUtils.mul(
                                    "$volumeNumber",
                                    (MathUtils.sub("$bid", "$ask"))
                                ),
                                MathUtils.mul(
                                    contractize,
                                    "$rate"
                                )
                            )
                            if (isUCS) {
                                MathUtils.mul(
                                    floatingPL,
                                    "100"
                                )
                            } else {
                                floatingPL
                            }
                        }
                    } else {
                        //兑换汇率为1
                        val floatingPL = MathUtils.mul(
                            "$volumeNumber",
                            (MathUtils.sub("$bid", "$ask")),
                            contractize
                        )
                        // The same ×100 USC scaling is applied on every path, so each branch
                        // returns the same units.
                        if (isUCS) {
                            MathUtils.mul(
                                floatingPL,
                                "100"
                            )
                        } else {
                            floatingPL
                        }
                    }
                }
            }
        }
        // Reached only when no quoted symbol equals symbolEn.
        return "0"
    }

    /**
     * 获取参考保证金
     */
    fun getReferenceMargin(data: ShareSymbolData?, volumeStr: String, typeAskBid: String): String {
        // A null symbol gives "0.00", in the same format as an unknown margin model.
        if (data == null) {
            return "0.00"
        }
        val symbol = data.symbol
        //手数
        val volumeNumber = volumeStr
        // A missing contract size counts as 1.
        val contractize = data.contractsize ?: "1"
        // marginRatio is 1 / marginpercent to 10 places, so "2" gives 0.5 and a null percent gives
        // 1; a larger percent lowers the margin.
        val marginPercent = data.marginpercent
        //保证金比例
        val marginRatio = MathUtils.div("1", marginPercent ?: "1", 10)
        //账户杠杆
        val leverage = MMKVUtil.getInstance().getString("leverage_trade")
        //合约保证金
        val marginInitiMt5 = data.margininit
        //bbo
        val bbo = if (typeAskBid == "bid") {
            // bbo is the bid for a "bid" type and the ask otherwise. It feeds only the cfd,
            // cfd-leverage and cfdindex formulas.
            data.bid
        } else {
            data.ask
        }
        // Tick size and tick value are used only by the cfdindex model. The leverage string read
        // from MMKV key "leverage_trade" divides the forex and cfd-leverage results.
        val tickSize = data.tickSize
        val tickValue = data.tickValue

        //交易货币
        val currencyType = if (DbManager.getInstance().isLogin()) {
            // When logged in, userInfo supplies the currency (default empty); otherwise
            // stAccountInfo does (default "USD").
            DbManager.getInstance().userInfo.currencyType ?: ""
        } else {
            DbManager.getInstance().stAccountInfo.currencyType ?: "USD"
        }
        // USC is again treated as USD for pair lookups, with the ×100 applied at the very end.
        val currencyTypeString = if (currencyType == "USC") {
            //兑美元货币
            "USD"
        } else {
            //兑美元货币
            currencyType
        }
        //保证金币种是否等于兑换货币
        val marginEqualsCurrencyUSC =
            data.margin_currency == currencyTypeString
        //账户交易货币是USC
        val isUCS = currencyType == "USC"
        //暂存汇率
        var rate = "1.0"
        // rate stays "1.0" when the margin currency already equals the account currency. Otherwise
        // up to six lookups try to price the margin currency in account units.
        if (!marginEqualsCurrencyUSC) {
            var symbolObject: ShareSymbolData? = null
            //forex类型时取第6位之后的后缀
            val symbolStr = if (data.marginmodel.lowercase(Locale.getDefault()) == "forex" && symbol.length > 6) {
                // Forex symbols longer than six characters keep their suffix, e.g. "EURUSD.s"
                // gives ".s". Only the first lookup uses it, so a direct pair with the same suffix
                // is preferred.
                symbol.substring(6)
            } else {
                ""
            }
            // The steps run in order and stop at the first one that sets symbolObject. If none
            // matches, rate remains "1.0".
            for (search in 1..6) {
                when (search) {
                    1 -> {
                        // Direct pair margin+account: rate is its mid price, (bid + ask) / 2 to 8
                        // places.
                        symbolObject =
                            VAUSdkUtils.getInstance().symbolList.find {
                                it.symbol
                                    .startsWith("${data.margin_currency}${currencyTypeString}$symbolStr")
                            }
                        symbolObject?.let {
                            rate =
                                MathUtils.div(
                                    MathUtils.add(it.bid.toString(), it.ask.toString()),
                                    "2",
                                    8
                                )
                        }
                    }

                    2 -> {
                        symbolObject =
                            VAUSdkUtils.getInstance().symbolList.find {
                                // Inverse pair account+margin, e.g. "USDJPY" for JPY margin in a
                                // USD account: rate is 2 / (bid + ask), i.e. 1 / mid, so a mid of
                                // 150 gives about 0.00667.
                                it.symbol.startsWith("$currencyTypeString${data.margin_currency}")
                            }
                        symbolObject?.let {
                            rate =
                                MathUtils.div(
                                    "2",
                                    MathUtils.add(it.bid.toString(), it.ask.toString()),
                                    8
                                )
                        }
                    }

                    3 -> {
                        var dwon: ShareSymbolData? = null
                        var up: ShareSymbolData? = null
                        // Cross via USD, margin→USD times USD→account: the product of both bid+ask
                        // sums divided by 4 equals mid × mid. Example: EURUSD 1.10 and USDJPY 150
                        // give 165 for EUR margin in a JPY account.
                        dwon =
                            VAUSdkUtils.getInstance().symbolList.find {
                                it.symbol.startsWith("${data.margin_currency}USD")
                            }
                        up =
                            VAUSdkUtils.getInstance().symbolList.find {
                                it.symbol.startsWith("USD${currencyTypeString}")
                            }
                        dwon?.let { dat ->
                            up?.let {
                                // symbolObject is set only when both legs are quoted, so a
                                // half-found cross lets the loop go on to the next step.
                                symbolObject = dat
                                rate =
                                    MathUtils.div(
                                        MathUtils.mul(
                                            MathUtils.add(dat.bid.toString(), dat.ask.toString()),
                                            MathUtils.add(
                                                it.bid.toString(),
                                                it.ask.toString()
                                            )
                                        ),
                                        "4",
                                        8
                                    )
                            }
                        }
                    }

                    4 -> {
                        var dwon: ShareSymbolData? = null
                        var up: ShareSymbolData? = null
                        dwon =
                            VAUSdkUtils.getInstance().symbolList.find {
                                it.symbol.startsWith("${data.margin_currency}USD")
                            }
                        up =
                            VAUSdkUtils.getInstance().symbolList.find {
                                it.symbol.startsWith("${currencyTypeString}USD")
                            }
                        dwon?.let { dat ->
                            up?.let {
                                symbolObject = dat
                                // Margin→USD divided by account→USD: the ratio of the sums equals
                                // the ratio of mids. EURUSD 1.10 over GBPUSD 1.25 gives 0.88 for
                                // EUR margin in a GBP account.
                                rate =
                                    MathUtils.div(
                                        MathUtils.add(dat.bid.toString(), dat.ask.toString()),
                                        MathUtils.add(
                                            it.bid.toString(),
                                            it.ask.toString()
                                        ),
                                        8
                                    )
                            }
                        }
                    }

                    5 -> {
                        var dwon: ShareSymbolData? = null
                        var up: ShareSymbolData? = null
                        dwon =
                            VAUSdkUtils.getInstance().symbolList.find {
                                it.symbol.startsWith("USD${data.margin_currency}")
                            }
                        up =
                            VAUSdkUtils.getInstance().symbolList.find {
                                it.symbol.startsWith("${currencyTypeString}USD")
                            }
                        dwon?.let { dat ->
                            up?.let {
                                symbolObject = dat
                                // USD→margin and account→USD: 4 / (sum × sum) equals 1 / (mid ×
                                // mid). USDJPY 150 and GBPUSD 1.25 give 1/187.5 for JPY margin in
                                // a GBP account.
                                rate =
                                    MathUtils.div(
                                        "4",
                                        MathUtils.mul(
                                            MathUtils.add(dat.bid.toString(), dat.ask.toString()),
                                            MathUtils.add(
                                                it.bid.toString(),
                                                it.ask.toString()
                                            )
                                        ),
                                        8
                                    )
                            }
                        }
                    }

                    6 -> {
                        var dwon: ShareSymbolData? = null
                        var up: ShareSymbolData? = null
                        dwon =
                            VAUSdkUtils.getInstance().symbolList.find {
                                it.symbol.startsWith("USD${data.margin_currency}")
                            }
                        up =
                            VAUSdkUtils.getInstance().symbolList.find {
                                it.symbol.startsWith("USD${currencyTypeString}")
                            }
                        dwon?.let { dat ->
                            up?.let {
                                symbolObject = dat
                                // USD→account over USD→margin. USDJPY 150 over USDCHF 0.90 gives
                                // about 166.67 for CHF margin in a JPY account.
                                rate =
                                    MathUtils.div(
                                        MathUtils.add(it.bid.toString(), it.ask.toString()),
                                        MathUtils.add(
                                            dat.bid.toString(),
                                            dat.ask.toString()
                                        ),
                                        8
                                    )
                            }
                        }
                    }
                }
                // Stops at the first step that matched, so an earlier route always wins over a
                // later cross.
                if (symbolObject != null) {
                    break
                }
            }
        }

        // The formula is chosen by marginmodel, case-insensitively. Every branch ends by
        // multiplying by rate to convert into the account currency. Example for forex: 0.1 lots ×
        // 100000 × ratio 1 / leverage 100 gives 100 to 2 places, then × rate.
        return when (data.marginmodel.lowercase(Locale.getDefault())) {
            "forex" -> {
                //保证金比例 * 手数 * 合约规模 / 账户杠杆
                MathUtils.mul(
                    MathUtils.div(
                        MathUtils.mul(volumeNumber, contractize, marginRatio),
                        leverage,
                        2
                    ),
                    rate
                )
            }
            "forex-no-leverage" -> {
                //保证金比例 * 手数 * 合约规模
                MathUtils.mul(volumeNumber, contractize, marginRatio, rate)
            }
            "cfd" -> {
                // A positive margininit is taken as a fixed margin per lot and replaces contract
                // size and price. Otherwise the margin is notional × ratio.
                if (StringToNumberUtil.StringToDouble(marginInitiMt5) > 0) {
                    MathUtils.mul(volumeNumber, marginInitiMt5, marginRatio, rate.toString())
                } else {
                    //手数 * 合约规模 * bbo * 保证金比例
                    MathUtils.mul(volumeNumber, contractize, bbo.toString(), marginRatio, rate)
                }
            }
            "cfd-leverage" -> {
                //手数 * 合约规模 * bbo ／ （账户杠杆 ／ 保证金比例）
                MathUtils.mul(
                    MathUtils.div(
                        MathUtils.mul(volumeNumber, contractize, bbo.toString(), marginRatio),
                        leverage,
                        2
                    ),
                    rate
                )
            }
            "futures" -> {
                //手数 * 合约保证金
                MathUtils.mul(volumeNumber, marginInitiMt5, marginRatio, rate)
            }
            "cfdindex" -> {
                // Index margin is the number of ticks in the notional (volume × contract × bbo /
                // tickSize, to 2 places) times the tick value, times the ratio.
                val riskCalculated = MathUtils.mul(
                    MathUtils.mul(
                        MathUtils.div(
                            MathUtils.mul(
                                MathUtils.mul(volumeNumber, contractize),
                                "${bbo.toString()}"
                            ),
                            tickSize,
                            2
                        ),
                        tickValue
                    ), marginRatio
                )
                // rate is a String here, so toString() leaves it unchanged.
                MathUtils.mul(riskCalculated, rate.toString())
            }
            else -> {
                "0.00"
            }
        }.let {
            // USC scaling applies to every model's result, including the "0.00" of an unknown
            // model.
            if (isUCS) {
                MathUtils.mul(
                    it,
                    "100"
                )
            } else {
                it
            }
        }
    }
}
