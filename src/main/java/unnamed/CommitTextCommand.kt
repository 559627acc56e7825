/*
 * Edit command that holds its text in a StateStore along with a cursor position. A secondary
 * constructor wraps a plain string, and equality, hashing and printing use only the text and the
 * cursor position.
 */
package unnamed

import androidx.compose.ui.text.input.EditCommand

class CommitTextCommand(
    val content: StateStore,
    val newCursorPosition: Int
) : EditCommand {

    constructor(text: String, newCursorPosition: Int) : this(
        StateStore(text),
        newCursorPosition
    )

    val text: String get() = content.text

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommitTextCommand) return false
        // Compares the text strings read from each content, not the StateStore objects, so two
        // separate stores with equal text give equal commands.
        if (text != other.text) return false
        return newCursorPosition == other.newCursorPosition
    }

    override fun hashCode(): Int = text.hashCode() * 31 + newCursorPosition

    override fun toString(): String =
        "CommitTextCommand(text='$text', newCursorPosition=$newCursorPosition)"
}
