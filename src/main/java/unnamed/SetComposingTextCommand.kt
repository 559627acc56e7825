/*
 * Command carrying composing text and a cursor position, with equality, hash and string form all
 * taken from the text string rather than from the wrapping object.
 */
package unnamed

class SetComposingTextCommand(
    val a: StateStore,
    val newCursorPosition: Int
) : rn6 {
    constructor(text: String, newCursorPosition: Int) : this(
        StateStore(text),
        newCursorPosition
    )

    val text: String
        get() = a.text

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetComposingTextCommand) return false

        // Compares text strings, so two commands wrapping different StateStore objects with equal
        // text are equal.
        if (text != other.text) return false
        if (newCursorPosition != other.newCursorPosition) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same two fields that equals compares, keeping equal commands at equal hashes.
        var result = text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    override fun toString(): String {
        return "SetComposingTextCommand(text='$text', newCursorPosition=$newCursorPosition)"
    }
}
