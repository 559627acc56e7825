package unnamed

import android.os.Bundle

/**
 * Base class carrying an id, a type and a bundle of data.
 *
 * @property id an id string, must not be empty
 * @property type a type string, must not be empty
 * @property data a bundle of data to be added to this class, if any
 */
open class IdentifiedTypedBundle(
    id: String,
    type: String,
    data: Bundle?
) : a61(id, type, data) {
    init {
        // These checks run after the a61 constructor, so an empty id or type throws
        // IllegalArgumentException only once the superclass is built.
        require(id.isNotEmpty()) { "id should not be empty" }
        require(type.isNotEmpty()) { "type should not be empty" }
    }

    companion object
}
