/*
 * Describes a subscription to the market channel for a group name, a list of symbols, or both.
 * Instances come only from the companion factories, always report the market channel and are
 * always active, and compare by group name and symbols.
 */
package unnamed

/**
 * The private constructor routes all creation through create and the two shortcuts below.
 */
class MarketChannelSubscription private constructor(
        val groupName: String,
        val symbols: List<String>
) : ChannelSubscription() {
    override val channel: PerpetualChannelType
        get() = PerpetualChannelType.MarketChannel
    override val active: Boolean
        get() = true

    companion object {

        fun create(
                groupName: String,
                symbols: List<String>
        ): MarketChannelSubscription {
            return MarketChannelSubscription(
                    groupName,
                    symbols
            )
        }

        fun createForGroup(
                groupName: String
        ): MarketChannelSubscription {
            // Subscribes to the whole group with no individual symbols.
            return create(groupName, emptyList())
        }

        fun createForSymbols(
                symbols: List<String>
        ): MarketChannelSubscription {
            // Subscribes to individual symbols with an empty group name.
            return create("", symbols)
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is MarketChannelSubscription -> {
                other.symbols == symbols && other.groupName == groupName
            }
            else -> {
                false
            }
        }
    }

    override fun hashCode(): Int {
        // Adds the two hashes, so any two instances that equals treats as equal always share a
        // hash code.
        return groupName.hashCode() + symbols.hashCode()
    }

    override fun toString(): String {
        return "MarketChannelSubInfo(groupName='$groupName', symbols=$symbols, channel=$channel)"
    }
}
