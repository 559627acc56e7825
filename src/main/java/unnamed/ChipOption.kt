package unnamed

/**
 * The kinds of input a new chip can be created with.
 */
sealed interface ChipOption {
    val chipIdleLabel: String

    data class SymbolSearchOption(
        override val chipIdleLabel: String
    ) : ChipOption {
        override fun toString(): String = "SymbolSearch(chipIdleLabel=$chipIdleLabel)"
    }

    data class ListPickerOption(
        val options: List<ListOption>,
        val defaultSelectedIndex: Int,
        private val chipIdleLabelOverride: String?
    ) : ChipOption {
        /**
         * An empty list or an out-of-range index throws IllegalArgumentException here, so the
         * label lookup in chipIdleLabel stays in bounds.
         */
        init {
            require(options.isNotEmpty()) { "list options must not be empty" }
            require(defaultSelectedIndex in options.indices) { "defaultSelectedIndex out of range" }
        }

        // Falls back to the label of the default selection when no override is given.
        override val chipIdleLabel: String
            get() = chipIdleLabelOverride ?: options[defaultSelectedIndex].label()

        /**
         * This prints the override, which may be null, rather than the resolved label.
         */
        override fun toString(): String =
            "ListPicker(options=$options, defaultSelectedIndex=$defaultSelectedIndex, chipIdleLabel=$chipIdleLabelOverride)"
    }

    data class TimeDialogOption(
        override val chipIdleLabel: String
    ) : ChipOption {
        override fun toString(): String = "TimeDialog(chipIdleLabel=$chipIdleLabel)"
    }
}
