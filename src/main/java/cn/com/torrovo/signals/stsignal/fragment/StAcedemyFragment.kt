/*
 * Shows a static academy screen of twelve tappable sections, and each one opens an in-app web
 * page. initListener binds every section container to this fragment as its click listener. onClick
 * maps the clicked view id to a relative HTML path, appends it to HttpUrl.baseHtmlUrl and starts
 * HtmlActivity with that url and a tradeType of 3. The fragment holds no state between taps, and
 * all view lookups go through requireView, so they need the inflated view to exist.
 */
package cn.com.torrovo.signals.stSignal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import cn.com.torrovo.common.base.fragment.BaseFragment
import cn.com.torrovo.common.http.HttpUrl
import cn.com.torrovo.page.html.HtmlActivity

/**
 * The fragment is its own View.OnClickListener, so one onClick serves every section through a
 * single when on the view id.
 */
class StAcedemyFragment : BaseFragment(), View.OnClickListener {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating with a null parent leaves the layout unattached and does not resolve its root
        // layout parameters against container; the returned view is attached later by the fragment
        // machinery.
        return View.inflate(context, R.layout.fragment_st_academy, null)
    }

    override fun initListener() {
        super.initListener()
        // requireView throws IllegalStateException when no view exists yet, so this must run after
        // onCreateView has returned the layout. Each id must be a ConstraintLayout in
        // fragment_st_academy, or the chained setOnClickListener call fails.
        requireView().findViewById<ConstraintLayout>(R.id.clGlossary).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.clApp).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.clSocial).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.clLeft).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.clWhatRight1).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.clWhatRight2).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.clBasic1).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.clBasic2).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.clAppUserManual1).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.clAppUserManual2).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.clAboutVantage1).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.clAboutVantage2).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The base class's click handling runs before any page is opened.
        super.onClick(v)
        var bundle: Bundle
        // A null view yields a null id, which matches no branch, so the tap does nothing; any id
        // not listed here is ignored the same way.
        when (v?.getId()) {
            //跳转H5页面
            R.id.clGlossary -> {
                // Each branch builds a fresh Bundle, so extras from an earlier tap cannot leak
                // into this launch.
                bundle=Bundle()
                //术语表
                bundle.putString("url", HttpUrl.baseHtmlUrl + "web/h5/active/socialTrading/grossary.html")
                // Every branch passes the same tradeType of 3 alongside url.
                bundle.putInt("tradeType",3)
                openActivity(HtmlActivity::class.java, bundle)
            }
            //app页面
            R.id.clApp -> {
                bundle=Bundle()
                //概述
                bundle.putString("url", HttpUrl.baseHtmlUrl + "web/h5/active/socialTrading/general.html")
                bundle.putInt("tradeType",3)
                openActivity(HtmlActivity::class.java, bundle)
            }
            //social页面
            R.id.clSocial -> {
                bundle=Bundle()
                //网站使用手册
                bundle.putString("url", HttpUrl.baseHtmlUrl + "web/h5/active/socialTrading/generalLink.html")
                bundle.putInt("tradeType",3)
                openActivity(HtmlActivity::class.java, bundle)
            }
            //左边
            R.id.clLeft -> {
                bundle=Bundle()
                //风险
                bundle.putString("url", HttpUrl.baseHtmlUrl + "web/h5/active/socialTrading/risk.html")
                bundle.putInt("tradeType",3)
                openActivity(HtmlActivity::class.java, bundle)
            }
            //右边1
            R.id.clWhatRight1 -> {
                bundle=Bundle()
                //复制交易与手动交易
                bundle.putString("url", HttpUrl.baseHtmlUrl + "web/h5/active/socialTrading/copyVsManual.html")
                bundle.putInt("tradeType",3)
                openActivity(HtmlActivity::class.java, bundle)
            }
            //右边2
            R.id.clWhatRight2 -> {
                bundle=Bundle()
                //利益与限制
                bundle.putString("url", HttpUrl.baseHtmlUrl + "web/h5/active/socialTrading/benefitAndLimit.html")
                bundle.putInt("tradeType",3)
                openActivity(HtmlActivity::class.java, bundle)
            }
            //basic1
            R.id.clBasic1 -> {
                bundle=Bundle()
                //需要注意
                bundle.putString("url", HttpUrl.baseHtmlUrl + "web/h5/active/socialTrading/beAware.html")
                bundle.putInt("tradeType",3)
                openActivity(HtmlActivity::class.java, bundle)
            }
            //basic2
            R.id.clBasic2 -> {
                bundle=Bundle()
                //历史
                bundle.putString("url", HttpUrl.baseHtmlUrl + "web/h5/active/socialTrading/history.html")
                bundle.putInt("tradeType",3)
                openActivity(HtmlActivity::class.java, bundle)
            }
            //appUserManual1
            R.id.clAppUserManual1 -> {
                bundle=Bundle()
                //如何找到合适的信号提供者
                bundle.putString("url", HttpUrl.baseHtmlUrl + "web/h5/active/socialTrading/findTheRIght.html")
                bundle.putInt("tradeType",3)
                openActivity(HtmlActivity::class.java, bundle)
            }
            //appUserManual2
            R.id.clAppUserManual2 -> {
                bundle=Bundle()
                //重要的信息支持
                bundle.putString("url", HttpUrl.baseHtmlUrl + "web/h5/active/socialTrading/infoSupport.html")
                bundle.putInt("tradeType",3)
                openActivity(HtmlActivity::class.java, bundle)
            }
            //aboutVantage1
            R.id.clAboutVantage1 -> {
                bundle=Bundle()
                //重要的信息支持
                bundle.putString("url", HttpUrl.baseHtmlUrl + "web/h5/active/socialTrading/infoSupport.html")
                bundle.putInt("tradeType",3)
                openActivity(HtmlActivity::class.java, bundle)
            }
            //aboutVantage2
            R.id.clAboutVantage2 -> {
                bundle=Bundle()
                //重要的信息支持
                bundle.putString("url", HttpUrl.baseHtmlUrl + "web/h5/active/socialTrading/infoSupport.html")
                bundle.putInt("tradeType",3)
                openActivity(HtmlActivity::class.java, bundle)
            }
        }
    }
}
