/*
 * Shows the trader rank levels in a horizontally paging list, together with the user's own level,
 * medal and an optional apply button. mPresenter.getAccountLevel fills the presenter's dataBean
 * and dataList. The initAccountLevel callback then pushes the list into the adapter, sets the
 * header texts and medal, and runs checkCanUpgrade to decide whether the button shows. The button
 * opens HtmlActivity with tradeType 18 or 19 through resultLauncher. A RESULT_OK return, or a
 * REFRESH_ACCOUNT_LEVEL string posted on EventBus, fetches the level again. The activity registers
 * with EventBus in initParam and unregisters in onDestroy.
 */
package cn.com.torrovo.profile.stProfile.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.view.dialog.BaseDialog
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.profile.stProfile.adapter.StProfileRankAdapter
import cn.com.torrovo.profile.stProfile.model.StProfileRankModel
import cn.com.torrovo.profile.stProfile.presenter.StProfileRankContract
import cn.com.torrovo.profile.stProfile.presenter.StProfileRankPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StProfileRankActivity :
    BaseFrameActivity<StProfileRankPresenter, StProfileRankModel>(), StProfileRankContract.View {

    /**
     * Built on mPresenter.dataList, so the adapter and presenter start from the same list.
     */
    var adapter: StProfileRankAdapter? = null

    //图标
    private val rankMedalList = arrayListOf(
        R.mipmap.st_level_first,
        R.mipmap.st_level_second,
        R.mipmap.st_level_three,
        R.mipmap.st_level_four,
        R.mipmap.st_level_five
    )

    /**
     * Registered as a field initializer because activity result callbacks must be registered
     * before the activity reaches STARTED.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (RESULT_OK == result.resultCode) {

            // Fetches the level again so the screen reflects any change made on the opened page.
            mPresenter.getAccountLevel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_st_profile_signal_rank)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvLeft).text = this.getString(R.string.rank)
        // Hidden until checkCanUpgrade decides from the loaded level data.
        findViewById<TextView>(R.id.tvNext).visibility = View.GONE
        findViewById<TextView>(R.id.tvSubDesc).visibility = View.GONE
        adapter = StProfileRankAdapter(this, mPresenter.dataList, rankMedalList)
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        // Makes each fling settle on a single item, so the horizontal list pages one rank at a
        // time.
        PagerSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.mRecyclerView))
    }

    override fun initData() {
        super.initData()
        mPresenter.getAccountLevel()
    }

    override fun initParam() {
        super.initParam()
        // Paired with the unregister in onDestroy, so onEventBus only receives events while the
        // activity exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageFilterView>(R.id.ivLeft).setOnClickListener(this)
        findViewById<TextView>(R.id.tvNext).setOnClickListener(this)
    }

    override fun initAccountLevel() {
        var data = mPresenter.dataBean.data
        adapter?.updateData(mPresenter.dataList)
        // Runs before the headers are set, and it only changes the button and the sub-description.
        checkCanUpgrade()
        findViewById<TextView>(R.id.tvRankHeader).text = data?.levelName
        findViewById<TextView>(R.id.tvScaleHeader).text = data?.returnHeader
        findViewById<ImageView>(R.id.ivMyRankMedal)
            .setImageResource(rankMedalList.getOrNull(data?.levelPosition ?: 0) ?: 0)
    }

    /**
     * 检查是否可以升级
     */
    private fun checkCanUpgrade() {
        var data = mPresenter.dataBean.data
        // With null data or a null status, the button and sub-description keep their current
        // visibility.
        if (data != null && data.status != null) {
            // Statuses "0", "2" and "3" fall through to the tier check. "1" hides both views and
            // stops. Any other value returns without changing anything.
            when (data.status) {
                "0" -> {}
                "2" -> {}
                "3" -> {}
                "1" -> {
                    findViewById<TextView>(R.id.tvNext).visibility = View.GONE
                    findViewById<TextView>(R.id.tvSubDesc).visibility = View.GONE
                    return
                }
                else -> return
            }
            if (data.isAchieveNextTier) {
                findViewById<TextView>(R.id.tvNext).visibility = View.VISIBLE
                // An isStarSignal of "0" offers the star trader application with its
                // sub-description, and any other value offers a higher level.
                if (data.isStarSignal == "0") {
                    findViewById<TextView>(R.id.tvNext).text =
                        getString(R.string.apply_star_social_trader)
                    findViewById<TextView>(R.id.tvSubDesc).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tvNext).text =
                        getString(R.string.apply_higher_level)
                    findViewById<TextView>(R.id.tvSubDesc).visibility = View.GONE
                }
            } else {
                findViewById<TextView>(R.id.tvNext).visibility = View.GONE
                findViewById<TextView>(R.id.tvSubDesc).visibility = View.GONE
            }
        }
    }


    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.ivLeft -> {
                finish()
            }

            R.id.tvNext -> {
                // The route is chosen by comparing the button label set in checkCanUpgrade: the
                // star trader text gives tradeType 18, and anything else gives 19.
                val intent = if (findViewById<TextView>(R.id.tvNext).text == getString(R.string.apply_star_social_trader)) {
                    Intent(this, HtmlActivity::class.java).putExtra("tradeType", 18)
                } else {
                    Intent(this, HtmlActivity::class.java).putExtra("tradeType", 19)
                }
                if (findViewById<TextView>(R.id.tvNext).text == getString(R.string.apply_star_social_trader)) {
                    // The star trader path asks for confirmation first and launches only on
                    // confirm. The log event is recorded as soon as the dialog is shown, whether
                    // or not the user confirms.
                    BaseDialog(this)
                    .setMsg(this.resources.getString(R.string.become_star_signal))
                    .setConfirmStr(this.resources.getString(R.string.confirm))
                    .setButtonListener {
                        resultLauncher.launch(intent)
                    }.show()
                    LogEventUtil.getInstance()
                        .setLogEvent("social_trading_apply_to_join_the_social_league_button_click")
                } else {
                    // The higher-level path launches directly, and its result is handled by the
                    // same resultLauncher callback.
                    resultLauncher.launch(intent)
                }
            }
        }
    }


    /**
     * Delivered on the main thread, and every tag other than REFRESH_ACCOUNT_LEVEL is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        when (tag) {
            Constants.REFRESH_ACCOUNT_LEVEL -> {
                mPresenter.getAccountLevel()
            }
        }
    }
}
