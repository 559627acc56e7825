/*
 * Turns a Long bit field into the set of enum options whose bit values it contains. parseOptions
 * is the static entry point for Java and hands straight to toOptionSet.
 */
package unnamed

import java.util.EnumSet
import kotlin.jvm.JvmStatic

enum class OptionFlags {

    None(0L),

    Enabled(1L),
    RequireConfirm(2L);

    val value: Long

    constructor(value: Long) {
        this.value = value
    }

    companion object {

        val allOptions: EnumSet<OptionFlags> = EnumSet.allOf(
            OptionFlags::class.java
        )

        @JvmStatic
        fun parseOptions(flags: Long): EnumSet<OptionFlags> {
            return toOptionSet(flags)
        }


        fun toOptionSet(flags: Long): EnumSet<OptionFlags> {
            val set = EnumSet.noneOf(
                OptionFlags::class.java
            )
            for (option in allOptions) {
                // None has value 0, so this test always fails for it and None is never added; for
                // example, flags 3 yields Enabled and RequireConfirm.
                if ((option.value and flags) != 0L) {
                    set.add(option)
                }
            }
            return set
        }
    }

}
