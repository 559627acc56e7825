/*
 * Feeds a ViewPager an endlessly repeating set of three title pages. The pages are inflated once
 * during construction into dataList, and the pager callbacks then reuse them by mapping every
 * position onto that list.
 */
package cn.com.torrovo.page.user.login

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import cn.com.torrovo.R

class LoginTitleAdapter(val mContext: Context) : PagerAdapter() {

    val dataList: MutableList<View> = ArrayList()

    /**
     * Fills dataList before any pager callback can run; with an empty list, the modulo in
     * instantiateItem would divide by zero.
     */
    init {
        initViewPagerData()
    }

    /**
     * Reports a near-unbounded count so the user can keep swiping, while the real content repeats
     * every dataList.size positions.
     */
    override fun getCount(): Int {
        return Int.MAX_VALUE
    }

    /**
     * Items are the page views themselves, because instantiateItem returns the view, so an
     * identity match is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Wraps the position onto the built pages; for example, position 4 gives 4 % 3 = 1, the
        // second page.
        var newPosition = position % dataList.size
        val view = dataList[newPosition]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    private fun initViewPagerData() {
        val titleTop = arrayOf(mContext.getString(R.string.regulated_trusted_and_credible), "", "")
        val titleCenter = arrayOf(mContext.getString(R.string.top_custodian_bank_protection), mContext.getString(R.string.money_safety_guarantee), mContext.getString(R.string.secure_deposits_and_withdrawals))
        val titleBottom = arrayOf(
            mContext.getString(R.string.regulated_by_asic_428901) + "\n" +
                    mContext.getString(R.string.regulated_by_cima_1383491) + "\n" +
                    mContext.getString(R.string.regulated_by_fca_590299) + "\n" +
                    mContext.getString(R.string.regulated_by_vfsc_700271),
            mContext.getString(R.string.transparent_forex_trading),
            mContext.getString(R.string.o_spreads_ecn_account) + "\n" +
                    mContext.getString(R.string.o_commission_stp_account)
        )

        for (i in 0..2) {
            var view = LayoutInflater.from(mContext).inflate(R.layout.item_login_title, null, false)
            // An empty top title hides its TextView, so only the first page shows one.
            view.findViewById<TextView>(R.id.tvTitleTop).visibility = if (titleTop[i] == "") View.GONE else View.VISIBLE
            view.findViewById<TextView>(R.id.tvTitleTop).text = titleTop[i]
            view.findViewById<TextView>(R.id.tvTitleCenter).text = titleCenter.getOrElse(i) { "" }
            view.findViewById<TextView>(R.id.tvTitleBottom).text = titleBottom.getOrElse(i) { "" }
            dataList.add(view)
        }

    }
}
