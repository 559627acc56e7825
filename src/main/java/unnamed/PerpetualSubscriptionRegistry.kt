/*
 * Tracks one Job per channel type as attach and detach events arrive, with every method locked on
 * the object. An attach stores its job, replacing any earlier one, and ignores a null job. A
 * detach removes the entry only when it carries no job or the job currently stored.
 */
package unnamed

import kotlinx.coroutines.Job

object PerpetualSubscriptionRegistry : EventHandler {
    private val categoryStates: MutableMap<ChannelType, Job> = LinkedHashMap()

    @Synchronized
    override fun onEvent(channelType: ChannelType, attachedData: Job?, isAttached: Boolean) {
        val previousData = categoryStates[channelType]
        if (isAttached) {
            if (attachedData != null) {
                categoryStates[channelType] = attachedData
            }
            return
        }

        // For example, attach A, then attach B, then detach A leaves B stored, because A no longer
        // matches. A null job clears the entry unconditionally.
        if (attachedData == null || attachedData == previousData) {
            categoryStates.remove(channelType)
        }
    }

    @Synchronized
    override fun canHandle(channelType: ChannelType): Boolean {
        // Only the nine perpetual channel types listed below are accepted.
        return isPerpetualCategory(channelType)
    }

    @Synchronized
    fun isPerpetualCategory(channelType: ChannelType): Boolean {
        return when (channelType) {
            ChannelType.PerpetualMarket,
            ChannelType.PerpetualAccount,
            ChannelType.PerpetualDepth,
            ChannelType.PerpetualOrders,
            ChannelType.PerpetualPositions,
            ChannelType.PerpetualTickers,
            ChannelType.PerpetualTpSlOrders,
            ChannelType.PerpetualTiggerOrders,
            ChannelType.PerpetualWatchList -> true

            else -> false
        }
    }

}
