/*
 * Empty model for the market-depth orders screen that adds nothing to BaseModel.
 */
package cn.com.torrovo.trade.model

import cn.com.torrovo.trade.presenter.MarketDepthOrdersContract

class MarketDepthOrdersModel : MarketDepthOrdersContract.Model {

}
