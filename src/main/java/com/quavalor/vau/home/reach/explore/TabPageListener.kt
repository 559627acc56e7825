/*
 * Reports each ViewPager2 page selection to SensorsTracker as an Explore_Tab_View event, with an
 * explore_tab name chosen from the page position.
 */
package com.quavalor.vau.home.reach.explore

import androidx.viewpager2.widget.ViewPager2
import org.json.JSONObject
import unnamed.SensorsTracker

class TabPageListener : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Positions 0 to 2 have fixed names; position 3 and any other value fall through to news.
        when (position) {
            0 -> { "markets preview" }
            1 -> { "calendar" }
            2 -> { "analysis" }
            else -> { "news" }
        }.let {
            val jsonObject = JSONObject()
            jsonObject.put("explore_tab", it)
            SensorsTracker.trackWithProperties("Explore_Tab_View", jsonObject)
        }
    }
    override fun onPageScrollStateChanged(state: Int) {}
}
