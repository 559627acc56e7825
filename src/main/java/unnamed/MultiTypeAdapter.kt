package unnamed

/**
 * Every position reports the current mode's value as its item type, so all rows share one provider
 * at a time and switching modes redraws them all.
 */
class MultiTypeAdapter(private var mode: PositionMode) : BaseMultiItemAdapter<Any>(mutableListOf()) {

    init {
        addItemProvider(PerpetualClassicRowProvider())

        addItemProvider(PerpetualWatchlistAdapter())
    }

    override fun getItemType(data: List<Any>, position: Int): Int {
        return mode.value
    }

    fun setDisplayMode(newMode: PositionMode) {
        // The same mode skips the full refresh.
        if (mode == newMode) return
        mode = newMode

        notifyDataSetChanged()
    }

    fun setItems(items: List<Any>?) {
        // A null list clears the adapter.
        setList(items ?: emptyList())
    }
}
