package unnamed

class EventSubscriber(
    override val type: ExposureTrackers,
    private val eventBus: PairLookup,
    override val scheduler: RefreshListener? = null
) : TypedItem {

    /**
     * The callback ignores the event value. The returned handle removes exactly this observer.
     */
    override fun subscribe(
        eventType: String,
        owner: dkb,
        callback: () -> Unit
    ): Unregistrable {
        val observer: ird<Any> = ird {
            callback()
        }

        eventBus.observe(eventType, owner, observer)

        return Unregistrable {
            eventBus.removeObserver(eventType, observer)
        }
    }
}
