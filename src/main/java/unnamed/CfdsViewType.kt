/*
 * A view type whose CFDS variant holds an optional subViewType.
 */
package unnamed

interface CfdsViewType {
  data class CFDS(val subViewType: String?) : CfdsViewType

}
