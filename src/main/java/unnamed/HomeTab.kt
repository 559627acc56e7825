/*
 * Lists the home screen's tabs, some carrying a chosen sub-view or content type.
 */
package unnamed

sealed interface HomeTab {
    data object Calendar : HomeTab

    data class News(val newsTab: ContentType = ContentType.FX_TV) : HomeTab

    data class Analysis(val subViewType: String? = null) : HomeTab

    data object Market_Preview : HomeTab
}
