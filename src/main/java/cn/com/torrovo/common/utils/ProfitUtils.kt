/*
 * Estimates an order's profit in the account currency from the SDK symbol quotes. getPreProfit
 * finds the order's symbol in the SDK symbol list and takes the raw amount from getPreData. It
 * then converts that amount by looking up rate symbols by name, either directly or through USD,
 * and formats the result. For forex symbols, as decided by checkIsForeign, the rate names are
 * built from the pair's second currency; other symbols use their margin or profit currency. Every
 * rate uses the bid when direction is 1 and the ask otherwise.
 */
package cn.com.torrovo.common.utils

import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.socket.data.ShareGoodData

object ProfitUtils {

    /**
     * @return 利润预估结果
     * 利润预估算法是（平仓价 - 开仓价）* 开仓量 * 合约乘数 * 方向 * 汇率
     * */
    @JvmStatic
    fun getPreProfit(
        orderSymbol: String,
        volume: String?,
        direction: Int,
        openPrice: String?,
        closePrice: String?
    ): String {
        // An empty symbol list returns "0" at once; a symbol missing from the list also ends as
        // "0", because result is never changed.
        val symbolData = VAUSdkUtils.getInstance().symbolList
        if (symbolData.isEmpty()) {
            return "0"
        }

        var result = "0"
        // A missing account currency is read as an empty string.
        val currencyType = DbManager.getInstance().userInfo.currencyType ?: ""
        for (item in symbolData) {
            if (orderSymbol == item.symbol) {
                val preData = getPreData(openPrice, closePrice, volume, item.contractsize, direction)

                if (checkIsForeign(orderSymbol)) { //外汇
                    // Conversion is skipped only when the symbol contains the account currency
                    // without starting with it: on a USD account, EURUSD takes preData as is,
                    // while USDJPY or EURJPY is converted.
                    if (!orderSymbol?.contains(currencyType!!)!! || orderSymbol.startsWith(currencyType)) {
                        var isFind = false

                        // Characters 3 to 6 hold the second currency of a six-letter pair;
                        // anything after them is carried into every rate name looked up below.
                        val mFirstCurrency = orderSymbol!!.substring(3, 6) //如：EURJPY中的JPY
                        val lastCurrency =
                            if (orderSymbol.length > 6) orderSymbol.substring(6) else "" // 例如AUDCAD_a中的_a
                        // For EURJPY on a USD account these are JPYUSD (multiplied by) and USDJPY
                        // (divided by at 8 decimals); whichever of the two comes first in list
                        // order wins.
                        val mExchangeOneSymbol = mFirstCurrency + currencyType + lastCurrency //查找 XXX/账户货币的 交易品种
                        val mExchangeTwoSymbol = currencyType + mFirstCurrency + lastCurrency //查找 账户货币/XXX 的 交易品种

                        // 先找 “XXX/账户货币”，这种情况下最后一个币种转成账户货币，直接乘以当前报价即可(XXX/账户货币 获得盈亏后，乘以最后一个XXX就是账户货币的金额)
                        for (element1 in symbolData!!) {
                            if (element1.symbol == mExchangeOneSymbol) {
                                isFind = true
                                result = MathUtils.mul(
                                    preData,
                                    if (direction == 1) "${element1.bid}" else "${element1.ask}"
                                )
                                break
                            } else if (element1.symbol == mExchangeTwoSymbol) {  // 再找 “账户货币/XXX”，这种情况下最后一个币种转成账户货币，直接除以当前报价即可 （账户货币/XXX 获得盈亏后，除以当前XXX的对账户货币报价即可）
                                isFind = true
                                result = MathUtils.div(
                                    preData,
                                    if (direction == 1) "${element1.bid}" else "${element1.ask}",
                                    8
                                )
                                break
                            }
                        }

                        //如果两个都没找到，先把第一个币种的货币，转成USD, 再把USD转成账户货币，才能获得账户货币的盈亏
                        if (!isFind) {
                            val mExchangeToUSDSymbol1 = "USD$mFirstCurrency$lastCurrency"
                            val mExchangeToUSDSymbol2 = "${mFirstCurrency}USD$lastCurrency"

                            val mCurrencyToAccountSymbol1 = "USD$currencyType"
                            val mCurrencyToAccountSymbol2 = "${currencyType}USD"
                            var mFindToUSD = false

                            //先找XXX对USD的价格
                            for (element in symbolData) {
                                if (element.symbol == mExchangeToUSDSymbol1) {
                                    mFindToUSD = true
                                    result = MathUtils.div(
                                        preData,
                                        if (direction == 1) "${element.bid}" else "${element.ask}",
                                        8
                                    )
                                } else if (element.symbol == mExchangeToUSDSymbol2) {
                                    mFindToUSD = true
                                    result = MathUtils.mul(
                                        preData,
                                        if (direction == 1) "${element.bid}" else "${element.ask}"
                                    )
                                }
                            }

                            // The second hop runs only after a USD rate was found, and the first
                            // matching account pair ends it; with no account pair, result stays
                            // the USD amount, and with no USD pair it stays "0".
                            if (mFindToUSD) {
                                for (element2 in symbolData) {
                                    if (element2.symbol == mCurrencyToAccountSymbol1) {
                                        result = MathUtils.mul(
                                            result,
                                            if (direction == 1) "${element2.bid}" else "${element2.ask}"
                                        )
                                        break
                                    } else if (element2.symbol == mCurrencyToAccountSymbol2) {
                                        result = MathUtils.div(
                                            result,
                                            if (direction == 1) "${element2.bid}" else "${element2.ask}",
                                            8
                                        )
                                        break
                                    }
                                }

                            }
                        }
                    } else {
                        result = preData
                    }
                } else { //非外汇
                    var mCurrency2AccountSymbol = item.margin_currency
                    //如果是mt5的账户，需要用盈亏货币去转换
                    if (DbManager.getInstance().userInfo.isMt5 != null && DbManager.getInstance().userInfo.isMt5 == true) {
                        mCurrency2AccountSymbol = item.profit_currency
                    }
                    // When the source currency already equals the account currency, preData is
                    // used unconverted (the else branch below).
                    if (mCurrency2AccountSymbol != currencyType) {
                        val mRate1Symbol = mCurrency2AccountSymbol + currencyType
                        val mRate2Symbol = currencyType + mCurrency2AccountSymbol
                        var mFindResult = false

                        for (element3 in symbolData) { //先找 XXX/账户货币(最后一个币种转成账户货币，直接乘以当前报价即可)
                            // Matching here uses contains rather than equality, so a listed
                            // "EURUSD.s" satisfies the rate name "EURUSD"; the first hit in list
                            // order ends the search.
                            if (element3.symbol!!.contains(mRate1Symbol)) {
                                mFindResult = true
                                result = MathUtils.mul(
                                    preData,
                                    if (direction == 1) "${element3.bid}" else "${element3.ask}"
                                )
                                break
                            } else if (element3.symbol!!.contains(mRate2Symbol)) {
                                mFindResult = true
                                result = MathUtils.div(
                                    preData,
                                    if (direction == 1) "${element3.bid}" else "${element3.ask}",
                                    8
                                )
                                break
                            }
                        }
                        // With no direct rate, the same two-hop route through USD is used as for
                        // forex, but names are matched exactly here.
                        if (!mFindResult) {
                            val mRate3Symbol = "USD" + mCurrency2AccountSymbol
                            val mRate4Symbol = mCurrency2AccountSymbol + "USD"
                            val mRate5Symbol = "USD" + currencyType
                            val mRate6Symbol = currencyType + "USD"
                            var mFindToUSD = false

                            //先找XXX对USD的价格
                            for (element in symbolData) {
                                if (element.symbol == mRate3Symbol) {
                                    // The let block ignores the previous result and takes the USD
                                    // amount straight from preData.
                                    result = result.let {
                                        MathUtils.div(
                                            preData,
                                            if (direction == 1) "${element.bid}" else "${element.ask}",
                                            8
                                        )
                                    }
                                    mFindToUSD = true
                                } else if (element.symbol == mRate4Symbol) {
                                    result = result.let {
                                        MathUtils.mul(
                                            preData,
                                            if (direction == 1) "${element.bid}" else "${element.ask}"
                                        )
                                    }
                                    mFindToUSD = true
                                }
                            }

                            if (mFindToUSD) {
                                for (element2 in symbolData) {
                                    if (element2.symbol == mRate5Symbol) {
                                        result = result.let {
                                            MathUtils.mul(
                                                it,
                                                if (direction == 1) "${element2.bid}" else "${element2.ask}"
                                            )
                                        }
                                        break
                                    } else if (element2.symbol == mRate6Symbol) {
                                        result = result.let {
                                            MathUtils.div(
                                                it,
                                                if (direction == 1) "${element2.bid}" else "${element2.ask}",
                                                8
                                            )
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    } else {
                        result = preData
                    }
                }

                // Only the first entry whose symbol equals orderSymbol is used.
                break
            }
        }
        return numCurrencyFormat(result)
    }

    /**
     * Builds the unconverted amount by chaining MathUtils calls: sub(closePrice, openPrice), then
     * mul by volume, contract size and the direction as a string, in that order; nullable inputs
     * are passed straight to MathUtils.
     */
    fun getPreData(
        openPrice: String?,
        closePrice: String?,
        volume: String?,
        contractsize: String?,
        direction: Int
    ): String {
        val one = MathUtils.sub(closePrice, openPrice) // 平仓价 - 开仓价

        val two = MathUtils.mul(volume, one)
        val three = MathUtils.mul(two, contractsize)

        return MathUtils.mul(three, "$direction")
    }

    /**
     * 判断是否属于 shareGoodList 第一组（外汇）中的品种
     * */
    private fun checkIsForeign(orderSymbol: String?): Boolean {
        // Only the first group of shareGoodList is searched, through the third component of that
        // ShareGoodData; the first exact symbol match returns true.
        val shareGoodList = VAUSdkUtils.getInstance().shareGoodList
        val symbolLists = (shareGoodList[0] as ShareGoodData).component3()

        for (i in symbolLists!!.indices) {
            if (orderSymbol == symbolLists[i].symbol) {
                return true
            }
        }
        return false
    }
}
