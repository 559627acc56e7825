/*
 * Implements all three ViewPager page-change callbacks as empty open methods, so a subclass
 * overrides only the events it needs.
 */
package cn.com.torrovo.common.view

import androidx.viewpager.widget.ViewPager

open class CustomViewPagerOnPageChangeListener : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

}
