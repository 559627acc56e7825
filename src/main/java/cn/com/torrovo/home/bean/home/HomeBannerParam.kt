/*
 * Holds a banner's title, category id and URL as immutable strings.
 */
package cn.com.torrovo.home.bean.home

class HomeBannerParam (
    val title: String,
    val categoryId: String,
    val url: String,
)
