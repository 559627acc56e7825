/*
 * Throws at the index of the first bad character. Names are rejected on space, any character below
 * space, or anything ForbiddenCharacters flags. Values are rejected only on characters below space
 * other than tab.
 */
package unnamed

/** Validates HTTP header names and values. */
object HttpHeaderValidator {

    private val FORBIDDEN_HEADER_NAMES = arrayOf("Transfer-Encoding", "Upgrade")

    val forbiddenHeaders: List<String> = FORBIDDEN_HEADER_NAMES.asList()

    fun validateName(name: String) {
        name.forEachIndexed { index, char ->
            if (char <= ' ' || ForbiddenCharacters.isForbidden(char)) {
                throw HeaderNameException(name, index)
            }
        }
    }

    fun validateValue(value: String) {
        value.forEachIndexed { index, char ->
            if (char < ' ' && char != '\t') {
                throw HeaderValueException(value, index)
            }
        }
    }
}
