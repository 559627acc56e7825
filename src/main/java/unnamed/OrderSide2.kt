/*
 * A two-valued order side whose toString gives the labels Buy and Sell.
 */
package unnamed

sealed class OrderSide2 {
    data object BuyOrder : OrderSide2() {
        override fun toString(): String = "Buy"
    }

    data object SellOrder : OrderSide2() {
        override fun toString(): String = "Sell"
    }
}
