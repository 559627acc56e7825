/*
 * Holds the text, selection and optional composition of an editable text field as an immutable
 * value, with equality, hashing and state saving. The String constructor wraps the text in pv. At
 * construction, selection and composition are passed through lok.c with the bounds 0 and the text
 * length. Saver writes the annotated string and the selection as a two-entry list and restores
 * them by index in the same order; composition is not saved.
 */
package unnamed

class TextFieldValue(
    val annotatedString: pv,
    selection: Long = kok.b.a(),
    composition: kok? = null
) {
    constructor(
        text: String = "",
        selection: Long = kok.b.a(),
        composition: kok? = null
    ) : this(pv(text), selection, composition)

    val text: String
        get() = annotatedString.i()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldValue) return false

        return (
                kok.e(selection, other.selection) &&
                        composition == other.composition &&
                        annotatedString == other.annotatedString
                )
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals, so equal values hash alike; a null composition
        // adds 0.
        return (annotatedString.hashCode() * 31 + kok.l(selection)) * 31 + (composition?.let { kok.l(it.n()) } ?: 0)
    }

    override fun toString(): String {
        return "TextFieldValue(text='$annotatedString', selection=${kok.m(selection)}, composition=$composition)"
    }

    /**
     * This initializer reads text, which depends on annotatedString; that works because the
     * primary-constructor property is set before the body's initializers run.
     */
    val selection: Long = lok.c(selection, 0, text.length)

    val composition: kok? = composition?.let {
        kok.b(lok.c(it.n(), 0, text.length))
    }


    companion object {
        /**
         * Saver for [TextFieldValue] state.
         */
        @JvmField
        val Saver: wsh = zsh.e(
            { scope: ath, value: TextFieldValue ->
                listOf(
                    lvh.T1(value.annotatedString, lvh.v1(), scope),
                    lvh.T1(kok.b(value.selection), lvh.P1(kok.b), scope)
                )
            },
            { restored: Any ->
                val list = restored as List<*>
                val textValue = list[0]
                val textSaver = lvh.v1()
                val annotatedString =
                    if (textValue == false && textSaver !is zid || textValue == null) null else textSaver.b(textValue) as pv
                val selectionValue = list[1]
                val selectionSaver = lvh.P1(kok.b)
                val selection =
                    if ((selectionValue != false || selectionSaver is zid) && selectionValue != null) selectionSaver.b(selectionValue) as kok else null
                TextFieldValue(annotatedString!!, selection!!.n())
            }
        )
    }
}
