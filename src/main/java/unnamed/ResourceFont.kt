/*
 * Describes a font backed by a resource ID. Equality and hashing cover the resource ID, weight,
 * style, variation settings and loading strategy, so fonts with the same values compare equal.
 * toString omits the variation settings.
 */
package unnamed

/**
 * Font backed by an Android font resource.
 *
 * @param resId Android font resource ID
 */
class ResourceFont(
  val resId: Int,
  override val weight: FontWeight,
  override val style: FontStyle,
  val variationSettings: ValidatedList,
  override val loadingStrategy: FontLoadingStrategy
) : Font {

  override fun equals(other: Any?) = when {
    this === other -> true
    other !is ResourceFont -> false
    resId != other.resId -> false
    weight != other.weight -> false
    style != other.style -> false
    variationSettings != other.variationSettings -> false
    loadingStrategy != other.loadingStrategy -> false
    else -> true
  }

  /**
   * The hash combines the same five fields as equals, only in a different order, so equal fonts
   * always hash equal.
   */
  override fun hashCode() = ((((resId * 31 + weight.hashCode()) * 31 + style.hashCode()) * 31 +
    loadingStrategy.hashCode()) * 31 + variationSettings.hashCode())

  override fun toString() = "ResourceFont(resId=$resId, weight=$weight, style=$style, " +
    "loadingStrategy=$loadingStrategy)"
}
