/*
 * Models the entries of a chart options menu as a closed set of value types that share one read
 * interface: title, selection, optional image, button flag, subtitle, arrow and red-dot flag. The
 * sealed base answers the optional queries with the defaults its constructor received. Each
 * subclass either keeps those defaults or overrides a getter to answer from its own constructor
 * fields. Selection changes go through toggleSelected, which returns a new instance, so callers
 * must replace the old entry with the returned one.
 */
package unnamed

//图表选项
sealed class ChartOption(
    private val title: CharSequence,
    private val selected: Boolean,
    private val imageRes: Int? = null,
    private val button: Boolean? = false,
    private var subTitle: String? = "",
    private val arrow: Boolean? = false,
    private val subTextSize: Float? = null,
    private val subTextColor: Int? = null,
    private val iconRes: Int? = null,
    private val redDowVisible: Boolean? = false,
) {
    /**
     * Every subclass answers this from its own private title field; no shown getter reads the
     * title passed up to the base constructor.
     */
    abstract fun getTitle(): CharSequence
    /**
     * Selection likewise comes from each subclass's own field, so toggleSelected must copy that
     * field for the flip to show.
     */
    abstract fun isSelected(): Boolean
    /**
     * This is false for every subclass except CoordinateType, since each of them passes false for
     * arrow to the base.
     */
    open fun hasArrow(): Boolean? = arrow
    open fun getSubTitle(): String? = subTitle
    /**
     * This changes only the base's subtitle; CoordinateType overrides both this method and
     * getSubTitle so that reads and writes hit the same field.
     */
    open fun setSubTitle(subTitleString: String) {
        subTitle = subTitleString
    }

    open fun getImageRes(): Int? = imageRes
    open fun isButton(): Boolean? = button
    /**
     * This is false unless overridden; only ChartModePro answers from its own field, which may be
     * null.
     */
    open fun isRedDowVisible(): Boolean? = redDowVisible

    /**
     * This option has a subtitle and an optional arrow. Its subtitle is a constructor var, so
     * setSubTitle changes equals and hashCode of the live instance, and an instance stored as a
     * hashed key is no longer found after the change.
     */
    data class CoordinateType(
        private val title: String,
        private val isSelected: Boolean,
        private var subTitle: String,
        private val hasArrow: Boolean,
        private val subTextSize: Float,
        private val subTextColor: Int
    ) : ChartOption(
        title, isSelected, null, false, "", false, null, null, null, false
    ) {
        override fun setSubTitle(subTitleString: String) {
            subTitle = subTitleString
        }

        /**
         * Unlike the base getter, this never returns null, because the field is a non-null String.
         */
        override fun getSubTitle(): String {
            return subTitle
        }

        override fun hasArrow(): Boolean {
            return hasArrow
        }

        override fun isSelected(): Boolean = isSelected

        override fun getTitle(): CharSequence = title
    }

    /**
     * It hands a null image and a false button flag to the base but overrides both getters, so the
     * image and button flag come from img and isBtn alone.
     */
    data class ChartModeLite(
        private val title: String,
        private val isSelected: Boolean,
        private val img: Int?,
        private val isBtn: Boolean
    ) : ChartOption(
        title, isSelected, null, false, "", false, null, null, null, false
    ) {
        override fun isButton(): Boolean {
            return isBtn
        }

        override fun getImageRes(): Int? {
            return img
        }

        override fun getTitle(): CharSequence = title
        override fun isSelected(): Boolean = isSelected
    }

    /**
     * Unlike ChartModeLite, it also passes img and isBtn to the base, and the overrides return the
     * same values either way. Red-dot visibility comes from its own nullable flag.
     */
    data class ChartModePro(
        private val title: CharSequence,
        private val isSelected: Boolean,
        private val img: Int?,
        private val isBtn: Boolean,
        private val isRedDowVisible: Boolean?,
    ) : ChartOption(
        title, isSelected, img, isBtn, "", false, null, null, null, false
    ) {
        override fun isButton(): Boolean {
            return isBtn
        }

        override fun getImageRes(): Int? {
            return img
        }

        override fun getTitle(): CharSequence = title
        override fun isSelected(): Boolean = isSelected
        override fun isRedDowVisible(): Boolean? = isRedDowVisible
    }

    /**
     * This and the line, countdown and inverted-view options below are plain title-and-selection
     * toggles that keep every base default: no image, no button, an empty subtitle and no arrow.
     */
    data class AskPriceLine(private val title: String, private val isSelected: Boolean) : ChartOption(
        title, isSelected, null, false, "", false, null, null, null, false
    ) {
        override fun getTitle(): CharSequence {
            return title
        }

        override fun isSelected(): Boolean {
            return isSelected
        }
    }

    data class BidPriceLine(private val title: String, private val isSelected: Boolean) : ChartOption(
        title, isSelected, null, false, "", false, null, null, null, false
    ) {
        override fun getTitle(): CharSequence {
            return title
        }

        override fun isSelected(): Boolean {
            return isSelected
        }
    }

    data class Countdown(private val title: String, private val isSelected: Boolean) : ChartOption(
        title, isSelected, null, false, "", false, null, null, null, false
    ) {
        override fun getTitle(): CharSequence {
            return title
        }

        override fun isSelected(): Boolean {
            return isSelected
        }
    }

    data class OpenPositionLine(private val title: String, private val isSelected: Boolean) : ChartOption(
        title, isSelected, null, false, "", false, null, null, null, false
    ) {
        override fun getTitle(): CharSequence {
            return title
        }

        override fun isSelected(): Boolean {
            return isSelected
        }
    }

    data class InvertedView(private val title: String, private val isSelected: Boolean) : ChartOption(
        title, isSelected, null, false, "", false, null, null, null, false
    ) {
        override fun getTitle(): CharSequence {
            return title
        }

        override fun isSelected(): Boolean {
            return isSelected
        }
    }

    data class StopLossLine(private val title: String, private val isSelected: Boolean) : ChartOption(
        title, isSelected, null, false, "", false, null, null, null, false
    ) {
        override fun getTitle(): CharSequence {
            return title
        }

        override fun isSelected(): Boolean {
            return isSelected
        }
    }

    data class TakeProfitLine(private val title: String, private val isSelected: Boolean) : ChartOption(
        title, isSelected, null, false, "", false, null, null, null, false
    ) {
        override fun getTitle(): CharSequence {
            return title
        }

        override fun isSelected(): Boolean {
            return isSelected
        }
    }

    /**
     * SettingIndicator, GuideIndicator and SettingMore share this shape of title, selection, image
     * and button flag, and toggleSelected handles none of them.
     */
    data class SettingIndicator(
        private val title: String,
        private val isSelected: Boolean,
        private val img: Int?,
        private val isBtn: Boolean
    ) : ChartOption(
        title, isSelected, img, isBtn, "", false, null, null, null, false
    ) {
        override fun isButton(): Boolean {
            return isBtn
        }

        override fun getImageRes(): Int? {
            return img
        }

        override fun getTitle(): CharSequence = title
        override fun isSelected(): Boolean = isSelected
    }


    data class GuideIndicator(private val title: String,private val isSelected: Boolean,
                              private val img: Int?,
                              private val isBtn: Boolean):
          ChartOption(
            title, isSelected, img, isBtn, "", false, null, null, null, false
        ) {
        override fun isButton(): Boolean {
            return isBtn
        }

        override fun getImageRes(): Int? {
            return img
        }

        override fun getTitle(): CharSequence = title
        override fun isSelected(): Boolean = isSelected
    }



    data class SettingMore(
        private val title: String, private val isSelected: Boolean,
        private val img: Int?,
        private val isBtn: Boolean
    ) : ChartOption(title, isSelected, img, isBtn, "", false, null, null, null, false) {
        override fun isButton(): Boolean {
            return isBtn
        }

        override fun getImageRes(): Int? {
            return img
        }

        override fun getTitle(): CharSequence = title
        override fun isSelected(): Boolean = isSelected
    }

    /**
     * It flips selection through the data-class copy, which keeps every other constructor value.
     * For example, AskPriceLine("Ask", false) yields a new AskPriceLine("Ask", true) while the
     * receiver stays false. CoordinateType, SettingIndicator, GuideIndicator and SettingMore reach
     * the else branch and come back as the same unchanged instance.
     */
    fun toggleSelected(): ChartOption {
        // copy exists only on the smart-cast subclass in each branch, which is why each type is
        // listed rather than handled once in the base.
        return when (this) {
            is ChartModeLite -> copy(isSelected = !isSelected())
            is ChartModePro -> copy(isSelected = !isSelected())
            is AskPriceLine -> copy(isSelected = !isSelected())
            is BidPriceLine -> copy(isSelected = !isSelected())
            is Countdown -> copy(isSelected = !isSelected())
            is OpenPositionLine -> copy(isSelected = !isSelected())
            is InvertedView -> copy(isSelected = !isSelected())
            is StopLossLine -> copy(isSelected = !isSelected())
            is TakeProfitLine -> copy(isSelected = !isSelected())
            else -> this
        }
    }
}
